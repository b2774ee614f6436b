// Stand-in for Minecraft's AbstractLayout: a layout with a position and size; moving it moves its children.
package net.minecraft.client.gui.layouts;

public abstract class AbstractLayout implements Layout {
    private int x;
    private int y;
    protected int width;
    protected int height;

    public AbstractLayout(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void setX(int x) {
        visitChildren(child -> child.setX(child.getX() + x - this.x));
        this.x = x;
    }

    @Override
    public void setY(int y) {
        visitChildren(child -> child.setY(child.getY() + y - this.y));
        this.y = y;
    }

    @Override public int getX() { return x; }

    @Override public int getY() { return y; }

    @Override public int getWidth() { return width; }

    @Override public int getHeight() { return height; }

    /** A child with its cell settings, placed inside the cell the layout gives it. */
    protected abstract static class AbstractChildWrapper {
        public final LayoutElement child;
        public final LayoutSettings.LayoutSettingsImpl layoutSettings;

        protected AbstractChildWrapper(LayoutElement child, LayoutSettings layoutSettings) {
            this.child = child;
            this.layoutSettings = layoutSettings.getExposed();
        }

        public int getHeight() { return child.getHeight() + layoutSettings.paddingTop + layoutSettings.paddingBottom; }

        public int getWidth() { return child.getWidth() + layoutSettings.paddingLeft + layoutSettings.paddingRight; }

        public void setX(int x, int width) {
            float left = layoutSettings.paddingLeft;
            float right = width - child.getWidth() - layoutSettings.paddingRight;
            // This stub rounds to the nearest pixel, here and in setY, where Minecraft truncates
            // the lerped offset. With 5 pixels of slack and alignment 0.5, the child lands 3
            // pixels in here and 2 in Minecraft.
            child.setX(Math.round(x + left + (right - left) * layoutSettings.xAlignment));
        }

        public void setY(int y, int height) {
            float top = layoutSettings.paddingTop;
            float bottom = height - child.getHeight() - layoutSettings.paddingBottom;
            child.setY(Math.round(y + top + (bottom - top) * layoutSettings.yAlignment));
        }
    }
}
