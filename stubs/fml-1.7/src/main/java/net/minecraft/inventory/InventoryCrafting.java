// Stand-in for Minecraft 1.7.10's InventoryCrafting: a crafting grid of width x height slots.
package net.minecraft.inventory;

import net.minecraft.item.ItemStack;

public class InventoryCrafting extends InventoryBasic {
    private final int field_70464_b;

    public InventoryCrafting(Container container, int width, int height) {
        super("container.crafting", false, width * height);
        this.field_70464_b = width;
    }

}
