// Stand-in for Minecraft's ItemContainerContents: the item stacks a container item (a shulker box, a bag) carries.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public final class ItemContainerContents {
    private final NonNullList<ItemStack> items = NonNullList.create();

    private ItemContainerContents(List<ItemStack> stacks) {
        for (ItemStack stack : stacks) items.add(stack.copy());
    }

    public static ItemContainerContents fromItems(List<ItemStack> stacks) {
        return new ItemContainerContents(stacks);
    }

    /** Copies the stacks into the list's first slots. */
    public void copyInto(NonNullList<ItemStack> list) {
        for (int i = 0; i < list.size(); i++) list.set(i, i < items.size() ? items.get(i).copy() : ItemStack.EMPTY);
    }

    public Stream<ItemStack> stream() {
        return items.stream().map(ItemStack::copy);
    }
}
