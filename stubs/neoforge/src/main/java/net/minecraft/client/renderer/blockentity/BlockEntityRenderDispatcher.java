// Stand-in for Minecraft's BlockEntityRenderDispatcher: hands block entities to their renderers
// (the stand-in draws none).
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers = new HashMap<>();

    public <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        providers.put(type, provider);
    }

    /** Builds every registered type's renderer (the host does this on resource reload). */
    public void createRenderers() {
        renderers.clear();
        BlockEntityRendererProvider.Context context = new BlockEntityRendererProvider.Context(this);
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity> BlockEntityRenderer<E> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E>) renderers.get(blockEntity.getType());
    }
}
