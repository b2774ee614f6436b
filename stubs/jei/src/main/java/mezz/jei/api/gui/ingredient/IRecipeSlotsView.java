// Stand-in for JEI's mezz.jei.api.gui.ingredient.IRecipeSlotsView: all the slots of a laid-out recipe.
package mezz.jei.api.gui.ingredient;

import java.util.List;

public interface IRecipeSlotsView {
    List<IRecipeSlotView> getSlotViews();
}
