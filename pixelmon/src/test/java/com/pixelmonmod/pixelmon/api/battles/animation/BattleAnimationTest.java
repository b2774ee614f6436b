/*
 * Plays battle animations decoded from JSON in a live battle and ticks the server by hand to check
 * their timing. A battle-blocking action holds up the turn until it has played and the client has
 * acknowledged it. An acknowledgement that never comes ends when its timeout runs out. An attack
 * movement brings its user back to where it started. Each test's battle is kept in a field, so the
 * AfterEach hook can force it to end even after a failed assertion.
 */
package com.pixelmonmod.pixelmon.api.battles.animation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;
import com.pixelmonmod.TestBattles;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import net.neoforged.neoforge.network.PacketDistributor;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import net.minecraft.resources.RegistryOps;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import standin.neoforge.Launcher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * A battle animation (as data writes it) played in a battle of the started game, whose start reached the
 * player's client: the server runs its timeline and asks the client to acknowledge the client-side action, and
 * the battle waits until the action has played and the client answered, or the acknowledgement timed out.
 */
class BattleAnimationTest {
    /**
     * The battle the current test started, read by end(); null until a test starts one.
     */
    private BattleController battle;

    /**
     * One blocking, queued action on the given channel, running from tick 0 to 10, that hides the
     * pokemon_info element for 10 ticks. The client acknowledgement times out after the given
     * number of ticks, with the finish_action policy.
     */
    private static String animation(String channel, int timeoutTicks) {
        return """
                {"trigger": [], "condition": {"type": "pixelmon:true"}, "markers": {},
                 "actions": [{"channel": "%s", "from": 0, "to": 10, "policy": "queue", "blocks_battle": true,
                              "client_acknowledge": {"timeout_ticks": %d, "timeout_policy": "finish_action"},
                              "action": {"type": "pixelmon:ui_visibility", "elements": ["pokemon_info"], "visible": false, "duration_ticks": 10}}]}
                """.formatted(channel, timeoutTicks);
    }

    /**
     * Puts a level 50 Lucario that only knows Earthquake in party slot 0 and adds a level 5
     * Magikarp three blocks along z from the player as the wild foe. join() blocks until the
     * battle has started, so the caller gets a running controller.
     */
    private BattleController startBattle(Launcher game) {
        ServerPlayer player = game.getPlayer();
        Pokemon lucario = PokemonBuilder.builder().species(PixelmonSpecies.LUCARIO).level(50).moves(AttackRegistry.EARTHQUAKE).build();
        StorageProxy.getPartyNow(player).set(0, lucario);
        PixelmonEntity wild = new PixelmonEntity(player.level(), PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).moves(AttackRegistry.SPLASH).build());
        wild.setPos(player.getX(), player.getY(), player.getZ() + 3);
        player.level().addFreshEntity(wild);
        this.battle = BattleBuilder.builder().teamOne(new PlayerParticipant(player, lucario)).teamTwo(new WildPixelmonParticipant(wild))
                .start(game.getServer().registryAccess()).join();
        return this.battle;
    }

    /**
     * Parsing with RegistryOps over the server's registries lets registry references in the JSON,
     * such as the action and condition types, resolve. getOrThrow fails the test at once on a
     * malformed document.
     */
    private static BattleAnimation decode(MinecraftServer server, String json) {
        return BattleAnimation.CODEC.parse(RegistryOps.create(JsonOps.INSTANCE, server.registryAccess()), JsonParser.parseString(json)).getOrThrow();
    }

    @AfterEach
    void end() {
        // Only a battle that is still running is force-ended, because a battle may already have
        // ended by itself during the test.
        if (this.battle != null && !this.battle.battleEnded()) this.battle.endBattle(BattleEndCause.FORCE);
    }

    @Test
    void theBattleWaitsForTheAnimationAndTheClientsAcknowledgement() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        BattleController battle = startBattle(game);
        // The acknowledgement comes from the player's client, so the client must already know this
        // battle before the animation plays.
        assertTrue(ClientProxy.battleManager.isCurrentBattle(battle.battleIndex()));
        decode(server, animation("ui", 200)).play(battle, null, null, null);
        BattleParticipant side = battle.getParticipantForEntity(game.getPlayer());
        PixelmonWrapper lucario = side.controlledPokemon.getFirst();
        // Sends the player's choice the way the client would: an attack with Lucario's first move
        // slot.
        PacketDistributor.sendToServer(new BattleActionPacket(battle.battleIndex(), new AttackBattleAction(lucario.getPokemonUUID(), 0, new boolean[][]{{false}, {true}}, false, false)));

        // the player has chosen, but the turn waits while the blocking action plays
        for (int i = 0; i < 5; i++) server.tickServer();
        // Five ticks is inside the 10-tick action, so the channel is still busy and the turn
        // counter is still 0 even though a move was chosen.
        assertTrue(battle.isBattleAnimationChannelBusy("ui"));
        assertEquals(0, battle.battleTurn());
        // once it has played, the player's client acknowledges it and the turn runs
        for (int i = 0; i < 10; i++) server.tickServer();
        assertFalse(battle.isBattleAnimationChannelBusy("ui"));
        // Either result is accepted, because once the turn runs, a level 50 Earthquake may knock
        // out the level 5 Magikarp and end the battle.
        assertTrue(battle.battleTurn() > 0 || battle.battleEnded());
    }

    @Test
    void anUnansweredAcknowledgementTimesOut() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        BattleController battle = startBattle(game);
        // a client handler that takes the channel's requests and never answers
        ClientProxy.battleManager.animationSession().acknowledgements().register("held", packet -> {
        });
        // Here the acknowledgement times out after 20 ticks, and the action itself lasts 10 ticks.
        decode(server, animation("held", 20)).play(battle, null, null, null);

        // the action has played (10 ticks), the acknowledgement is still awaited
        for (int i = 0; i < 15; i++) server.tickServer();
        // Fifteen ticks is past the action's 10 but short of the 20-tick timeout, so only the
        // missing answer keeps the channel busy.
        assertTrue(battle.isBattleAnimationChannelBusy("held"));
        // its 20 ticks run out: the action is finished without the answer
        for (int i = 0; i < 10; i++) server.tickServer();
        // After 25 ticks in total the timeout has run out, and the finish_action policy frees the
        // channel without an answer.
        assertFalse(battle.isBattleAnimationChannelBusy("held"));
    }

    @Test
    void anAttackMovementOfAnOddDurationBringsTheUserBackToWhereItStarted() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        BattleParticipant side = TestBattles.battle(-600, false, PixelmonSpecies.MAGIKARP, 5, AttackRegistry.SPLASH,
                PokemonBuilder.builder().species(PixelmonSpecies.LUCARIO).level(50).moves(AttackRegistry.EARTHQUAKE).build());
        // Stored in the field as well, so the AfterEach hook ends this battle too.
        BattleController battle = this.battle = side.bc;
        PixelmonWrapper lucario = side.controlledPokemon.getFirst();
        // The position is taken before the animation plays, to compare against after the movement.
        Vec3 start = lucario.getEntity().position();
        // A 5-tick movement, which is an odd length, on a non-blocking channel. Lucario is the
        // user and its first opponent is the target.
        decode(server, """
                {"trigger": [], "condition": {"type": "pixelmon:true"}, "markers": {},
                 "actions": [{"channel": "move", "from": 0, "to": 5, "policy": "queue", "blocks_battle": false,
                              "client_acknowledge": {"timeout_ticks": 20, "timeout_policy": "finish_action"},
                              "action": {"type": "pixelmon:attack_movement", "duration_ticks": 5}}]}
                """).play(battle, lucario, lucario.getOpponentPokemon().getFirst(), null);

        for (int i = 0; i < 10; i++) server.tickServer();
        // Ten ticks is well past the 5-tick movement. The user must be back within 1e-9 of its
        // start, so the outward and return parts cancel even though 5 ticks does not split evenly.
        assertEquals(0.0, lucario.getEntity().position().distanceTo(start), 1.0E-9);
    }
}
