// Stand-in for Minecraft's LayoutSettings: padding and alignment of one child in its cell.
package net.minecraft.client.gui.layouts;

public interface LayoutSettings {
    LayoutSettings padding(int padding);

    LayoutSettings padding(int horizontal, int vertical);

    LayoutSettings padding(int left, int top, int right, int bottom);

    LayoutSettings paddingLeft(int padding);

    LayoutSettings paddingTop(int padding);

    LayoutSettings paddingRight(int padding);

    LayoutSettings paddingBottom(int padding);

    LayoutSettings paddingHorizontal(int padding);

    LayoutSettings paddingVertical(int padding);

    LayoutSettings align(float x, float y);

    LayoutSettings alignHorizontally(float x);

    LayoutSettings alignVertically(float y);

    default LayoutSettings alignHorizontallyLeft() { return alignHorizontally(0.0F); }

    default LayoutSettings alignHorizontallyCenter() { return alignHorizontally(0.5F); }

    default LayoutSettings alignHorizontallyRight() { return alignHorizontally(1.0F); }

    default LayoutSettings alignVerticallyTop() { return alignVertically(0.0F); }

    default LayoutSettings alignVerticallyMiddle() { return alignVertically(0.5F); }

    default LayoutSettings alignVerticallyBottom() { return alignVertically(1.0F); }

    LayoutSettings copy();

    LayoutSettingsImpl getExposed();

    static LayoutSettings defaults() {
        return new LayoutSettingsImpl();
    }

    class LayoutSettingsImpl implements LayoutSettings {
        public int paddingLeft;
        public int paddingTop;
        public int paddingRight;
        public int paddingBottom;
        public float xAlignment;
        public float yAlignment;

        public LayoutSettingsImpl() {}

        public LayoutSettingsImpl(LayoutSettingsImpl other) {
            this.paddingLeft = other.paddingLeft;
            this.paddingTop = other.paddingTop;
            this.paddingRight = other.paddingRight;
            this.paddingBottom = other.paddingBottom;
            this.xAlignment = other.xAlignment;
            this.yAlignment = other.yAlignment;
        }

        @Override public LayoutSettingsImpl padding(int padding) { return padding(padding, padding); }

        @Override public LayoutSettingsImpl padding(int horizontal, int vertical) { return padding(horizontal, vertical, horizontal, vertical); }

        @Override
        public LayoutSettingsImpl padding(int left, int top, int right, int bottom) {
            paddingLeft = left;
            paddingTop = top;
            paddingRight = right;
            paddingBottom = bottom;
            return this;
        }

        @Override public LayoutSettingsImpl paddingLeft(int padding) { paddingLeft = padding; return this; }

        @Override public LayoutSettingsImpl paddingTop(int padding) { paddingTop = padding; return this; }

        @Override public LayoutSettingsImpl paddingRight(int padding) { paddingRight = padding; return this; }

        @Override public LayoutSettingsImpl paddingBottom(int padding) { paddingBottom = padding; return this; }

        @Override public LayoutSettingsImpl paddingHorizontal(int padding) { return padding(padding, paddingTop, padding, paddingBottom); }

        @Override public LayoutSettingsImpl paddingVertical(int padding) { return padding(paddingLeft, padding, paddingRight, padding); }

        @Override
        public LayoutSettingsImpl align(float x, float y) {
            xAlignment = x;
            yAlignment = y;
            return this;
        }

        @Override public LayoutSettingsImpl alignHorizontally(float x) { xAlignment = x; return this; }

        @Override public LayoutSettingsImpl alignVertically(float y) { yAlignment = y; return this; }

        @Override public LayoutSettingsImpl copy() { return new LayoutSettingsImpl(this); }

        @Override public LayoutSettingsImpl getExposed() { return this; }
    }
}
