/*
 * Stores a tab's name, id, column, row, alignment, icon and whether the party panel shows, and
 * hands them back through the SurvivalTab getters. All of these are fixed at construction; the
 * focus flag is the only state that changes afterwards, and only through setFocused.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import com.pixelmonmod.pixelmon.client.gui.inventory.tabs.SurvivalTab;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * A tab that is only its settings: the inventory screen draws the tab's place and the tab itself
 * adds nothing (the vanilla inventory tab is one).
 */
public class SimpleSurvivalTab implements SurvivalTab {
    private final Component name;
    private final int id;
    private final int column;
    private final boolean topRow;
    private final boolean alignedRight;
    /**
     * Returned by showParty(); a subclass chooses it in its super call, as the day care tab does
     * with false.
     */
    private final boolean showParty;
    private final ItemStack iconItem;
    /**
     * Starts false; this class stores it for the caller and never reads it to change what it
     * returns.
     */
    private boolean focused;

    public SimpleSurvivalTab(Component name, int id, int column, boolean topRow, boolean alignedRight, boolean showParty, ItemStack iconItem) {
        this.name = name;
        this.id = id;
        this.column = column;
        this.topRow = topRow;
        this.alignedRight = alignedRight;
        this.showParty = showParty;
        this.iconItem = iconItem;
    }

    @Override
    public Component name() {
        return this.name;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public int getColumn() {
        return this.column;
    }

    @Override
    public boolean isTopRow() {
        return this.topRow;
    }

    @Override
    public boolean isAlignedRight() {
        return this.alignedRight;
    }

    @Override
    public ItemStack getIconItem() {
        return this.iconItem;
    }

    @Override
    public boolean showParty() {
        return this.showParty;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return this.focused;
    }
}
