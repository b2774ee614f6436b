// Stand-in for Minecraft's TabManager: shows one tab at a time, swapping the widgets of the old tab for the new one's.
package net.minecraft.client.gui.components.tabs;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.navigation.ScreenRectangle;

public class TabManager {
    private final Consumer<AbstractWidget> addWidget;
    private final Consumer<AbstractWidget> removeWidget;
    private Tab currentTab;
    private ScreenRectangle tabArea;

    public TabManager(Consumer<AbstractWidget> addWidget, Consumer<AbstractWidget> removeWidget) {
        this.addWidget = addWidget;
        this.removeWidget = removeWidget;
    }

    public void setTabArea(ScreenRectangle tabArea) {
        this.tabArea = tabArea;
        Tab tab = getCurrentTab();
        if (tab != null) tab.doLayout(tabArea);
    }

    /**
     * playClickSound is ignored here; Minecraft's TabManager plays the UI click sound when it is
     * true and the tab changes.
     */
    public void setCurrentTab(Tab tab, boolean playClickSound) {
        if (currentTab == tab) return;
        if (currentTab != null) currentTab.visitChildren(removeWidget);
        currentTab = tab;
        tab.visitChildren(addWidget);
        if (tabArea != null) tab.doLayout(tabArea);
    }

    public Tab getCurrentTab() {
        return currentTab;
    }
}
