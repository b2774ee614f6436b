// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback: adds lines to a slot's tooltip.
package mezz.jei.api.gui.ingredient;

import java.util.List;

import mezz.jei.api.gui.builder.ITooltipBuilder;
import net.minecraft.network.chat.Component;

public interface IRecipeSlotTooltipCallback {
    @Deprecated
    void onTooltip(IRecipeSlotView recipeSlotView, List<Component> tooltip);

    default void onRichTooltip(IRecipeSlotView recipeSlotView, ITooltipBuilder tooltip) {
    }
}
