// Stand-in for Minecraft's FrameLayout: only its helpers that align an element inside a rectangle.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public class FrameLayout {
    /**
     * Unlike Minecraft's FrameLayout, a creatable layout, this stub only offers static helpers.
     */
    private FrameLayout() {}

    public static void centerInRectangle(LayoutElement element, ScreenRectangle rectangle) {
        alignInRectangle(element, rectangle, 0.5F, 0.5F);
    }

    public static void alignInRectangle(LayoutElement element, ScreenRectangle rectangle, float xAlignment, float yAlignment) {
        alignInDimension(rectangle.left(), rectangle.width(), element.getWidth(), element::setX, xAlignment);
        alignInDimension(rectangle.top(), rectangle.height(), element.getHeight(), element::setY, yAlignment);
    }

    public static void alignInDimension(int start, int length, int elementLength, Consumer<Integer> setter, float alignment) {
        setter.accept(start + (int) Math.floor(alignment * (length - elementLength)));
    }
}
