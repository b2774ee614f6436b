/*
 * Checks /redeemfossil as the started game's player: the fossils held are used up and come back as
 * level-1 Pokémon in the party. run clears the inbox, issues the command and returns all replies
 * joined by newlines. The party may fill after the command returns, so partyOf polls until the
 * expected count is reached before reading the slots. Tests that expect a Pokémon empty the party
 * first, and tests that leave a fossil in hand clear it at the end.
 */
package com.pixelmonmod.pixelmon.command.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * /redeemfossil typed by the started game's player: the fossils in hand become level-1 Pokémon in the party.
 */
class RedeemFossilCommandTest {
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

    /** The party's Pokémon once the command's work has added the given number. */
    private static List<Pokemon> partyOf(int count) throws InterruptedException {
        // At most 100 polls of 20 ms, about two seconds. If the count is never reached it returns
        // what is there, and the caller's get(0) or list comparison then fails.
        for (int wait = 0; wait < 100 && party.countAll() < count; wait++) {
            Thread.sleep(20);
        }
        List<Pokemon> pokemon = new ArrayList<>();
        // Walks the six slots in order, skipping empty ones, so the list is in slot order with no
        // gaps.
        for (int slot = 0; slot < 6; slot++) {
            if (party.get(slot) != null) {
                pokemon.add(party.get(slot));
            }
        }
        return pokemon;
    }

    private static void emptyParty() {
        for (int slot = 0; slot < 6; slot++) {
            party.set(slot, null);
        }
    }

    @Test
    void aFossilInHandBecomesItsPokemon() throws Exception {
        emptyParty();
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.HELIX_FOSSIL.get()));
        // "(1 held)" is the count in hand when the command ran.
        assertEquals("Restored Omanyte from your fossil (1 held)", run("redeemfossil"));
        Pokemon omanyte = partyOf(1).get(0);
        assertEquals("Omanyte", omanyte.getSpecies().getName());
        assertEquals(1, omanyte.getPokemonLevel());
        // The single fossil is used up, leaving the main hand empty.
        assertTrue(player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty());
    }

    @Test
    void generationEightHalvesArePairedAcrossTheHands() throws Exception {
        emptyParty();
        // Fish halves in the main hand and dino halves in the off hand together make Arctovish.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.FISH_FOSSIL.get(), 3));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ItemRegistration.DINO_FOSSIL.get(), 2));
        // With "all", as many pairs are restored as both hands allow: min(3, 2) = 2 Arctovish. The
        // reply reports the main hand's 3.
        assertEquals("Restored Arctovish from your fossil (3 held)", run("redeemfossil all"));
        assertEquals(List.of("Arctovish", "Arctovish"), partyOf(2).stream().map(pokemon -> pokemon.getSpecies().getName()).toList());
        // One fish half is left over in the main hand; the off hand's two dino halves are both
        // used.
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertTrue(player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());
        // Clears the leftover half so later tests do not start with a fossil in hand.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }

    @Test
    void withNoFossilInHandTheUsageIsGiven() {
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        // With nothing in hand the reply is the usage line, not a fossil message.
        assertEquals("Invalid command arguments\n/redeemfossil [all]", run("redeemfossil"));
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.FISH_FOSSIL.get()));
        // One half alone gets a hint about the missing half instead of the usage line.
        assertEquals("Hold the other half of the fossil in your off hand", run("redeemfossil"));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
    }
}
