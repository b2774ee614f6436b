// Stand-in for Blaze3D's DefaultVertexFormat: the vanilla vertex layouts the code names.
package com.mojang.blaze3d.vertex;

import java.util.List;

public final class DefaultVertexFormat {
    public static final VertexFormat POSITION_COLOR = new VertexFormat(List.of("Position", "Color"));
    public static final VertexFormat POSITION_COLOR_TEX_LIGHTMAP = new VertexFormat(List.of("Position", "Color", "UV0", "UV2"));

    public static final VertexFormat PARTICLE = new VertexFormat(List.of("Position", "UV0", "Color", "UV2"));
    private DefaultVertexFormat() {}
}
