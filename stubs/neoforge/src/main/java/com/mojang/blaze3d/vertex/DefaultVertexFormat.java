// Stand-in for Blaze3D's DefaultVertexFormat: the vanilla vertex layouts the code names.
package com.mojang.blaze3d.vertex;

import java.util.List;

public final class DefaultVertexFormat {
    /**
     * The formats here hold only attribute names; the host's also give each element's type, count
     * and byte offset.
     */
    public static final VertexFormat POSITION_COLOR = new VertexFormat(List.of("Position", "Color"));
    public static final VertexFormat POSITION_COLOR_TEX_LIGHTMAP = new VertexFormat(List.of("Position", "Color", "UV0", "UV2"));

    public static final VertexFormat POSITION_TEX_COLOR = new VertexFormat(List.of("Position", "UV0", "Color"));
    public static final VertexFormat POSITION_COLOR_LIGHTMAP = new VertexFormat(List.of("Position", "Color", "UV2"));
    public static final VertexFormat POSITION_COLOR_NORMAL = new VertexFormat(List.of("Position", "Color", "Normal"));
    public static final VertexFormat NEW_ENTITY = new VertexFormat(List.of("Position", "Color", "UV0", "UV1", "UV2", "Normal"));
    public static final VertexFormat BLOCK = new VertexFormat(List.of("Position", "Color", "UV0", "UV2", "Normal"));
    public static final VertexFormat PARTICLE = new VertexFormat(List.of("Position", "UV0", "Color", "UV2"));
    private DefaultVertexFormat() {}
}
