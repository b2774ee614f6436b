// Stand-in for JEI's mezz.jei.api.recipe.RecipeIngredientRole: what an ingredient slot is for in a recipe.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT,
    OUTPUT,
    CATALYST,
    RENDER_ONLY
}
