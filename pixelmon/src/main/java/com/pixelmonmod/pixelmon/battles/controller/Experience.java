package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.items.ExpAllItem;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Experience shared out in battle.
 */
public class Experience {

    /**
     * Whether the player carries an Exp. All, which shares the experience of a battle with the
     * whole party.
     */
    public static boolean hasExpAll(Player player) {
        for (ItemStack stack : player.getInventory().items) {
            if (stack.getItem() instanceof ExpAllItem) {
                return true;
            }
        }
        return false;
    }
}
