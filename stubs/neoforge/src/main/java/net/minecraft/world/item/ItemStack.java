// Stand-in for Minecraft 1.21.1's net.minecraft.world.item.ItemStack: a count of one item type.
package net.minecraft.world.item;

import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public int getMaxStackSize() {
        return item.getDefaultMaxStackSize();
    }

    /** Obfuscated name of {@link #getMaxStackSize()}. */
    public int m_41741_() {
        return getMaxStackSize();
    }
}
