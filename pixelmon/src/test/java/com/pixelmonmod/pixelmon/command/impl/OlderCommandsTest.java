package com.pixelmonmod.pixelmon.command.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;

import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The older-version commands joined to PixelCommand, typed by the started game's player.
 */
class OlderCommandsTest {
    private static Launcher launcher;
    private static ServerPlayer player;
    private static PlayerPartyStorage party;

    @BeforeAll
    static void start() throws Exception {
        launcher = TestGame.get();
        player = launcher.getPlayer();
        party = StorageProxy.getPartyNow(player);
    }

    private static String run(String command) {
        player.getReceivedMessages().clear();
        launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return String.join("\n", player.getReceivedMessages().stream().map(message -> message.getString()).toList());
    }

    @Test
    void poketestMatchesTheSlotAgainstTheSpec() {
        party.set(0, PokemonFactory.create(PixelmonSpecies.fromNationalDex(138)));
        party.set(1, null);
        assertEquals("Omanyte matches the spec", run("poketest 1 omanyte"));
        assertEquals("Omanyte does not match the spec", run("poketest Player 1 pikachu"));
        assertEquals("Player has nothing in that slot", run("poketest 2 omanyte"));
        assertEquals("Invalid command arguments\n/poketest [player] <slot> <specs...>", run("poketest 1"));
    }

    @Test
    void poketakeMovesThePokemonIntoTheSendersParty() {
        ServerPlayer misty = new ServerPlayer(launcher.getServer(), launcher.getServer().overworld(), new GameProfile(UUID.randomUUID(), "Misty"));
        new ServerGamePacketListenerImpl(launcher.getServer(), Connection.memoryPair()[0], misty);
        launcher.getServer().getPlayerList().placeNewPlayer(misty);
        try {
            for (int slot = 0; slot < 6; slot++) {
                party.set(slot, null);
            }
            StorageProxy.getPartyNow(misty).set(2, PokemonFactory.create(PixelmonSpecies.fromNationalDex(120)));
            assertEquals("Took Staryu from Misty", run("poketake Misty 3"));
            assertNull(StorageProxy.getPartyNow(misty).get(2));
            assertEquals("Staryu", party.get(0).getSpecies().getName());
            assertEquals("Misty has nothing in that slot", run("poketake Misty 3"));
            assertEquals("Invalid party slot: x", run("poketake Misty x"));
        } finally {
            launcher.getServer().getPlayerList().remove(misty);
        }
    }

    @Test
    void shinycharmGivesAndTakesTheCharm() {
        assertEquals("You received the Shiny Charm!\nPlayer gave the Shiny Charm to Player", run("shinycharm"));
        assertEquals(CharmState.ACTIVE, party.getCharmState(Charm.SHINY_CHARM));
        assertEquals("Your Shiny Charm was taken away\nPlayer took the Shiny Charm from Player", run("shinycharm remove"));
        assertEquals(CharmState.DISABLED, party.getCharmState(Charm.SHINY_CHARM));
        assertEquals("Invalid command arguments\n/shinycharm [player]", run("shinycharm Player remove now"));
    }

    @Test
    void tmsListsTheTmMovesOfTheSpecies() {
        assertEquals("TM moves of Bulbasaur:\nBulbasaur learns no TM moves", run("tms 1"));
        assertEquals("Unknown Pokémon: nobody", run("tms nobody"));
    }
}
