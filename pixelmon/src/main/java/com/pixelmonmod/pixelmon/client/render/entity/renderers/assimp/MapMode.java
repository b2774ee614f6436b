package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

/**
 * How a texture repeats outside 0..1, in the order of assimp's aiTextureMapMode values, with the
 * matching GL wrap mode.
 */
public enum MapMode {
    WRAP(10497),
    CLAMP(33071),
    MIRROR(33648),
    DECAL(33069);

    private final int glMode;

    MapMode(int glMode) {
        this.glMode = glMode;
    }

    public int glMode() {
        return glMode;
    }
}
