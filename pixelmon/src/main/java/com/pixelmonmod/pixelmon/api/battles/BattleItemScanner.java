package com.pixelmonmod.pixelmon.api.battles;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import javax.annotation.Nullable;

/**
 * Finds and uses up the items a player picks from the battle bag (a ball thrown at a raid boss,
 * a potion): the stack in the player's inventory with the same item and components.
 */
public class BattleItemScanner {

    private BattleItemScanner() {
    }

    @Nullable
    public static ItemStack findMatchingItem(ItemStack toMatch, ServerPlayer player) {
        return findMatchingItem(toMatch, player.getInventory());
    }

    /**
     * The first stack in slot order with the same item and components, or null.
     */
    @Nullable
    public static ItemStack findMatchingItem(ItemStack toMatch, Container inventory) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(toMatch, stack)) {
                return stack;
            }
        }
        return null;
    }

    @Nullable
    public static ItemStack consumeItem(ItemStack toMatch, ServerPlayer player) {
        return consumeItem(toMatch, player.getInventory());
    }

    /**
     * Takes one item off the first matching stack; returns the item taken, or null when none matched.
     */
    @Nullable
    public static ItemStack consumeItem(ItemStack toMatch, Container inventory) {
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(toMatch, stack)) {
                return inventory.removeItem(i, 1);
            }
        }
        return null;
    }
}
