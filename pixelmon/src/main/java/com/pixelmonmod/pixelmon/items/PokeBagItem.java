/*
 * A bag item of one dye colour, one per stack, with a nested PokeBag that copies a stack's
 * CONTAINER component into a SimpleContainer and writes it back. readFromItemStack builds an
 * inventory sized to the stored item list, and writeToStack turns every slot into new container
 * contents on the given stack. Changes to the inventory reach a stack only after writeToStack is
 * called.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;

/**
 * A bag of one colour that opens the PC.
 */
public class PokeBagItem extends PixelmonItem {
    public final DyeColor color;

    public PokeBagItem(DyeColor color) {
        super(new Item.Properties().stacksTo(1));
        this.color = color;
    }

    /**
     * The items a bag stack carries (its container contents), as the battle bag scans them.
     */
    public static class PokeBag {
        public final SimpleContainer inventory;

        /**
         * Private, so bags come only from readFromItemStack.
         */
        private PokeBag(SimpleContainer inventory) {
            this.inventory = inventory;
        }

        /**
         * Null when the stack carries no contents.
         */
        public static PokeBag readFromItemStack(ServerPlayer player, ItemStack stack) {
            ItemContainerContents contents = stack.get(DataComponents.CONTAINER);
            if (contents == null) {
                return null;
            }
            // The inventory is sized to the stored list, so a stack holding three stored items
            // gives a three-slot inventory.
            ItemStack[] items = contents.stream().toArray(ItemStack[]::new);
            SimpleContainer inventory = new SimpleContainer(items.length);
            for (int i = 0; i < items.length; i++) {
                inventory.setItem(i, items[i]);
            }
            return new PokeBag(inventory);
        }

        public void writeToStack(ItemStack stack) {
            java.util.List<ItemStack> items = new java.util.ArrayList<>();
            // Every slot is written in order, empty ones included.
            for (int i = 0; i < this.inventory.getContainerSize(); i++) {
                items.add(this.inventory.getItem(i));
            }
            stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(items));
        }
    }
}
