// Stand-in for JEI's mezz.jei.api.recipe.category.IRecipeCategory: one page kind of the recipe viewer
// (its title, icon, layout of a recipe's slots, extra drawing and tooltips).
package mezz.jei.api.recipe.category;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeType;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public interface IRecipeCategory<T> {
    RecipeType<T> getRecipeType();

    Component getTitle();

    @Deprecated
    default IDrawable getBackground() {
        return null;
    }

    default int getWidth() {
        IDrawable background = getBackground();
        return background == null ? 0 : background.getWidth();
    }

    default int getHeight() {
        IDrawable background = getBackground();
        return background == null ? 0 : background.getHeight();
    }

    IDrawable getIcon();

    void setRecipe(IRecipeLayoutBuilder builder, T recipe, IFocusGroup focuses);

    default void draw(T recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
    }

    @Deprecated
    default List<Component> getTooltipStrings(T recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
        return List.of();
    }

    default void getTooltip(ITooltipBuilder tooltip, T recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
        tooltip.addAll(getTooltipStrings(recipe, recipeSlotsView, mouseX, mouseY));
    }

    default boolean isHandled(T recipe) {
        return true;
    }

    /**
     * Null for every recipe in this stub, whereas JEI's default returns the id of a recipe held in
     * a RecipeHolder.
     */
    default ResourceLocation getRegistryName(T recipe) {
        return null;
    }
}
