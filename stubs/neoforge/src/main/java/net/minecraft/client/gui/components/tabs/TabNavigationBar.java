// Stand-in for Minecraft's TabNavigationBar: the row of tab buttons across the top of a tabbed screen.
package net.minecraft.client.gui.components.tabs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.navigation.ScreenRectangle;

/**
 * No keys switch tabs in this stub, whereas Minecraft's TabNavigationBar switches tabs on Ctrl+Tab
 * and on Ctrl with a number key.
 */
public class TabNavigationBar implements Renderable, GuiEventListener {
    private static final int MAX_WIDTH = 400;
    private static final int HEIGHT = 24;
    private static final int MARGIN = 14;
    private final TabManager tabManager;
    private final List<Tab> tabs;
    private final List<TabButton> tabButtons = new ArrayList<>();
    private int width;
    private int left;
    private boolean focused;

    private TabNavigationBar(int width, TabManager tabManager, Iterable<Tab> tabs) {
        this.width = width;
        this.tabManager = tabManager;
        List<Tab> list = new ArrayList<>();
        for (Tab tab : tabs) {
            list.add(tab);
            tabButtons.add(new TabButton(tabManager, tab, 0, HEIGHT));
        }
        this.tabs = Collections.unmodifiableList(list);
    }

    public static Builder builder(TabManager tabManager, int width) {
        return new Builder(tabManager, width);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void arrangeElements() {
        int barWidth = Math.min(MAX_WIDTH, width) - MARGIN * 2;
        int buttonWidth = tabButtons.isEmpty() ? 0 : barWidth / tabButtons.size();
        left = (width - buttonWidth * tabButtons.size()) / 2;
        for (int i = 0; i < tabButtons.size(); i++) {
            TabButton button = tabButtons.get(i);
            button.setWidth(buttonWidth);
            button.setPosition(left + i * buttonWidth, 0);
        }
    }

    public ScreenRectangle getRectangle() {
        return new ScreenRectangle(0, 0, width, HEIGHT);
    }

    public void selectTab(int index, boolean playClickSound) {
        tabManager.setCurrentTab(tabs.get(index), playClickSound);
    }

    public int currentTabIndex() {
        return tabs.indexOf(tabManager.getCurrentTab());
    }

    public List<TabButton> children() {
        return tabButtons;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        for (TabButton tabButton : tabButtons) if (tabButton.mouseClicked(mouseX, mouseY, button)) return true;
        return false;
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return getRectangle().containsPoint((int) mouseX, (int) mouseY);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws only the buttons; Minecraft's bar also draws a header background and a separator
        // line beneath it.
        for (TabButton tabButton : tabButtons) tabButton.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override public void setFocused(boolean focused) { this.focused = focused; }

    @Override public boolean isFocused() { return focused; }

    public static class Builder {
        private final int width;
        private final TabManager tabManager;
        private final List<Tab> tabs = new ArrayList<>();

        Builder(TabManager tabManager, int width) {
            this.tabManager = tabManager;
            this.width = width;
        }

        public Builder addTabs(Tab... tabs) {
            Collections.addAll(this.tabs, tabs);
            return this;
        }

        public TabNavigationBar build() {
            return new TabNavigationBar(width, tabManager, tabs);
        }
    }
}
