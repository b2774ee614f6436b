package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Hands items to players.
 */
public class DropItemHelper {

    /**
     * Puts the stack in the player's inventory; what does not fit is dropped at the player's feet. With
     * giveCopy the stack itself is left as it was.
     */
    public static void giveItemStack(Player player, ItemStack stack, boolean giveCopy) {
        if (stack == null || stack.isEmpty()) {
            return;
        }
        ItemStack toGive = giveCopy ? stack.copy() : stack;
        if (!player.getInventory().add(toGive) && !toGive.isEmpty()) {
            player.drop(toGive, false);
        }
    }
}
