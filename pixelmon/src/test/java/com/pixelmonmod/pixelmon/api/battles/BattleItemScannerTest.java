/*
 * Tests how BattleItemScanner finds and uses up an item in a container. A stack matches only when
 * both its item and its data components match, and one item is taken per call. The scanner looks
 * inside a PokéBag only when no slot holds the item directly. Each test builds its own
 * SimpleContainer, so the tests share no state.
 */
package com.pixelmonmod.pixelmon.api.battles;

import com.pixelmonmod.pixelmon.items.PokeBagItem;
import java.util.List;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class BattleItemScannerTest {

    @Test
    void itemsMatchOnItemAndComponentsAndAreUsedUpOneAtATime() {
        SimpleContainer inventory = new SimpleContainer(3);
        ItemStack named = new ItemStack(Items.STONE);
        named.set(DataComponents.CUSTOM_NAME, Component.literal("Lucky"));
        inventory.setItem(0, named);
        inventory.setItem(1, new ItemStack(Items.STONE, 2));
        inventory.setItem(2, new ItemStack(Items.PAPER));

        // Slot 0 also holds stone, but its custom name makes its components differ, so a plain
        // stone passes over it and the result is slot 1's own stack.
        assertSame(inventory.getItem(1), BattleItemScanner.findMatchingItem(new ItemStack(Items.STONE), null, inventory));
        // Using up one plain stone takes slot 1 from 2 to 1 and leaves the named stone in slot 0
        // untouched.
        assertNotNull(BattleItemScanner.consumeItem(new ItemStack(Items.STONE), null, inventory));
        assertEquals(1, inventory.getItem(1).getCount());
        assertEquals(1, inventory.getItem(0).getCount());

        // A copy keeps the custom name, so it matches only slot 0, whose single item is used up,
        // leaving that slot empty.
        ItemStack namedBall = named.copy();
        BattleItemScanner.consumeItem(namedBall, null, inventory);
        assertTrue(inventory.getItem(0).isEmpty());
        ItemStack namedPaper = new ItemStack(Items.PAPER);
        namedPaper.set(DataComponents.CUSTOM_NAME, Component.literal("Lucky"));
        // Paper with a name does not match the plain paper in slot 2, so nothing is used, the call
        // returns null and the count stays 1.
        assertNull(BattleItemScanner.consumeItem(namedPaper, null, inventory));
        assertEquals(1, inventory.getItem(2).getCount());
    }

    @Test
    void aBagIsOpenedOnlyWhenNoSlotHoldsTheItemAndKeepsWhatWasTaken() {
        SimpleContainer inventory = new SimpleContainer(2);
        ItemStack bag = new ItemStack(new PokeBagItem(DyeColor.RED));
        bag.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.PAPER, 2))));
        inventory.setItem(0, bag);

        // No slot holds paper directly, so the search looks into the bag and returns the stack of
        // two stored in it.
        assertEquals(2, BattleItemScanner.findMatchingItem(new ItemStack(Items.PAPER), null, inventory).getCount());
        BattleItemScanner.consumeItem(new ItemStack(Items.PAPER), null, inventory);
        // Reading the bag again from its own stack shows 2 → 1, so the amount taken is written
        // back into the bag item.
        assertEquals(1, PokeBagItem.PokeBag.readFromItemStack(null, bag).inventory.getItem(0).getCount());

        // Once a slot holds paper directly, that slot is used instead of the bag: the slot goes
        // from 5 to 4 and the bag still holds 1.
        inventory.setItem(1, new ItemStack(Items.PAPER, 5));
        BattleItemScanner.consumeItem(new ItemStack(Items.PAPER), null, inventory);
        assertEquals(4, inventory.getItem(1).getCount());
        assertEquals(1, PokeBagItem.PokeBag.readFromItemStack(null, bag).inventory.getItem(0).getCount());
    }
}
