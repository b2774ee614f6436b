/*
 * Runs the older commands that are joined to PixelCommand, as the started game's player, and
 * compares the full text each sends back. run clears the inbox first and joins every message
 * received with newlines, so a reply made of an error plus a usage line compares as two lines. The
 * party is fetched once and shared by all tests, so each test sets the slots it depends on. Tests
 * that need a second player create one with a packet listener over an in-memory connection, place
 * it in the player list, and remove it in finally.
 */
package com.pixelmonmod.pixelmon.command.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The older-version commands joined to PixelCommand, typed by the started game's player.
 */
class OlderCommandsTest {
    private static Launcher launcher;
    private static ServerPlayer player;
    /**
     * The started player's party, shared by every test; slots written in one test remain for the
     * next.
     */
    private static PlayerPartyStorage party;

    @BeforeAll
    static void start() throws Exception {
        launcher = TestGame.get();
        player = launcher.getPlayer();
        party = StorageProxy.getPartyNow(player);
    }

    private static String run(String command) {
        // Clearing first means the returned text holds only this command's messages; a command
        // that sends nothing returns "".
        player.getReceivedMessages().clear();
        launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return String.join("\n", player.getReceivedMessages().stream().map(message -> message.getString()).toList());
    }

    @Test
    void poketestMatchesTheSlotAgainstTheSpec() {
        // Party index 0 holds the species for dex 138, which the replies below name as Omanyte;
        // index 1 is emptied for the empty-slot case.
        party.set(0, PokemonFactory.create(PixelmonSpecies.fromNationalDex(138)));
        party.set(1, null);
        // Slots are typed 1-based: "1" reads party index 0 and "2" reads the emptied index 1.
        assertEquals("Omanyte matches the spec", run("poketest 1 omanyte"));
        // The player name may come before the slot; "Player" is the started player's own name.
        assertEquals("Omanyte does not match the spec", run("poketest Player 1 pikachu"));
        assertEquals("Player has nothing in that slot", run("poketest 2 omanyte"));
        // With no spec after the slot, the reply is the generic error followed by the usage line.
        assertEquals("Invalid command arguments\n/poketest [player] <slot> <specs...>", run("poketest 1"));
    }

    @Test
    void poketakeMovesThePokemonIntoTheSendersParty() {
        ServerPlayer misty = new ServerPlayer(launcher.getServer(), launcher.getServer().overworld(), new GameProfile(UUID.randomUUID(), "Misty"));
        // Creating the listener gives Misty a connection over one end of an in-memory pair before
        // she is placed in the player list.
        new ServerGamePacketListenerImpl(launcher.getServer(), Connection.memoryPair()[0], misty);
        launcher.getServer().getPlayerList().placeNewPlayer(misty);
        try {
            // Empties all six of the sender's slots so the taken Pokémon lands in index 0, which
            // the later assertion reads.
            for (int slot = 0; slot < 6; slot++) {
                party.set(slot, null);
            }
            // Misty's index 2 is typed as slot 3 in the command, since slots are 1-based.
            StorageProxy.getPartyNow(misty).set(2, PokemonFactory.create(PixelmonSpecies.fromNationalDex(120)));
            assertEquals("Took Staryu from Misty", run("poketake Misty 3"));
            assertNull(StorageProxy.getPartyNow(misty).get(2));
            assertEquals("Staryu", party.get(0).getSpecies().getName());
            // The same slot again is now empty, because the first take removed the Pokémon from
            // Misty's party.
            assertEquals("Misty has nothing in that slot", run("poketake Misty 3"));
            // A slot that is not a number gets its own reply that quotes the text typed.
            assertEquals("Invalid party slot: x", run("poketake Misty x"));
        } finally {
            // Removes Misty so later tests do not see a second player online.
            launcher.getServer().getPlayerList().remove(misty);
        }
    }

    @Test
    void shinycharmGivesAndTakesTheCharm() {
        // With no argument the sender is both giver and receiver, so both the receiver's notice
        // and the giver's confirmation arrive, in that order.
        assertEquals("You received the Shiny Charm!\nPlayer gave the Shiny Charm to Player", run("shinycharm"));
        // This command leaves the charm ACTIVE directly, unlike /charms give, which leaves it
        // AVAILABLE.
        assertEquals(CharmState.ACTIVE, party.getCharmState(Charm.SHINY_CHARM));
        assertEquals("Your Shiny Charm was taken away\nPlayer took the Shiny Charm from Player", run("shinycharm remove"));
        assertEquals(CharmState.DISABLED, party.getCharmState(Charm.SHINY_CHARM));
        // Too many arguments fall back to the usage line.
        assertEquals("Invalid command arguments\n/shinycharm [player]", run("shinycharm Player remove now"));
    }

    @Test
    void spectestMatchesThePokemonLookedAt() throws Exception {
        // Moves the player away from other tests' entities; the Omanyte is placed three blocks
        // along z from the player.
        player.teleportTo(300, 70, 300);
        PixelmonEntity omanyte = new PixelmonEntity(player.level(), PokemonFactory.create(PixelmonSpecies.fromNationalDex(138)));
        omanyte.setPos(300, 70, 303);
        player.level().addFreshEntity(omanyte);
        try {
            // Looks at a point 0.2 above the entity's base so the line of sight hits its body.
            launcher.playerAction("look 300 70.2 303");
            assertEquals("The Pokémon matches the specification.", run("spectest omanyte"));
            assertEquals("The Pokémon does not match the specification.", run("spectest pikachu"));
            // Looking 20 blocks higher misses the entity, so there is no target.
            launcher.playerAction("look 300 90 303");
            assertEquals("You are not looking at anything.", run("spectest omanyte"));
            // A missing spec gets its own message rather than the usage line.
            assertEquals("Give a specification to test.", run("spectest"));
        } finally {
            // Removes the entity even when an assertion fails, so later look-based checks are not
            // affected by it.
            omanyte.discard();
        }
    }

    @Test
    void pokebattleStartsABattleBetweenTheTwoPlayers() {
        ServerPlayer joey = new ServerPlayer(launcher.getServer(), launcher.getServer().overworld(), new GameProfile(UUID.randomUUID(), "Joey"));
        new ServerGamePacketListenerImpl(launcher.getServer(), Connection.memoryPair()[0], joey);
        launcher.getServer().getPlayerList().placeNewPlayer(joey);
        try {
            party.set(0, PokemonFactory.create(PixelmonSpecies.fromNationalDex(138)));
            StorageProxy.getPartyNow(joey).set(0, PokemonFactory.create(PixelmonSpecies.fromNationalDex(120)));
            assertEquals("A player cannot battle themselves.", run("pokebattle Player Player"));
            // Only the first line of the reply is compared; the trailing 5 is the level cap used
            // for the battle.
            assertEquals("Started a battle between Player and Joey.", run("pokebattle Player Joey 5").lines().findFirst().orElseThrow());
            BattleController battle = BattleRegistry.getBattle(player);
            // Both players are registered to the same battle controller.
            assertSame(battle, BattleRegistry.getBattle(joey));
            // the level cap holds both sides' Pokémon at that level for the battle
            assertEquals(5, battle.getParticipantForEntity(joey).allPokemon[0].getPokemonLevel());
            // A second battle is refused while the first still runs.
            assertEquals("Player is already in a battle.", run("pokebattle Player Joey"));
            // Ends the battle so the started player is free for later tests.
            battle.endBattle(BattleEndCause.FORCE);
        } finally {
            launcher.getServer().getPlayerList().remove(joey);
        }
    }

    @Test
    void givepixelspriteGivesTheSpeciesSprite() {
        // Empties the inventory so only the sprites given below are counted.
        Collections.fill(player.getInventory().items, ItemStack.EMPTY);
        // A successful give sends no message.
        assertEquals("", run("givepixelsprite pikachu"));
        // A sprite resource path is also accepted; the assertion below shows this one yields
        // Bulbasaur.
        assertEquals("", run("givepixelsprite pixelmon:sprites/pokemon/001"));
        // Sprites fill the inventory in the order they were given, and each one reads back as its
        // species.
        assertEquals(List.of("Pikachu", "Bulbasaur"), player.getInventory().items.stream().filter(stack -> !stack.isEmpty())
                .map(stack -> SpriteItemHelper.getPokemon(stack).orElseThrow().getSpecies().getName()).toList());
        // An unknown name gets the usage line, which lists both accepted forms.
        assertEquals("givepixelsprite [pixelmon:sprites/pokemon/001] / [PokemonName]", run("givepixelsprite nobody"));
    }

    @Test
    void givepixelspriteSendsTheUsageForAPathOfNoSpecies() {
        // A path whose last part names no species is answered with the same usage line.
        assertEquals("givepixelsprite [pixelmon:sprites/pokemon/001] / [PokemonName]", run("givepixelsprite pixelmon:sprites/pokemon/nobody"));
    }

    @Test
    void tmsListsTheTmMovesOfTheSpecies() {
        assertTrue(run("tms 1").startsWith("TM moves of Bulbasaur:\nAcid Spray\u00a7a, Body Slam\u00a7a, Bullet Seed"));
        assertEquals("Unknown Pokémon: nobody", run("tms nobody"));
        assertEquals("Unknown Pokémon: 0", run("tms 0")); // dex 0 is the Pokédex's placeholder, no species
    }
}
