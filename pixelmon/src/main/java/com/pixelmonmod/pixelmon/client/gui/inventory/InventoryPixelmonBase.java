package com.pixelmonmod.pixelmon.client.gui.inventory;

import java.util.List;

import net.minecraft.client.gui.components.Renderable;

/**
 * A container screen that shows the player's party panel (InventoryPixelmon) at its left.
 */
public interface InventoryPixelmonBase {

    /** The depth the party sprites are drawn at. */
    float getZLevel();

    /** The left edge of the screen's own texture. */
    int getGUILeft();

    /** Moves the screen's texture right by the given amount, to make room for the party panel. */
    void offsetGUILeft(int offset);

    List<Renderable> getButtonList();

    void refreshSearchResults();
}
