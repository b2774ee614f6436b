package com.pixelmonmod.pixelmon.init.registry;

import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

/**
 * The vertex layouts of the mod's own shaders: the entity layout plus four bone indices and four
 * bone weights per vertex, for skinning on the GPU.
 */
public class PixelmonVertexFormats {
    public static final VertexFormat POSITION_COLOR_TEXTURE_LIGHT_NORMAL_BONE_DATA = new VertexFormat(
            List.of("Position", "Color", "UV0", "UV2", "Normal", "BoneIndices", "BoneWeights"));
}
