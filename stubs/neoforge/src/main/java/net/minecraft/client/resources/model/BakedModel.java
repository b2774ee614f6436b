// Stand-in for Minecraft's BakedModel: a model ready to draw. Nothing is drawn here, so it only
// tells how it is to be shown.
package net.minecraft.client.resources.model;

public interface BakedModel {
    boolean useAmbientOcclusion();

    boolean isGui3d();

    boolean usesBlockLight();

    boolean isCustomRenderer();
}
