/*
 * Tests the challenge flow between two players on one test server. Before each test a second
 * player is joined over an in-memory connection and both parties get a level 50 Buizel with Water
 * Gun in slot 0; after each test that player is removed. The accept test drives the test player's
 * side through real client packets and completes the opponent's side by direct calls on the query
 * and team selection, then checks that both share one PvP battle. The decline test builds the
 * query with the builder and answers it with a decline packet.
 */
package com.pixelmonmod.pixelmon.battles;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelection;
import com.pixelmonmod.pixelmon.battles.api.rules.teamselection.TeamSelectionRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryManager;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryResponseState;
import com.pixelmonmod.pixelmon.battles.query.BattleQueryResult;
import com.pixelmonmod.pixelmon.comm.packetHandlers.KeyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query.AcceptDeclineBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.query.BattleQueryPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ConfirmTeamSelectPacket;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * One player challenges another by sending a Pokémon out at them; the other accepts or declines.
 */
class BattleQueryTest {
    private MinecraftServer server;
    private ServerPlayer player;
    private ServerPlayer joey;

    @BeforeEach
    void twoPlayers() throws Exception {
        server = TestGame.get().getServer();
        player = TestGame.get().getPlayer();
        joey = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Joey"));
        // The listener is built on one end of an in-memory connection and attaches itself to the
        // new player, which gives placeNewPlayer and packets sent to that player a connection to
        // use.
        new ServerGamePacketListenerImpl(server, Connection.memoryPair()[0], joey);
        server.getPlayerList().placeNewPlayer(joey);
        // Both parties need a Pokémon in slot 0, for sending out and for the team selection below.
        StorageProxy.getPartyNow(player).set(0, buizel());
        StorageProxy.getPartyNow(joey).set(0, buizel());
    }

    @AfterEach
    void joeyLeaves() {
        // Each test makes a new second player with a random UUID, so this one must leave the
        // shared server's player list.
        server.getPlayerList().remove(joey);
    }

    private static Pokemon buizel() {
        return PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(50).moves(AttackRegistry.WATER_GUN).build();
    }

    @Test
    void anAcceptedChallengeStartsTheBattleBetweenTheTwo() throws Exception {
        // The players stand three blocks apart along z, and the look target is 1.5 blocks above
        // the opponent's feet, so the key press below aims at them.
        player.teleportTo(100, 70, 100);
        joey.teleportTo(100, 70, 103);
        TestGame.get().playerAction("look 100 71.5 103");
        PacketDistributor.sendToServer(new KeyPacket(0));
        // One server tick after the key packet must be enough to create the query that the
        // following assertions read.
        server.tickServer();

        BattleQuery query = BattleQueryManager.getQuery(player);
        assertNotNull(query);
        assertSame(joey, query.getOpponent());
        // The query id the client last received must match the server's query, which shows the
        // opponent was told of this challenge.
        assertEquals(query.getUniqueId(), BattleQueryPacket.current.getQueryId());
        // The test player answers through its own client; the second player has no client, so its
        // answer is given straight to the query, and team selection begins only after both have
        // answered.
        PacketDistributor.sendToServer(new AcceptDeclineBattlePacket(query.getUniqueId(), BattleQueryResponseState.ACCEPT));
        query.acceptQuery(joey, BattleQueryResponseState.ACCEPT);

        TeamSelection selection = TeamSelectionRegistry.getTeamSelection(player);
        PacketDistributor.sendToServer(new ConfirmTeamSelectPacket(selection.getId(), List.of(StorageProxy.getPartyNow(player).get(0).getUUID())));
        // Team selection is confirmed the same way, by packet for the test player and by a direct
        // call for the second player, and only then do both players share a battle.
        selection.confirm(joey, List.of(StorageProxy.getPartyNow(joey).get(0).getUUID()));

        BattleController battle = BattleRegistry.getBattle(player);
        assertNotNull(battle);
        assertSame(battle, BattleRegistry.getBattle(joey));
        assertTrue(battle.isPvP());
        // The battle is force-ended so it does not outlast the test on the shared server.
        battle.endBattle(BattleEndCause.FORCE);
    }

    @Test
    void aDeclinedChallengeStartsNoBattle() {
        // This time the second player challenges, so it is the test player's client that answers
        // with the packet below.
        CompletableFuture<BattleQueryResult> result = BattleQuery.builder().singleBattle().challenger(joey).opponent(player).sendQuery();

        PacketDistributor.sendToServer(new AcceptDeclineBattlePacket(BattleQueryPacket.current.getQueryId(), BattleQueryResponseState.DECLINE));

        // No tick runs between the send and these checks, so the test depends on the decline being
        // handled during the send.
        assertTrue(result.isDone());
        assertNull(BattleQueryManager.getQuery(joey));
        assertNull(BattleRegistry.getBattle(player));
    }
}
