// Stand-in for JEI's mezz.jei.api.ingredients.subtypes.UidContext: whether an id is asked for an ingredient list or a recipe.
package mezz.jei.api.ingredients.subtypes;

public enum UidContext {
    Ingredient,
    Recipe
}
