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
}
