// Stand-in for JEI's mezz.jei.api.helpers.IGuiHelper: makes the drawables and widgets categories use.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.widgets.IScrollGridWidgetFactory;
import net.minecraft.world.item.ItemStack;

/**
 * Declares only four of JEI's many helper methods.
 */
public interface IGuiHelper {
    IDrawableStatic createBlankDrawable(int width, int height);

    IDrawable createDrawableItemStack(ItemStack ingredient);

    IDrawableStatic getSlotDrawable();

    <R> IScrollGridWidgetFactory<R> createScrollGridFactory(int columns, int visibleRows);
}
