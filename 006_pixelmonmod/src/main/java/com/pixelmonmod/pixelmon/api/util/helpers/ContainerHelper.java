package com.pixelmonmod.pixelmon.api.util.helpers;

import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ContainerHelper {
    /**
     * Compares only the item type, not count or NBT, and skips empty slots; returns the first
     * matching slot index, or -1 when none match.
     */
    public static int findSlotMatchingItem(final ItemStack toMatch, final IInventory inventory) {
        for (int i = 0; i < inventory.func_70302_i_(); ++i) {
            final ItemStack stack = inventory.func_70301_a(i);
            if (!stack.func_190926_b() && toMatch.func_77973_b() == stack.func_77973_b()) {
                return i;
            }
        }
        return -1;
    }

    public static boolean hasItem(final Item item, final IInventory inventory) {
        for (int i = 0; i < inventory.func_70302_i_(); ++i) {
            final ItemStack stack = inventory.func_70301_a(i);
            // Requires a positive count, so an empty stack that still reports this item does not
            // count as a match.
            if (item == stack.func_77973_b() && stack.func_190916_E() > 0) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean hasItem(final Item item, final PlayerEntity player) {
        return hasItem(item, player.field_71071_by);
    }

    /**
     * Empty slots are included, so list index i is always slot i.
     */
    public static List<ItemStack> getAllItems(IInventory inventory) {
        List<ItemStack> items = Lists.newArrayList();
        for (int i = 0; i < inventory.func_70302_i_(); ++i) {
            items.add(inventory.func_70301_a(i));
        }
        return items;
    }
}
