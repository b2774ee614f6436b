/*
 * Drives the open air mail through the launcher's text actions the way a player would. "use" opens
 * MailScreen, "type" writes into it, and the click seals it, which closes the screen and turns the
 * held item into the closed mail. Using the closed mail sends its text to the player and raises
 * the mail-received statistic by one. The steps depend on each other and have to run in this
 * order.
 */
package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.client.gui.MailScreen;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * Open mail written on and sealed on the client, then the sealed mail read (the console's "use", "type" and "click").
 */
class MailTest {

    @Test
    void openMailWrittenAndSealedBecomesSealedMailWhoseUseShowsItsText() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        Minecraft minecraft = Minecraft.getInstance();
        // The open air mail is put in the main hand, since every "use" below acts on the held
        // item.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.POKE_MAIL_AIR.get()));

        launcher.playerAction("tick");
        launcher.playerAction("use");
        assertInstanceOf(MailScreen.class, minecraft.screen);
        launcher.playerAction("type Hello");
        launcher.playerAction("click 2"); // Seal
        // After sealing, no screen is open.
        assertNull(minecraft.screen);
        assertTrue(player.getMainHandItem().is(ItemRegistration.POKE_MAIL_AIR_CLOSED.get()), player.getMainHandItem().toString());

        // The statistic is read first so the check is relative to whatever earlier tests left in
        // it.
        int read = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.MAIL_RECEIVED.get());
        // The list is cleared so that index 0 is the mail's text.
        player.getReceivedMessages().clear();
        launcher.playerAction("use");
        assertEquals("Hello", player.getReceivedMessages().get(0).getString());
        assertEquals(read + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.MAIL_RECEIVED.get()));
    }
}
