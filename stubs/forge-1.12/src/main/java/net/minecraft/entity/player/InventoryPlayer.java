// Stand-in for Minecraft 1.12.2's InventoryPlayer: the 36 main slots and the selected one.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.item.ItemStack;

/**
 * Minecraft's also holds armour and off-hand slots; this stub has only the 36 main slots.
 */
public class InventoryPlayer {
    /** mainInventory */
    public final List<ItemStack> field_70462_a = new ArrayList<>(Collections.nCopies(36, ItemStack.field_190927_a));
    /** currentItem */
    public int field_70461_c;

    /** getCurrentItem */
    public ItemStack func_70448_g() {
        return field_70462_a.get(field_70461_c);
    }

    /** getStackInSlot */
    public ItemStack func_70301_a(int index) {
        return field_70462_a.get(index);
    }

    /** setInventorySlotContents */
    public void func_70299_a(int index, ItemStack stack) {
        field_70462_a.set(index, stack);
    }

    /** addItemStackToInventory: fills stacks of the same kind first, then empty slots; what fits leaves the given stack. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b())
            return false;
        // Minecraft's tries the selected slot and the off hand first; this stub scans the main
        // slots in order only.
        for (ItemStack s : field_70462_a)
            if (!s.func_190926_b() && s.canStackWith(stack) && s.func_190916_E() < s.func_77976_d()) {
                int move = Math.min(stack.func_190916_E(), s.func_77976_d() - s.func_190916_E());
                s.func_190917_f(move);
                stack.func_190918_g(move);
                if (stack.func_190926_b())
                    return true;
            }
        boolean added = false;
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++)
            if (field_70462_a.get(i).func_190926_b()) {
                ItemStack part = stack.func_77946_l();
                part.func_190920_e(Math.min(stack.func_190916_E(), stack.func_77976_d()));
                stack.func_190918_g(part.func_190916_E());
                field_70462_a.set(i, part);
                added = true;
            }
        return added || stack.func_190926_b();
    }
}
