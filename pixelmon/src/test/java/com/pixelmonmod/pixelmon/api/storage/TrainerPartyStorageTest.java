/*
 * Creates a trainer NPC in the test game's level and checks the party it owns: a
 * TrainerPartyStorage keyed by the trainer's UUID and linked back to the trainer. Sending that
 * party to the player replaces what the client-side trainer list held. The list is seeded with a
 * Magikarp first, so the check shows the old entry is gone.
 */
package com.pixelmonmod.pixelmon.api.storage;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A trainer NPC's party in the started game, sent to the player's client.
 */
class TrainerPartyStorageTest {
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        // The player and its level are shared by every test, and species are loaded after the game
        // starts.
        player = TestGame.get().getPlayer();
        PixelmonSpecies.loadFromClasspath();
    }

    @Test
    void aTrainersPartyIsKeptByItsUUIDAndSentToAPlayerAfterClearingTheOldOne() {
        NPCTrainer trainer = new NPCTrainer(EntityRegistration.NPC_2.get(), player.level());
        // assertInstanceOf returns the party already cast, so trainer-specific getters can be
        // called on it.
        TrainerPartyStorage party = assertInstanceOf(TrainerPartyStorage.class, trainer.getParty());
        assertEquals(trainer.getUUID(), party.getUniqueId());
        assertSame(trainer, party.getTrainer());

        Pokemon onix = PokemonBuilder.builder().species(PixelmonSpecies.ONIX).level(14).build();
        Pokemon golem = PokemonBuilder.builder().species(PixelmonSpecies.GOLEM).level(12).build();
        party.set(0, onix);
        // Slot 1 stays empty, so the client must receive only the filled slots in slot order:
        // Onix, then Golem.
        party.set(2, golem);
        // A leftover entry that the send must clear away.
        ClientStorageManager.trainerPokemon().add(PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).build());

        party.sendCacheToPlayer(player);
        List<Pokemon> seen = ClientStorageManager.trainerPokemon();
        assertEquals(List.of(onix.getUUID(), golem.getUUID()), seen.stream().map(Pokemon::getUUID).toList());
        // The level arrives with each Pokémon: Onix's is 14.
        assertEquals(14, seen.get(0).getPokemonLevel());
    }
}
