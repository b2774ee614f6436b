/*
 * Drives the /charms, /teraorb and /setraid commands as the started game's operator player and
 * checks two things: the reply text, and the state the commands leave behind. That state is read
 * from the server-side party storage and from the client-side copy held by ClientStorageManager.
 * Every command goes through run, which hands the text to the server's dispatcher and reads back
 * only what arrived during that call. Server and player are static and shared by both tests, so
 * party state such as charms or the Tera unlock carries from one test into the other.
 */
package com.pixelmonmod.pixelmon.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.charms.SetCharmStatePacket;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import standin.neoforge.Launcher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * /charms, /teraorb and /setraid typed by the started game's operator player: what the player is told, and
 * what reaches the party and the player's client.
 */
class GimmickCommandsTest {
    /**
     * Set once in start and reused by every test; both belong to the started game, not to a server
     * built here.
     */
    private static MinecraftServer server;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        Launcher game = TestGame.get();
        server = game.getServer();
        player = game.getPlayer();
    }

    /**
     * Returns the last message the player received while this command ran, or "" when it sent
     * nothing; when a command sends several messages only the final one is returned.
     */
    private static String run(String command) {
        List<Component> received = player.getReceivedMessages();
        // The inbox is not cleared, so counting first is what keeps an older message from being
        // mistaken for this command's reply.
        int before = received.size();
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return received.size() > before ? received.get(received.size() - 1).getString() : "";
    }

    @Test
    void charmsReachThePartyAndTheClient() {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // After "all", the Exp. Charm is AVAILABLE but not yet switched on, and the client's copy
        // agrees, so the give also reaches the client.
        assertEquals("Gave the Shiny Charm to 1 player(s)", run("charms give @s all"));
        assertEquals(CharmState.AVAILABLE, party.getCharmState(Charm.EXP_CHARM));
        assertEquals(CharmState.AVAILABLE, ClientStorageManager.charmStates().get(Charm.EXP_CHARM));

        // the charms tab switches an available charm on; a charm taken away stays off
        PacketDistributor.sendToServer(new SetCharmStatePacket(Charm.EXP_CHARM, CharmState.ACTIVE));
        // The packet is sent from the client side; the ACTIVE state shows up again in the client's
        // copy once the server has applied it.
        assertEquals(CharmState.ACTIVE, ClientStorageManager.charmStates().get(Charm.EXP_CHARM));
        assertEquals("Took the Exp. Charm from 1 player(s)", run("charms take @s pixelmon:exp"));
        // Taking the charm moves it straight to DISABLED on the client as well, not back to
        // AVAILABLE.
        assertEquals(CharmState.DISABLED, ClientStorageManager.charmStates().get(Charm.EXP_CHARM));
        // The server refuses to activate a charm the party no longer has; the refusal surfaces
        // here as a RuntimeException out of sendToServer, and the party state stays DISABLED.
        assertThrows(RuntimeException.class, () -> PacketDistributor.sendToServer(new SetCharmStatePacket(Charm.EXP_CHARM, CharmState.ACTIVE)));
        assertEquals(CharmState.DISABLED, party.getCharmState(Charm.EXP_CHARM));
        // An unknown charm id gets a reply naming the id rather than a thrown command failure.
        assertEquals("Unknown charm: pixelmon:lucky", run("charms give @s pixelmon:lucky"));
    }

    @Test
    void teraOrbTogglesAndSetRaidRejectsWhatIsNoRaid() {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Locks the Tera unlock first, so the first /teraorb below gives the orb whatever earlier
        // tests left behind.
        party.lockTerastal();
        // With no target the command acts on its sender, and the same command toggles: the first
        // call gives, the second takes.
        assertEquals("Player gave a Tera Orb to Player", run("teraorb"));
        assertTrue(party.getMegaItemsUnlocked().canTerastallize());
        // The Tera Orb unlocks terastallizing only; mega evolution stays locked.
        assertFalse(party.getMegaItemsUnlocked().canMega());
        assertEquals("Took the Tera Orb from Player", run("teraorb"));
        assertFalse(party.getMegaItemsUnlocked().canTerastallize());

        // @s selects a player, which is not a den, so it is refused before the species is even
        // looked at.
        assertEquals("That entity is not a den", run("setraid @s 3 pikachu"));
        // Summons a den five blocks along z so that @n[type=pixelmon:den] below finds one; the
        // reply to this line is not checked.
        run("summon pixelmon:den ~ ~ ~5");
        assertEquals("Unknown species: notapokemon", run("setraid @n[type=pixelmon:den] 3 notapokemon"));
        // The raid type may come before the level; an unknown raid type has its own reply,
        // separate from an unknown species.
        assertEquals("Unknown raid type: pixelmon:ultra", run("setraid @n[type=pixelmon:den] pixelmon:ultra 3 pikachu"));
    }
}
