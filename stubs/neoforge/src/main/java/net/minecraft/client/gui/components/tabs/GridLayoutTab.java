// Stand-in for Minecraft's GridLayoutTab: a tab whose widgets sit in a grid, centred near the top of the tab area.
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.layouts.FrameLayout;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;

public class GridLayoutTab implements Tab {
    private final Component title;
    protected final GridLayout layout = new GridLayout();

    public GridLayoutTab(Component title) {
        this.title = title;
    }

    @Override
    public Component getTabTitle() {
        return title;
    }

    @Override
    public void visitChildren(Consumer<AbstractWidget> consumer) {
        layout.visitWidgets(consumer);
    }

    @Override
    public void doLayout(ScreenRectangle rectangle) {
        layout.arrangeElements();
        FrameLayout.alignInRectangle(layout, rectangle, 0.5F, 1.0F / 6.0F);
    }
}
