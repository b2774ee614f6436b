// Stand-in for JEI's mezz.jei.api.recipe.IFocusGroup: the ingredients the player is looking up (none are read by the mod).
package mezz.jei.api.recipe;

public interface IFocusGroup {
    boolean isEmpty();
}
