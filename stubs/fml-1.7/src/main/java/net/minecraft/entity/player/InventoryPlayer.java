// Stand-in for Minecraft 1.7.10's InventoryPlayer: 36 slots (0-8 the hotbar), the selected hotbar slot and the
// stack held on the cursor of an open screen.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36];
    public int field_70461_c;
    public EntityPlayer field_70458_d;
    private ItemStack field_70457_g;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack func_70448_g() {
        return field_70461_c < 9 && field_70461_c >= 0 ? field_70462_a[field_70461_c] : null;
    }

    public boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a == 0) {
            return false;
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            ItemStack present = field_70462_a[i];
            if (present != null && present.func_77969_a(stack) && present.field_77994_a < present.func_77976_d()) {
                int n = Math.min(stack.field_77994_a, present.func_77976_d() - present.field_77994_a);
                present.field_77994_a += n;
                stack.field_77994_a -= n;
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) {
                field_70462_a[i] = stack.func_77946_l();
                stack.field_77994_a = 0;
            }
        }
        // Vanilla returns true once any part of the stack is stored; this stub returns true only
        // when all of it is stored.
        return stack.field_77994_a == 0;
    }

    public void func_70437_b(ItemStack stack) {
        this.field_70457_g = stack;
    }

    public ItemStack func_70445_o() {
        return field_70457_g;
    }

    /**
     * Vanilla also counts its four armor slots here, giving 40; this stub has no armor slots.
     */
    public int func_70302_i_() {
        return field_70462_a.length;
    }

    public ItemStack func_70301_a(int index) {
        return field_70462_a[index];
    }

    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = field_70462_a[index];
        if (stack == null) {
            return null;
        }
        if (stack.field_77994_a <= count) {
            field_70462_a[index] = null;
            return stack;
        }
        ItemStack taken = stack.func_77979_a(count);
        if (stack.field_77994_a == 0) {
            field_70462_a[index] = null;
        }
        return taken;
    }

    public ItemStack func_70304_b(int index) {
        ItemStack stack = field_70462_a[index];
        field_70462_a[index] = null;
        return stack;
    }

    public void func_70299_a(int index, ItemStack stack) {
        field_70462_a[index] = stack;
    }

    public String func_145825_b() {
        return "container.inventory";
    }

    public boolean func_145818_k_() {
        return false;
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70296_d() {
    }

    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }
}
