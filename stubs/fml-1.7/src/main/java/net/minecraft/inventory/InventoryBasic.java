// Stand-in for Minecraft 1.7.10's InventoryBasic: a fixed number of slots that tells its listeners of every change.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class InventoryBasic implements IInventory {
    private String inventoryTitle;
    private final int slotsCount;
    private final ItemStack[] inventoryContents;
    private List<IInvBasic> field_70480_d;
    private boolean hasCustomName;

    public InventoryBasic(String title, boolean customName, int slotCount) {
        this.inventoryTitle = title;
        this.hasCustomName = customName;
        this.slotsCount = slotCount;
        this.inventoryContents = new ItemStack[slotCount];
    }

    public void func_110134_a(IInvBasic listener) {
        if (field_70480_d == null) {
            field_70480_d = new ArrayList<IInvBasic>();
        }
        field_70480_d.add(listener);
    }

    public void func_110132_b(IInvBasic listener) {
        if (field_70480_d != null) {
            field_70480_d.remove(listener);
        }
    }

    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < inventoryContents.length ? inventoryContents[index] : null;
    }

    public ItemStack func_70298_a(int index, int count) {
        if (inventoryContents[index] == null) {
            return null;
        }
        ItemStack taken;
        if (inventoryContents[index].field_77994_a <= count) {
            taken = inventoryContents[index];
            inventoryContents[index] = null;
        } else {
            taken = inventoryContents[index].func_77979_a(count);
            if (inventoryContents[index].field_77994_a == 0) {
                inventoryContents[index] = null;
            }
        }
        func_70296_d();
        return taken;
    }

    public ItemStack func_70304_b(int index) {
        ItemStack stack = inventoryContents[index];
        inventoryContents[index] = null;
        return stack;
    }

    public void func_70299_a(int index, ItemStack stack) {
        inventoryContents[index] = stack;
        if (stack != null && stack.field_77994_a > func_70297_j_()) {
            stack.field_77994_a = func_70297_j_();
        }
        func_70296_d();
    }

    public int func_70302_i_() {
        return slotsCount;
    }

    public String func_145825_b() {
        return inventoryTitle;
    }

    public boolean func_145818_k_() {
        return hasCustomName;
    }

    public void func_110133_a(String name) {
        this.hasCustomName = true;
        this.inventoryTitle = name;
    }

    public int func_70297_j_() {
        return 64;
    }

    public void func_70296_d() {
        if (field_70480_d != null) {
            // Listeners are called from a copy of the list, so one that adds or removes listeners
            // while it is being told does not change the current round; the game's loop walks the
            // live list by index.
            for (IInvBasic listener : new ArrayList<IInvBasic>(field_70480_d)) {
                listener.func_76316_a(this);
            }
        }
    }

    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    public void func_70295_k_() {
    }

    public void func_70305_f() {
    }

    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }
}
