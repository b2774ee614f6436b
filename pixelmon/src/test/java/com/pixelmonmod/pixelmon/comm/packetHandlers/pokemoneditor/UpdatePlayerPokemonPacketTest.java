/*
 * Sends the editor's save packet from the client, then checks the edited player's party on the
 * server and the editor's copy in ServerStorageDisplay.editedPokemon. The target player is read
 * from ServerStorageDisplay.editedPlayer, which is set before any packet is sent. The editor
 * permission is registered before that.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/**
 * 006's editor save packet: a Pokémon edited for a player goes into their party (a free slot, or the
 * slot named), and the editor is sent the slot as it now is.
 */
class UpdatePlayerPokemonPacketTest {

    @Test
    void anEditedPokemonGoesIntoTheEditedPlayersParty() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        PlayerHelper.registerPermission("pixelmon.pokemoneditor.use");
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Empties the party and puts one Pokémon in slot 0, so the first free slot is 1.
        for (int i = 0; i < 6; i++) party.set(i, null);
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).level(5).build());
        ServerStorageDisplay.editedPlayer = player.getUUID();

        Pokemon buizel = PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(30).build();
        // No slot is given, so the Buizel goes into the first free slot, 1, and the editor's copy
        // of slot 1 must match.
        PacketDistributor.sendToServer(new UpdatePlayerPokemonPacket(buizel));
        assertEquals(buizel.getUUID(), party.get(1).getUUID());
        assertEquals(buizel.getUUID(), ServerStorageDisplay.editedPokemon.get(1).getUUID());

        Pokemon eevee = PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).level(40).build();
        // Slot 0 is named, so the new Eevee replaces the one already there instead of taking a
        // free slot.
        PacketDistributor.sendToServer(new UpdatePlayerPokemonPacket(eevee, 0));
        assertEquals(eevee.getUUID(), party.get(0).getUUID());
        assertEquals(eevee.getUUID(), ServerStorageDisplay.editedPokemon.get(0).getUUID());
    }
}
