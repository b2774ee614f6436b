// Stand-in for Minecraft 1.12.2's InventoryCrafting: the crafting grid's slots.
package net.minecraft.inventory;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class InventoryCrafting {
    private final ItemStack[] stackList;

    public InventoryCrafting(int width, int height) {
        this.stackList = new ItemStack[width * height];
        Arrays.fill(stackList, ItemStack.field_190927_a);
    }

    /** getSizeInventory */
    public int func_70302_i_() {
        return stackList.length;
    }

    /** getStackInSlot */
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < stackList.length ? stackList[index] : ItemStack.field_190927_a;
    }

    /** setInventorySlotContents */
    public void func_70299_a(int index, ItemStack stack) {
        // Unlike Minecraft's, setting a slot here tells no container that the grid changed.
        stackList[index] = stack;
    }
}
