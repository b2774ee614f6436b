/*
 * Walks a player through the starter choice across server and client. The party's starterPicked
 * flag and all six slots are cleared, the login handler fires, and a server tick lets the client
 * open ChooseStarterScreen. A button press then puts the pick in the party. A second pick packet
 * and a second login must change nothing, while the starter command opens the screen again and the
 * next pick lands in slot 1.
 */
package com.pixelmonmod.pixelmon.comm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.client.gui.starter.ChooseStarterScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ChooseStarterPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The starter from the start: a player without a starter picked is shown the Kanto starters after
 * logging in (the starter's login handler alone, not the storages' resend), the pick joins the party once
 * (knowing the moves of its level),
 * and /starter offers the list again.
 */
class StarterTest {

    @Test
    void aNewPlayerPicksAStarterOnceUntilStarterOffersItAgain() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Minecraft client = Minecraft.getInstance();
        // Cleared so the login handler treats the player as new, and the party is emptied so the
        // pick must land in slot 0.
        party.starterPicked = false;
        for (int slot = 0; slot < 6; slot++) {
            party.set(slot, null);
        }

        TickHandler.onPlayerLogin(new PlayerEvent.PlayerLoggedInEvent(player));
        // The tick lets the offer reach the client, which opens the screen.
        server.tickServer();
        ChooseStarterScreen screen = assertInstanceOf(ChooseStarterScreen.class, client.screen);
        List<String> names = screen.children().stream().map(widget -> ((Button) widget).getMessage().getString()).toList();
        assertEquals(List.of("Bulbasaur", "Charmander", "Squirtle"), names);
        ((Button) screen.children().get(1)).onPress();
        assertNull(client.screen);
        assertEquals("Charmander", party.get(0).getSpecies().getName());
        // Built at level 5 and knowing Ember, a move of that level.
        assertEquals(5, party.get(0).getPokemonLevel());
        assertTrue(party.get(0).getMoveset().hasAttack(AttackRegistry.EMBER));
        assertTrue(party.starterPicked);

        // the pick is taken once; a second login offers nothing
        PacketDistributor.sendToServer(new ChooseStarterPacket(0));
        assertNull(party.get(1));
        TickHandler.onPlayerLogin(new PlayerEvent.PlayerLoggedInEvent(player));
        server.tickServer();
        assertNull(client.screen);

        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "starter");
        // The last chat message the player received is the command's reply.
        assertEquals("Player may pick a starter again", player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());
        server.tickServer();
        ((Button) assertInstanceOf(ChooseStarterScreen.class, client.screen).children().get(2)).onPress();
        assertEquals("Squirtle", party.get(1).getSpecies().getName());
    }
}
