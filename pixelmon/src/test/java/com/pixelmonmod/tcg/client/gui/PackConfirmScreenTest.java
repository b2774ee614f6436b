/*
 * Uses a booster pack twice on the client: cancelling its confirm screen must keep the pack, and
 * confirming must use it up and fill the inventory with cards.
 */
package com.pixelmonmod.tcg.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * A pack used on the client asks first: "No" keeps it, "Yes" opens it (the console's "click"s).
 */
class PackConfirmScreenTest {

    @Test
    void cancellingKeepsThePackAndConfirmingOpensIt() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        // Clearing every slot and selecting slot 0 sends the given pack to the main hand, which
        // use reads, and stops other tests' leftovers from skewing the counts.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        player.getInventory().selected = 0;
        launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "tcg give pack Player tcg:base1");
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = new ClientLevel(launcher.getServer().registryAccess());

        ItemRegistration.PACK.get().use(minecraft.level, player, InteractionHand.MAIN_HAND);
        assertInstanceOf(PackConfirmScreen.class, minecraft.screen);
        // Here "click 2" is the No button: the screen closes and the one pack stays.
        launcher.playerAction("click 2");
        assertNull(minecraft.screen);
        assertEquals(1, count(player, ItemRegistration.PACK.get()));

        ItemRegistration.PACK.get().use(minecraft.level, player, InteractionHand.MAIN_HAND);
        launcher.playerAction("click 1");
        assertNull(minecraft.screen);
        assertEquals(0, count(player, ItemRegistration.PACK.get()));
        // Eleven slots hold a card, since count counts stacks and not items.
        assertEquals(11, count(player, ItemRegistration.CARD.get()));
    }

    private static long count(ServerPlayer player, Item item) {
        // A stack of several items counts once.
        return player.getInventory().items.stream().filter(stack -> stack.is(item)).count();
    }
}
