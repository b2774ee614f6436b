// Stand-in for JEI's mezz.jei.api.gui.drawable.IDrawableStatic: a drawable that never changes (a slot frame).
package mezz.jei.api.gui.drawable;

public interface IDrawableStatic extends IDrawable {
}
