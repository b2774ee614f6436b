package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareContainer;
import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The inventory tab of the player's day care: choosing it, or opening the inventory on it, opens
 * the day care screen, which shows the party itself.
 */
public class DayCareTab extends SimpleSurvivalTab {

    public DayCareTab(int id, int column, boolean topRow, boolean alignedRight, ItemStack iconItem) {
        super(Component.translatable("pixelmon.daycare.title"), id, column, topRow, alignedRight, false, iconItem);
    }

    @Override
    public void init() {
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.player != null && !(minecraft.screen instanceof DayCareScreen)) {
            minecraft.setScreen(new DayCareScreen(new DayCareContainer(0), minecraft.player.getInventory(), name()));
        }
    }

    @Override
    public void update() {
        init();
    }
}
