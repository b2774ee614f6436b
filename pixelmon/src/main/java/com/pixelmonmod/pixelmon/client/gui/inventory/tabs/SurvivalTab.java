package com.pixelmonmod.pixelmon.client.gui.inventory.tabs;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Interface for survival inventory tabs.
 */
public interface SurvivalTab extends GuiEventListener {

    /**
     * The name of the tab.
     * @return the name of the tab.
     */
    default Component name() {
        // Returns an empty component rather than null, so callers need no null check. A tab that
        // wants a label must override this.
        return Component.empty();
    }

    /**
     * The unique id of the tab.
     * @return the unique id of the tab.
     */
    int getId();

    /**
     * The column to show the tab in.
     * @return the column to show the tab in.
     */
    int getColumn();

    /**
     * Flag for if the tab should be at the top.
     * @return if the tab should be at the top.
     */
    boolean isTopRow();

    /**
     * Flag for the tab to be aligned right instead of the default of left.
     * @return if the tab should be aligned right.
     */
    boolean isAlignedRight();

    /**
     * The icon {@link ItemStack} to show for the tab.
     * @return The {@link ItemStack} to show an icon for.
     */
    ItemStack getIconItem();

    /**
     * Initialises the tab.
     */
    default void init() {}

    /**
     * Display the party in the survival tab or not.
     * @return Display the party in the survival tab.
     */
    default boolean showParty() {
        // The party is shown by default. A tab overrides this to return false when its content
        // should appear without the party.
        return true;
    }

    /**
     * Render the inventory tab.
     * @param graphics the graphics to render with.
     * @param mouseX the mouse x position.
     * @param mouseY the mouse y position.
     * @param partialTicks the partial ticks.
     */
    default void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {}

    /**
     * Performs overlay rendering.
     * @param graphics the graphics to render with.
     * @param mouseX the mouse x position.
     * @param mouseY the mouse y position.
     * @param partialTicks the partial ticks.
     */
    default void renderOverlay(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {}

    /**
     * Ticks the tab.
     */
    default void tick() {}

    /**
     * Resets the tab.
     */
    default void reset() {}

    /**
     * Updates the tab.
     */
    default void update() {}

}
