// Stand-in for JEI's mezz.jei.api.gui.builder.IRecipeLayoutBuilder: a category places a recipe's slots through it.
package mezz.jei.api.gui.builder;

import mezz.jei.api.gui.widgets.ISlottedWidgetFactory;
import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);

    IRecipeSlotBuilder addSlotToWidget(RecipeIngredientRole role, ISlottedWidgetFactory<?> widgetFactory);
}
