// Stand-in for Minecraft's BakedModel: a model ready to draw. Nothing is drawn here, so it only
// tells how it is to be shown.
package net.minecraft.client.resources.model;

public interface BakedModel {
    boolean useAmbientOcclusion();

    boolean isGui3d();

    boolean usesBlockLight();

    boolean isCustomRenderer();

    /** The model's quads facing a side (null: the quads tied to no side); the stand-in's baked models hold none unless they say so. */
    default java.util.List<net.minecraft.client.renderer.block.model.BakedQuad> getQuads(net.minecraft.world.level.block.state.BlockState state,
            net.minecraft.core.Direction side, net.minecraft.util.RandomSource rand) {
        return java.util.List.of();
    }

    default java.util.List<net.minecraft.client.renderer.block.model.BakedQuad> getQuads(net.minecraft.world.level.block.state.BlockState state,
            net.minecraft.core.Direction side, net.minecraft.util.RandomSource rand, net.neoforged.neoforge.client.model.data.ModelData data,
            net.minecraft.client.renderer.RenderType renderType) {
        return getQuads(state, side, rand);
    }

    /** The sprite of the particles the model gives off (null: none). */
    default net.minecraft.client.renderer.texture.TextureAtlasSprite getParticleIcon() {
        return null;
    }

    default net.minecraft.client.renderer.block.model.ItemTransforms getTransforms() {
        return net.minecraft.client.renderer.block.model.ItemTransforms.NO_TRANSFORMS;
    }

    default net.minecraft.client.renderer.block.model.ItemOverrides getOverrides() {
        return net.minecraft.client.renderer.block.model.ItemOverrides.EMPTY;
    }

    /** NeoForge: turns the pose for the place the item is shown in, and gives the model to draw there. */
    default BakedModel applyTransform(net.minecraft.world.item.ItemDisplayContext context, com.mojang.blaze3d.vertex.PoseStack poseStack, boolean applyLeftHandTransform) {
        getTransforms().getTransform(context).apply(applyLeftHandTransform, poseStack);
        return this;
    }
}
