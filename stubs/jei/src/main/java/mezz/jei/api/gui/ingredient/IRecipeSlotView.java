// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotView: a laid-out slot as shown.
package mezz.jei.api.gui.ingredient;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeSlotView {
    RecipeIngredientRole getRole();
}
