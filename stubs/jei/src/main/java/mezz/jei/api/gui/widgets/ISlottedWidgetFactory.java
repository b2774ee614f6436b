// Stand-in for JEI's mezz.jei.api.gui.widgets.ISlottedWidgetFactory: a widget that slots are added into.
package mezz.jei.api.gui.widgets;

public interface ISlottedWidgetFactory<R> {
}
