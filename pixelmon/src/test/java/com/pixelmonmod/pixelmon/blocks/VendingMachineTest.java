/*
 * Opens a white vending machine set in the test world the way a player would, with console
 * actions: "use" on its block, a click on the fresh water's line (the one priced 200.0), then a
 * click on the Buy label of the panel that opens. It then checks that the 500 balance drops to 300
 * and that exactly one fresh water is in the inventory. The balance, the emptied inventory and the
 * closed screen are set first, so the totals asserted do not depend on what earlier tests left
 * behind.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.npc.AbstractShopScreen;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.math.BigDecimal;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * A vending machine used as a player does (the console's "use x y z", then "click"s on its screen).
 */
class VendingMachineTest {

    @Test
    void aVendingMachineShowsItsDrinksAndABuyTakesTheMoneyAndGivesTheDrink() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        StorageProxy.getPartyNow(player).setBalance(BigDecimal.valueOf(500));
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        Minecraft.getInstance().setScreen(null);
        // Flag 3 makes Minecraft update the neighbours and send the change to clients, so the
        // machine is in place before the use action below targets these coordinates.
        player.serverLevel().setBlock(new BlockPos(480, 64, -430), BlockRegistration.WHITE_VENDING_MACHINE.get().defaultBlockState(), 3);

        launcher.playerAction("use 480 64 -430");
        assertInstanceOf(AbstractShopScreen.class, Minecraft.getInstance().screen);
        // the line of the fresh water (its price), then the Buy label of the panel that opens beside the list
        List<String> shown = launcher.screenView().lines().toList();
        // The search starts at index 1, so the view's first line is never matched, and the matched
        // line's index is what the click is given; orElseThrow fails the test when no line ends
        // with the quoted price.
        launcher.playerAction("click " + IntStream.range(1, shown.size()).filter(i -> shown.get(i).endsWith("\"200.0\"")).findFirst().orElseThrow());
        List<String> panel = launcher.screenView().lines().toList();
        // The label is built from the translation key, so it matches whatever language the started
        // game runs.
        String buy = " \"" + I18n.get("gui.shopkeeper.buy") + "\"";
        launcher.playerAction("click " + IntStream.range(1, panel.size()).filter(i -> panel.get(i).endsWith(buy)).findFirst().orElseThrow());

        // The expected balance is 500 less the 200 price.
        assertEquals(300, StorageProxy.getPartyNow(player).getBalance().intValue());
        // A count of 1 holds only because the inventory was emptied before the purchase.
        assertEquals(1, player.getInventory().items.stream().filter(stack -> stack.is(ItemRegistration.FRESH_WATER.get())).count());
        Minecraft.getInstance().setScreen(null);
    }
}
