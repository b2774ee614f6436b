/*
 * Holds a fixed rectangle in screen pixels and tests whether a point lies inside it.
 */
package com.pixelmonmod.pixelmon.client.gui.daycare;

/**
 * A parent slot of the day care screen, in pixels from the screen's top left corner.
 */
public class DayCareSlot {

    private final float startX;
    private final float startY;
    private final float width;
    private final float height;

    public DayCareSlot(float startX, float startY, float width, float height) {
        this.startX = startX;
        this.startY = startY;
        this.width = width;
        this.height = height;
    }

    public float getStartX() {
        return this.startX;
    }

    public float getStartY() {
        return this.startY;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    /**
     * The left and top edges count as inside and the right and bottom edges do not, so two slots
     * sharing an edge never both claim a point; e.g. a slot at x 10 with width 20 covers 10 up to,
     * but not including, 30.
     */
    public boolean inSlot(double x, double y) {
        return x >= this.startX && x < this.startX + this.width && y >= this.startY && y < this.startY + this.height;
    }
}
