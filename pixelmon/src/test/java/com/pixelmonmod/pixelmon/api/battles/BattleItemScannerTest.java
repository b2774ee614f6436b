package com.pixelmonmod.pixelmon.api.battles;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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

        assertSame(inventory.getItem(1), BattleItemScanner.findMatchingItem(new ItemStack(Items.STONE), inventory));
        assertNotNull(BattleItemScanner.consumeItem(new ItemStack(Items.STONE), inventory));
        assertEquals(1, inventory.getItem(1).getCount());
        assertEquals(1, inventory.getItem(0).getCount());

        ItemStack namedBall = named.copy();
        BattleItemScanner.consumeItem(namedBall, inventory);
        assertTrue(inventory.getItem(0).isEmpty());
        ItemStack namedPaper = new ItemStack(Items.PAPER);
        namedPaper.set(DataComponents.CUSTOM_NAME, Component.literal("Lucky"));
        assertNull(BattleItemScanner.consumeItem(namedPaper, inventory));
        assertEquals(1, inventory.getItem(2).getCount());
    }
}
