// Stand-in for Minecraft's net.minecraft.commands.arguments.item.ItemInput (a parsed item, turned into stacks).
package net.minecraft.commands.arguments.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemInput {
    private final Item item;

    public ItemInput(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    public ItemStack createItemStack(int count, boolean allowOversizedStacks) {
        return new ItemStack(item, count);
    }
}
