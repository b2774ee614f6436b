// Stand-in for Minecraft 1.7.10's Container: the slots of an open screen and the server's handling of clicks
// in them (pick up / put down / swap / split with left and right button, shift-click, click outside to drop).
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public abstract class Container {
    /**
     * Vanilla compares this list with the slots in detectAndSendChanges to send updates to
     * listening players; here nothing but slot adding touches it.
     */
    public List<ItemStack> field_75153_a = new ArrayList<ItemStack>();
    public List<Slot> field_75151_b = new ArrayList<Slot>();
    public int field_75152_c;

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = field_75151_b.size();
        field_75151_b.add(slot);
        field_75153_a.add(null);
        return slot;
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    public ItemStack func_82846_b(EntityPlayer player, int index) {
        Slot slot = field_75151_b.get(index);
        return slot != null ? slot.func_75211_c() : null;
    }

    public ItemStack func_75144_a(int slotId, int button, int mode, EntityPlayer player) {
        ItemStack result = null;
        InventoryPlayer inv = player.field_71071_by;
        // Only modes 0 and 1 are handled; vanilla also handles hotbar swap, middle-click, the drop
        // key, dragging and double-click collecting, which here return null with no effect.
        if ((mode == 0 || mode == 1) && (button == 0 || button == 1)) {
            if (slotId == -999) {
                if (inv.func_70445_o() != null) {
                    if (button == 0) {
                        player.func_71019_a(inv.func_70445_o(), true);
                        inv.func_70437_b(null);
                    } else {
                        player.func_71019_a(inv.func_70445_o().func_77979_a(1), true);
                        if (inv.func_70445_o().field_77994_a == 0) {
                            inv.func_70437_b(null);
                        }
                    }
                }
            } else if (mode == 1) {
                if (slotId < 0) {
                    return null;
                }
                Slot slot = field_75151_b.get(slotId);
                if (slot != null && slot.func_82869_a(player)) {
                    ItemStack moved = func_82846_b(player, slotId);
                    if (moved != null) {
                        result = moved.func_77946_l();
                        if (slot.func_75211_c() != null && slot.func_75211_c().func_77973_b() == moved.func_77973_b()) {
                            func_75144_a(slotId, button, 1, player);
                        }
                    }
                }
            } else {
                if (slotId < 0) {
                    return null;
                }
                Slot slot = field_75151_b.get(slotId);
                if (slot != null) {
                    ItemStack inSlot = slot.func_75211_c();
                    ItemStack held = inv.func_70445_o();
                    if (inSlot != null) {
                        result = inSlot.func_77946_l();
                    }
                    if (inSlot == null) {
                        if (held != null && slot.func_75214_a(held)) {
                            int n = button == 0 ? held.field_77994_a : 1;
                            if (n > slot.func_75219_a()) {
                                n = slot.func_75219_a();
                            }
                            if (held.field_77994_a >= n) {
                                slot.func_75215_d(held.func_77979_a(n));
                            }
                            if (held.field_77994_a == 0) {
                                inv.func_70437_b(null);
                            }
                        }
                    } else if (slot.func_82869_a(player)) {
                        if (held == null) {
                            int n = button == 0 ? inSlot.field_77994_a : (inSlot.field_77994_a + 1) / 2;
                            inv.func_70437_b(slot.func_75209_a(n));
                            if (inSlot.field_77994_a == 0) {
                                slot.func_75215_d(null);
                            }
                            slot.func_82870_a(player, inv.func_70445_o());
                        } else if (slot.func_75214_a(held)) {
                            if (inSlot.func_77969_a(held)) {
                                int n = button == 0 ? held.field_77994_a : 1;
                                n = Math.min(n, Math.min(slot.func_75219_a(), held.func_77976_d()) - inSlot.field_77994_a);
                                if (n > 0) {
                                    held.func_77979_a(n);
                                    if (held.field_77994_a == 0) {
                                        inv.func_70437_b(null);
                                    }
                                    inSlot.field_77994_a += n;
                                }
                            } else if (held.field_77994_a <= slot.func_75219_a()) {
                                slot.func_75215_d(held);
                                inv.func_70437_b(inSlot);
                            }
                        }
                    }
                    slot.func_75218_e();
                }
            }
        }
        return result;
    }

    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        if (inv.func_70445_o() != null) {
            player.func_71019_a(inv.func_70445_o(), false);
            inv.func_70437_b(null);
        }
    }

    protected boolean func_75135_a(ItemStack stack, int start, int end, boolean reverse) {
        boolean merged = false;
        int k = reverse ? end - 1 : start;
        if (stack.func_77985_e()) {
            while (stack.field_77994_a > 0 && (!reverse && k < end || reverse && k >= start)) {
                Slot slot = field_75151_b.get(k);
                ItemStack present = slot.func_75211_c();
                if (present != null && present.func_77969_a(stack)) {
                    int total = present.field_77994_a + stack.field_77994_a;
                    if (total <= stack.func_77976_d()) {
                        stack.field_77994_a = 0;
                        present.field_77994_a = total;
                        slot.func_75218_e();
                        merged = true;
                    } else if (present.field_77994_a < stack.func_77976_d()) {
                        stack.field_77994_a -= stack.func_77976_d() - present.field_77994_a;
                        present.field_77994_a = stack.func_77976_d();
                        slot.func_75218_e();
                        merged = true;
                    }
                }
                k += reverse ? -1 : 1;
            }
        }
        if (stack.field_77994_a > 0) {
            k = reverse ? end - 1 : start;
            while (!reverse && k < end || reverse && k >= start) {
                Slot slot = field_75151_b.get(k);
                if (slot.func_75211_c() == null) {
                    slot.func_75215_d(stack.func_77946_l());
                    slot.func_75218_e();
                    stack.field_77994_a = 0;
                    merged = true;
                    break;
                }
                k += reverse ? -1 : 1;
            }
        }
        return merged;
    }
}
