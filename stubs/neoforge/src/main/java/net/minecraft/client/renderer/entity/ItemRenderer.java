// Stand-in for Minecraft's ItemRenderer: finds an item's baked model and draws its quads (into
// buffers that drop them).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    private final ModelManager modelManager;

    public ItemRenderer(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    /** The item's inventory model. */
    public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return modelManager.getModel(ModelResourceLocation.inventory(BuiltInRegistries.ITEM.getKey(stack.getItem())));
    }

    /** Draws the stack as it is shown in that place (hand, ground, slot, ...) with its model. */
    public void renderStatic(ItemStack stack, net.minecraft.world.item.ItemDisplayContext displayContext, int packedLight, int packedOverlay,
            PoseStack poseStack, MultiBufferSource bufferSource, Level level, int seed) {
        if (stack.isEmpty()) return;
        render(stack, displayContext, false, poseStack, bufferSource, packedLight, packedOverlay, getModel(stack, level, null, seed));
    }

    /** A custom-renderer model hands the drawing to the item's client extensions; any other emits its quads. */
    public void render(ItemStack stack, net.minecraft.world.item.ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack,
            MultiBufferSource bufferSource, int packedLight, int packedOverlay, BakedModel model) {
        if (model.isCustomRenderer()) {
            net.neoforged.neoforge.client.extensions.common.IClientItemExtensions.of(stack).getCustomRenderer()
                    .renderByItem(stack, displayContext, poseStack, bufferSource, packedLight, packedOverlay);
        } else {
            renderModelLists(model, stack, packedLight, packedOverlay, poseStack,
                    getFoilBufferDirect(bufferSource, net.minecraft.client.renderer.ItemBlockRenderTypes.getRenderType(stack, true), true, stack.hasFoil()));
        }
    }

    /** Emits the model's quads of every side and of no side, lit and overlaid as given. */
    public void renderModelLists(BakedModel model, ItemStack stack, int packedLight, int packedOverlay, PoseStack poseStack, VertexConsumer buffer) {
        RandomSource random = RandomSource.create();
        for (Direction direction : Direction.values()) {
            random.setSeed(42L);
            renderQuadList(poseStack, buffer, model.getQuads(null, direction, random), packedLight, packedOverlay);
        }
        random.setSeed(42L);
        renderQuadList(poseStack, buffer, model.getQuads(null, null, random), packedLight, packedOverlay);
    }

    private void renderQuadList(PoseStack poseStack, VertexConsumer buffer, java.util.List<BakedQuad> quads, int packedLight, int packedOverlay) {
        for (BakedQuad quad : quads) {
            buffer.putBulkData(poseStack.last(), quad, 1.0F, 1.0F, 1.0F, 1.0F, packedLight, packedOverlay);
        }
    }

    /** The buffer for the render type; the glint layer is not drawn by the stand-in. */
    public static VertexConsumer getFoilBufferDirect(MultiBufferSource bufferSource, RenderType renderType, boolean noEntity, boolean withGlint) {
        return bufferSource.getBuffer(renderType);
    }
}
