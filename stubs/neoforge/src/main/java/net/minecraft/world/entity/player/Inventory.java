// Stand-in for Minecraft's player Inventory: 36 main slots (0-8 the hotbar).
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    /** The worn armour, feet first (feet, legs, chest, head). */
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final Player player;
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    /** The first main slot holding an unused stack of the same item and components, or -1. */
    public int findSlotMatchingItem(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            if (!items.get(i).isEmpty() && ItemStack.isSameItemSameComponents(stack, items.get(i))) return i;
        }
        return -1;
    }

    /** The first main slot holding the same item and components that is not renamed, or -1 (stand-in stacks take no damage or enchantments). */
    public int findSlotMatchingUnusedItem(ItemStack stack) {
        for (int i = 0; i < items.size(); i++) {
            ItemStack held = items.get(i);
            if (!held.isEmpty() && ItemStack.isSameItemSameComponents(stack, held) && !held.has(net.minecraft.core.component.DataComponents.CUSTOM_NAME)) return i;
        }
        return -1;
    }

    @Override public int getContainerSize() { return items.size(); }

    /** Whether a stack of the same item and components is in the inventory. */
    public boolean contains(ItemStack stack) {
        for (ItemStack there : items) if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) return true;
        return false;
    }

    @Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }

    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    @Override public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        ItemStack taken = stack.split(amount);
        if (stack.isEmpty()) items.set(slot, ItemStack.EMPTY);
        return taken;
    }

    /** Each tick of the player: every stack of the main slots and the armour ticks. */
    public void tick() {
        for (NonNullList<ItemStack> compartment : java.util.List.of(items, armor)) {
            for (int i = 0; i < compartment.size(); i++) {
                if (!compartment.get(i).isEmpty()) compartment.get(i).inventoryTick(player.level(), player, i, selected == i);
            }
        }
    }

    public ItemStack getSelected() { return getItem(selected); }

    /** Adds the stack to the first matching, then the first empty slot; true if any of it fit (what did not stays in the stack). */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            ItemStack there = items.get(i);
            if (!there.isEmpty() && ItemStack.isSameItemSameComponents(there, stack)) {
                int amount = Math.min(there.getMaxStackSize() - there.getCount(), stack.getCount());
                there.grow(amount);
                stack.shrink(amount);
            }
        }
        for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
            if (items.get(i).isEmpty()) {
                items.set(i, stack.copy());
                stack.setCount(0);
            }
        }
        return stack.getCount() < before;
    }

    /** The stacks as the player's saved data keeps them, each through its codec with its slot (main 0-35, armour 100-103); empty slots are left out. */
    public net.minecraft.nbt.ListTag save(net.minecraft.nbt.ListTag list) {
        for (int i = 0; i < items.size(); i++) if (!items.get(i).isEmpty()) list.add(slotted(items.get(i), i));
        for (int i = 0; i < armor.size(); i++) if (!armor.get(i).isEmpty()) list.add(slotted(armor.get(i), 100 + i));
        return list;
    }

    private net.minecraft.nbt.CompoundTag slotted(ItemStack stack, int slot) {
        net.minecraft.nbt.CompoundTag tag = (net.minecraft.nbt.CompoundTag) stack.save(player.registryAccess());
        tag.putByte("Slot", (byte) slot);
        return tag;
    }

    /** Reads back what save wrote: the inventory is emptied, then each saved stack put in its slot. */
    public void load(net.minecraft.nbt.ListTag list) {
        items.replaceAll(stack -> ItemStack.EMPTY);
        armor.replaceAll(stack -> ItemStack.EMPTY);
        for (int i = 0; i < list.size(); i++) {
            net.minecraft.nbt.CompoundTag tag = list.getCompound(i);
            int slot = tag.getByte("Slot") & 255;
            ItemStack stack = ItemStack.parseOptional(player.registryAccess(), tag);
            if (slot < items.size()) items.set(slot, stack);
            else if (slot >= 100 && slot < 100 + armor.size()) armor.set(slot - 100, stack);
        }
    }

    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) player.drop(stack, false);
    }
}
