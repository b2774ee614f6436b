/*
 * Helpers that scan a container's slots in index order. One finds the first slot holding the same
 * item type. The hasItem overloads check whether a given item type is present, one taking a
 * container and one a player's inventory. getAllItems collects every slot's stack into a list.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    /**
     * Compares only the item type, ignoring count and other stack data. Returns the first matching
     * slot index, or -1 if none matches.
     */
    public static int findSlotMatchingItem(final ItemStack toMatch, final Container inventory) {
        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            final ItemStack stack = inventory.getItem(i);
            if (!stack.isEmpty() && toMatch.getItem() == stack.getItem()) {
                return i;
            }
        }
        return -1;
    }

    public static boolean hasItem(final Item item, final Container inventory) {
        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            final ItemStack stack = inventory.getItem(i);
            // An item type counts as held only in a slot whose stack count is above zero.
            if (item == stack.getItem() && stack.getCount() > 0) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean hasItem(final Item item, final Player player) {
        return hasItem(item, player.getInventory());
    }

    /**
     * Adds one entry per slot, empty stacks included, so the list size equals the container size
     * and its indices line up with slot numbers.
     */
    public static List<ItemStack> getAllItems(Container inventory) {
        List<ItemStack> items = Lists.newArrayList();
        for (int i = 0; i < inventory.getContainerSize(); ++i) {
            items.add(inventory.getItem(i));
        }
        return items;
    }
}
