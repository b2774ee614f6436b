// Stand-in for JEI's mezz.jei.api.gui.widgets.IScrollGridWidgetFactory: a scrolling grid of slots, placed in a category.
package mezz.jei.api.gui.widgets;

import net.minecraft.client.gui.navigation.ScreenRectangle;

public interface IScrollGridWidgetFactory<R> extends ISlottedWidgetFactory<R> {
    void setPosition(int x, int y);

    ScreenRectangle getArea();
}
