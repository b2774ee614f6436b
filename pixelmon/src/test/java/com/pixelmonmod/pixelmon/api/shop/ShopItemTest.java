/*
 * Checks a shop entry built from a stack, a buy price and a sell price. A price of 0 turns that
 * side off, and selling needs a stack of the same item with a matching tag.
 */
package com.pixelmonmod.pixelmon.api.shop;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class ShopItemTest {

    @Test
    void buyingAndSellingFollowThePricesAndTheExactStack() {
        Item potion = new Item(new Item.Properties());
        Item other = new Item(new Item.Properties());
        ShopItem line = new ShopItem(new ItemStack(potion), 200, 100);
        ShopItem buyOnly = new ShopItem(new ItemStack(potion), 200, 0);

        assertTrue(line.isPurchasable());
        // The count doesn't matter: five potions can be sold against an entry listing one.
        assertTrue(line.canSell(new ItemStack(potion, 5)));
        assertFalse(line.canSell(new ItemStack(other)));
        ItemStack tagged = new ItemStack(potion);
        CompoundTag tag = new CompoundTag();
        tag.putString("note", "x");
        ItemHelper.setTag(tagged, tag);
        // A tag that the listed stack lacks blocks the sale, even though the item is the same.
        assertFalse(line.canSell(tagged));

        assertFalse(buyOnly.isSellable());
        assertFalse(buyOnly.canSell(new ItemStack(potion)));
        assertFalse(new ShopItem(new ItemStack(potion), 0, 100).isPurchasable());
    }
}
