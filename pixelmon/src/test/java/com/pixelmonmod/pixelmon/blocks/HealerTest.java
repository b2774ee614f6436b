/*
 * Drives one full use of a healer block by a player and checks what each step changes. A level-10
 * Bulbasaur at 1 HP goes into party slot 0, and a white healer is set in the world. The console
 * action "use" opens the healer's screen. At that point the test checks the screen's health text,
 * the block entity's placed-ball state and the healers-used statistic. The action "close" then
 * shuts the screen, and the test expects the server party and the client's copy of it both at full
 * health and the healer freed.
 */
package com.pixelmonmod.pixelmon.blocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.HealerTileEntity;
import com.pixelmonmod.pixelmon.client.gui.GuiHealer;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * A healer used as a player does (the console's "use x y z", then "close").
 */
class HealerTest {

    @Test
    void aHealerTakesThePartyShowsItsHealthAndHealsItWhenItsScreenCloses() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        // The species are loaded before the builder below is given a species.
        PixelmonSpecies.loadFromClasspath();
        Pokemon hurt = PokemonBuilder.builder().species(PixelmonSpecies.BULBASAUR).level(10).build();
        // One HP makes the healing visible and gives the screen a known "1/max" text to look for.
        hurt.setHealth(1);
        StorageProxy.getPartyNow(player).set(0, hurt);
        BlockPos pos = new BlockPos(470, 64, -430);
        player.serverLevel().setBlock(pos, BlockRegistration.WHITE_HEALER.get().defaultBlockState(), 3);
        // An empty hand keeps the use from being an item's use.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // Clears any screen a previous test left open, so the assertInstanceOf below sees only the
        // screen this use opened.
        Minecraft.getInstance().setScreen(null);
        // The statistic persists in the shared game across tests, so it is read first and the
        // check after the use expects exactly one more.
        int used = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.HEALERS_USED.get());

        launcher.playerAction("use 470 64 -430");
        assertInstanceOf(GuiHealer.class, Minecraft.getInstance().screen);
        // The quotes are part of the match: with a max health of 30 the screen text must hold
        // "1/30" in quotes, and the full screen text is the failure message.
        assertTrue(launcher.screenView().contains("\"1/" + hurt.getMaxHealth() + "\""), launcher.screenView());
        HealerTileEntity healer = (HealerTileEntity) player.serverLevel().getBlockEntity(pos);
        assertTrue(healer.beingUsed && healer.allPlaced);
        // The ball of party slot 0 is shown in the healer's first ball slot.
        assertEquals(hurt.getBall(), healer.pokeballType[0]);
        assertEquals(used + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.HEALERS_USED.get()));

        launcher.playerAction("close");
        assertNull(Minecraft.getInstance().screen);
        assertEquals(hurt.getMaxHealth(), StorageProxy.getPartyNow(player).get(0).getHealth());
        // Healing must reach the client's party copy as well as the server storage.
        assertEquals(hurt.getMaxHealth(), ClientStorageManager.party().get(0).getHealth());
        assertFalse(healer.beingUsed);
        // Closing empties the ball slot that the use filled.
        assertNull(healer.pokeballType[0]);
    }
}
