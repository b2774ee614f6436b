/*
 * Tests spectating: a second player, joined over an in-memory connection, is put in a wild battle,
 * and the test player asks to watch it by packet. The checks cover both the server, where the
 * battle lists the spectator and the registry returns that battle for them, and the client's
 * battle manager. The test then ticks the server, choosing the second player's move whenever it is
 * asked, until the battle ends or 100 ticks pass, and checks that the client is no longer
 * spectating.
 */
package com.pixelmonmod.pixelmon.battles;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.RequestSpectatePacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.UUID;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BattleSpectatingTest {

    @Test
    void aPlayerWatchesAnotherPlayersBattleToItsEnd() throws Exception {
        MinecraftServer server = TestGame.get().getServer();
        ServerPlayer player = TestGame.get().getPlayer();
        ServerPlayer joey = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Joey"));
        // The listener is built on one end of an in-memory connection and attaches itself to the
        // player, so it can be placed on the server and join a battle.
        new ServerGamePacketListenerImpl(server, Connection.memoryPair()[0], joey);
        server.getPlayerList().placeNewPlayer(joey);
        BattleParticipant joeySide = new PlayerParticipant(joey, PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(50).moves(AttackRegistry.WATER_GUN).build());
        BattleController battle = BattleBuilder.builder().teamOne(joeySide)
                .teamTwo(new WildPixelmonParticipant(new PixelmonEntity(joey.level(), PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).moves(AttackRegistry.SPLASH).build())))
                .start(server.registryAccess()).join();

        // The request names the player whose battle to watch, by UUID.
        PacketDistributor.sendToServer(new RequestSpectatePacket(joey.getUUID()));
        assertTrue(battle.isSpectating(player));
        assertSame(battle, BattleRegistry.getBattle(player));
        assertTrue(ClientProxy.battleManager.isSpectating);
        // The client must be showing this battle, matched by its index.
        assertTrue(ClientProxy.battleManager.isCurrentBattle(battle.battleIndex()));

        // The cap of 100 ticks makes a battle that never ends fail the check below instead of
        // looping forever.
        for (int tick = 0; tick < 100 && !battle.battleEnded(); tick++) {
            // The second player has no client, so its move is chosen here whenever its side is
            // waiting for an action.
            if (joeySide.getWait()) {
                new AttackBattleAction(joeySide.controlledPokemon.getFirst().getPokemonUUID(), 0, new boolean[][]{{false}, {true}}, false, false).execute(battle, joeySide);
            }
            server.tickServer();
        }
        assertTrue(battle.battleEnded());
        assertFalse(ClientProxy.battleManager.isSpectating);
        assertTrue(ClientProxy.battleManager.battleEnded());
        // The second player is removed so it does not stay on the shared server.
        server.getPlayerList().remove(joey);
    }
}
