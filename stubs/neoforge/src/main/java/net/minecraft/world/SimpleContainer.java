// Stand-in for Minecraft's SimpleContainer: a fixed number of item slots in memory.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;
    private final java.util.List<ContainerListener> listeners = new java.util.ArrayList<>();

    public SimpleContainer(int size) {
        items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override public int getContainerSize() { return items.size(); }

    @Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }

    /**
     * Setting a slot tells no listener here: Minecraft's SimpleContainer calls setChanged from
     * setItem, removeItem and clearContent, while this stub fires listeners only from setChanged
     * itself.
     */
    @Override public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }

    @Override public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = getItem(slot);
        if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
        ItemStack taken = stack.split(amount);
        if (stack.isEmpty()) items.set(slot, ItemStack.EMPTY);
        return taken;
    }

    public void clearContent() { items.clear(); }

    public void addListener(ContainerListener listener) { listeners.add(listener); }

    @Override public void setChanged() { for (ContainerListener listener : listeners) listener.containerChanged(this); }

    public NonNullList<ItemStack> getItems() { return items; }
}
