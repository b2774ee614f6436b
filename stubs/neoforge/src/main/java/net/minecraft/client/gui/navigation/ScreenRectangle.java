// Stand-in for Minecraft's net.minecraft.client.gui.navigation.ScreenRectangle (an area of the screen, in GUI pixels).
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(int left, int top, int width, int height) {
    public ScreenRectangle(ScreenPosition position, int width, int height) {
        this(position.x(), position.y(), width, height);
    }

    public ScreenPosition position() {
        return new ScreenPosition(this.left, this.top);
    }

    public static ScreenRectangle empty() {
        return new ScreenRectangle(0, 0, 0, 0);
    }

    public int right() {
        return this.left + this.width;
    }

    public int bottom() {
        return this.top + this.height;
    }

    public boolean containsPoint(int x, int y) {
        return x >= this.left && x < this.right() && y >= this.top && y < this.bottom();
    }}
