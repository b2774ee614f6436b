// Stand-in for Minecraft's TabButton: the header button of one tab; pressing it makes that tab current.
package net.minecraft.client.gui.components.tabs;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;

public class TabButton extends AbstractWidget {
    private final TabManager tabManager;
    private final Tab tab;

    public TabButton(TabManager tabManager, Tab tab, int width, int height) {
        super(0, 0, width, height, tab.getTabTitle());
        this.tabManager = tabManager;
        this.tab = tab;
    }

    public Tab tab() {
        return tab;
    }

    public boolean isSelected() {
        return tabManager.getCurrentTab() == tab;
    }

    @Override
    public void onClick(double mouseX, double mouseY) {
        tabManager.setCurrentTab(tab, true);
    }

    /**
     * This stub only records the title, grey unless this tab is current; Minecraft draws a tab
     * sprite and a centred title, grey when the button is inactive.
     */
    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.record(getMessage().getString(), getX(), getY(), isSelected() ? 0xFFFFFFFF : 0xFFA0A0A0);
    }
}
