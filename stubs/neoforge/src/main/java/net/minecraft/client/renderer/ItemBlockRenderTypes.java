// Stand-in for Minecraft's ItemBlockRenderTypes: remembers the render layer set for each block.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

public final class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> TYPE_BY_BLOCK = new HashMap<>();

    private ItemBlockRenderTypes() {
    }

    public static void setRenderLayer(Block block, RenderType type) {
        TYPE_BY_BLOCK.put(block, type);
    }

    /** A block item draws in its block's layer (translucent as translucent, else cutout); other items translucent. */
    public static RenderType getRenderType(net.minecraft.world.item.ItemStack stack, boolean cull) {
        if (stack.getItem() instanceof net.minecraft.world.item.BlockItem blockItem) {
            return getChunkRenderType(blockItem.getBlock()) == RenderType.translucent() ? RenderType.translucent() : RenderType.cutout();
        }
        return RenderType.translucent();
    }

    public static RenderType getChunkRenderType(Block block) {
        return TYPE_BY_BLOCK.getOrDefault(block, RenderType.solid());
    }
}
