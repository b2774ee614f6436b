/*
 * Tests how the display block entity's lock controls the swap, open and update packets. Each test
 * places a fresh PokeDisplayTileEntity at its own position in the player's level, so the two tests
 * never share a display. Swap and update packets take effect only while the display is locked to
 * the sending player. A successful swap moves the party Pokémon onto the display and frees the
 * lock, and closing the editor frees it as well.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.statueEditor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.blocks.tileentity.PokeDisplayTileEntity;
import com.pixelmonmod.pixelmon.client.gui.statueEditor.PokeDisplayEditor;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/**
 * The 006 Poké display packets: the server opens the editor of a display locked for the player, a
 * party Pokémon goes onto it, and closing the editor frees it.
 */
class PokeDisplayPacketsTest {

    @Test
    void aPartyPokemonGoesOntoTheDisplayTheEditorWasOpenedFor() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        BlockPos pos = new BlockPos(460, 64, -420);
        PokeDisplayTileEntity display = new PokeDisplayTileEntity(pos, BlockRegistration.POKE_DISPLAY.get().defaultBlockState());
        player.serverLevel().setBlockEntity(display);
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon buizel = PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(5).build();
        // Slot 5 is the slot that every swap packet below names.
        party.set(5, buizel);

        // Another player's editing locks the display against this one.
        display.setLocked(new ServerPlayer(player.getServer(), player.serverLevel(), new GameProfile(UUID.randomUUID(), "Joey")));
        // Sent while another player holds the lock, so nothing moves: the Pokémon stays in slot 5
        // and the display stays empty.
        PacketDistributor.sendToServer(new PokeDisplaySwapPacket(pos, 5));
        assertSame(buizel, party.get(5));
        assertFalse(display.getStoredPoke().isPresent());

        display.setLocked(player);
        // The server tells the client to open the editor for this position; the screen check below
        // confirms it arrived.
        PacketDistributor.sendToPlayer(player, new PokeDisplayOpenPacket(pos));
        assertInstanceOf(PokeDisplayEditor.class, Minecraft.getInstance().screen);
        PacketDistributor.sendToServer(new PokeDisplaySwapPacket(pos, 5));
        assertSame(buizel, display.getStoredPoke().orElseThrow());
        assertNull(party.get(5));
        // The swap has also freed the lock, so the display can be claimed again.
        assertFalse(display.isLocked());

        // Locks the display again for a second editor session, which is closed without a swap.
        display.setLocked(player);
        PacketDistributor.sendToPlayer(player, new PokeDisplayOpenPacket(pos));
        // Closing from the client must free the display, while the Pokémon from the earlier swap
        // stays on it.
        Minecraft.getInstance().screen.onClose();
        assertFalse(display.isLocked());
        assertTrue(display.getStoredPoke().isPresent());
    }

    @Test
    void theEditorChangesTheShownPokemonOnlyWhileItHoldsTheLock() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        BlockPos pos = new BlockPos(462, 64, -420);
        PokeDisplayTileEntity display = new PokeDisplayTileEntity(pos, BlockRegistration.POKE_DISPLAY.get().defaultBlockState());
        player.serverLevel().setBlockEntity(display);
        // Starts with a Rattata in its base form, which the unlocked update below must leave
        // unchanged.
        display.setStoredPoke(PokemonBuilder.builder().species(PixelmonSpecies.RATTATA).level(5).build());

        // No lock is held yet, so this form change is ignored and the form stays base.
        PacketDistributor.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetForm, display, "alolan"));
        assertEquals("base", display.getStoredPoke().orElseThrow().getForm().getName());

        display.setLocked(player);
        PacketDistributor.sendToServer(new PokeDisplayUpdatePacket(EnumStatuePacketMode.SetForm, display, "alolan"));
        assertEquals("alolan", display.getStoredPoke().orElseThrow().getForm().getName());
        // After the change the stored Pokémon shows alolan while getOriginalForm still gives base,
        // so the two are kept separately.
        assertEquals("base", display.getOriginalForm().getName());
    }
}
