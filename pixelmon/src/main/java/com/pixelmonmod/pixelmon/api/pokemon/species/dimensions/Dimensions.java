package com.pixelmonmod.pixelmon.api.pokemon.species.dimensions;

/**
 * A form's size in blocks and how high it hovers above the ground.
 */
public class Dimensions {

    protected float height = 1.0F;
    protected float width = 1.0F;
    protected float length = 1.0F;
    protected float eyeHeight = -1.0F;
    protected float hoverHeight;

    public Dimensions() {
    }

    public Dimensions(float height, float width, float length, float eyeHeight, float hoverHeight) {
        this.height = height;
        this.width = width;
        this.length = length;
        this.eyeHeight = eyeHeight;
        this.hoverHeight = hoverHeight;
    }

    public float getHeight() {
        return this.height;
    }

    public float getWidth() {
        return this.width;
    }

    public float getLength() {
        return this.length;
    }

    /**
     * The eye height; 85% of the height when the data gives none.
     */
    public float getEyeHeight() {
        return this.eyeHeight < 0 ? this.height * 0.85F : this.eyeHeight;
    }

    public float getHoverHeight() {
        return this.hoverHeight;
    }
}
