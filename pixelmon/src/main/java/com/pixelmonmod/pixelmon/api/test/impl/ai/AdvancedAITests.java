/*
 * Battle tests for the switching choices of the advanced battle AI. In each test player1 is driven
 * by that AI and player2 is scripted; only player2 is given actions inside takeFullTurn, so
 * player1's move or switch comes from the AI. The scenarios cover bringing a Poison type in onto
 * Toxic Spikes, passing over a team member that Stealth Rock would knock out, switching out
 * against a targeted Drain Punch, and leaving the field under Perish Song. Each test checks which
 * team member ended up on the field and which did not.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ai;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StealthRock;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

import net.neoforged.neoforge.server.ServerLifecycleHooks;

@BattleTestClass
public class AdvancedAITests {

    @BattleTest
    public static CompletableFuture<TestResult> testSwitchesPoisonTypesIntoToxicSpikes(BattleTestHelper helper) {
        // Stoutland leads and is expected to leave. Nickit and Shroodle both know only Knock Off,
        // so their moves do not set them apart and the choice between them must rest on the
        // Pokemon themselves.
        Pokemon stoutland = helper.createDefaultPokemon(PixelmonSpecies.STOUTLAND)
                .moves(AttackRegistry.TACKLE, AttackRegistry.TAKE_DOWN)
                .build();
        Pokemon nickit = helper.createDefaultPokemon(PixelmonSpecies.NICKIT)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();
        Pokemon shroodle = helper.createDefaultPokemon(PixelmonSpecies.SHROODLE)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();

        Pokemon duskull = helper.createDefaultPokemon(PixelmonSpecies.DUSKULL)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(stoutland, nickit, shroodle);
        // The advanced AI is built from the running server's registry access, so these tests need
        // a live server. It is attached before the battle starts.
        player1.setBattleAI(BattleAI.getAdvancedAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(duskull);
        // Every test in this file sets GEN_MODE to None for the battle, along with forced chance
        // and no critical hits.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    // Toxic Spikes is applied twice to player1's side, with player2's active
                    // battler passed as the source. This happens before any turn, so the hazard is
                    // already there when the AI picks its action.
                    player1.asWrapper().addTeamStatus(new ToxicSpikes(), player2.asWrapper());
                    player1.asWrapper().addTeamStatus(new ToxicSpikes(), player2.asWrapper());
                    // Only player2's action is given, so the AI must decide player1's switch this
                    // turn.
                    controller.takeFullTurn(player2::attackAuto);
                    if (player1.asWrapper(stoutland).getOnBattleField()) {
                        return TestResult.failure("The Stoutland did not switch out.");
                    }
                    if (!player1.asWrapper(shroodle).getOnBattleField()) {
                        return TestResult.failure("The Shroodle should have been switched in.");
                    }
                    // The team member that was not chosen is checked as well, so a state where
                    // both appear to be on the field still fails.
                    if (player1.asWrapper(nickit).getOnBattleField()) {
                        return TestResult.failure("The Nickit should not be on the battlefield, " +
                                "especially considering that the Shroodle is also considered as on the battlefield.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotSwitchIfEntryHazardsWouldKO(BattleTestHelper helper) {
        Pokemon drillbur = helper.createDefaultPokemon(PixelmonSpecies.DRILBUR)
                .moves(AttackRegistry.DRILL_RUN)
                .build();
        // The two Toucannon differ only in health, 20% against full, so the AI's choice between
        // them shows whether it weighs Stealth Rock damage on entry.
        Pokemon toucannonLowHP = helper.createDefaultPokemon(PixelmonSpecies.TOUCANNON)
                .healthPercent(20.0f)
                .moves(AttackRegistry.BEAK_BLAST)
                .build();
        Pokemon toucannonFullHP = helper.createDefaultPokemon(PixelmonSpecies.TOUCANNON)
                .moves(AttackRegistry.BEAK_BLAST)
                .build();
        Pokemon swoobat = helper.createDefaultPokemon(PixelmonSpecies.SWOOBAT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(drillbur, toucannonLowHP, toucannonFullHP);
        player1.setBattleAI(BattleAI.getAdvancedAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(swoobat);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    // Stealth Rock is placed on player1's side before the first turn, so it is
                    // present when the AI decides.
                    player1.asWrapper().addTeamStatus(new StealthRock(), player2.asWrapper());
                    controller.takeFullTurn(player2::attackAuto);
                    if (player1.asWrapper(drillbur).getOnBattleField()) {
                        return TestResult.failure("The Drillbur did not switch out.");
                    }
                    if (!player1.asWrapper(toucannonFullHP).getOnBattleField()) {
                        return TestResult.failure("The full health Toucannon should have been switched in.");
                    }
                    if (player1.asWrapper(toucannonLowHP).getOnBattleField()) {
                        return TestResult.failure("The 20% HP Toucannon should not be on the battlefield, " +
                                "especially considering that the 100% HP Toucannon is also considered as on the battlefield.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWillSwitchIntoImmuneMove(BattleTestHelper helper) {
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .moves(AttackRegistry.METAL_CLAW)
                .build();
        Pokemon luxray = helper.createDefaultPokemon(PixelmonSpecies.LUXRAY)
                .moves(AttackRegistry.TAKE_DOWN)
                .build();
        Pokemon toucannon = helper.createDefaultPokemon(PixelmonSpecies.TOUCANNON)
                .moves(AttackRegistry.TAKE_DOWN)
                .build();

        // The moves are listed so that slot 4, used below, is Drain Punch.
        Pokemon seismitoad = helper.createDefaultPokemon(PixelmonSpecies.SEISMITOAD)
                .moves(AttackRegistry.BUBBLE_BEAM, AttackRegistry.ROUND, AttackRegistry.GASTRO_ACID, AttackRegistry.DRAIN_PUNCH)
                .build();

        TestParticipant player1 = helper.createParticipant(aggron, luxray, toucannon);
        player1.setBattleAI(BattleAI.getAdvancedAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(seismitoad);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    // Seismitoad uses move 4, Drain Punch, aimed at Aggron. The test expects the
                    // AI to answer by switching Aggron out for Toucannon, not Luxray.
                    controller.takeFullTurn(() -> player2.attackTarget(seismitoad, 4, aggron));
                    if (player1.asWrapper(aggron).getOnBattleField()) {
                        return TestResult.failure("The Aggron did not switch out.");
                    }
                    if (!player1.asWrapper(toucannon).getOnBattleField()) {
                        return TestResult.failure("The Toucannon should have been switched in.");
                    }
                    if (player1.asWrapper(luxray).getOnBattleField()) {
                        return TestResult.failure("The Luxray should not be on the battlefield, " +
                                "especially considering that the Toucannon is also considered as on the battlefield.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testSwitchesOutOfPerishSong(BattleTestHelper helper) {
        Pokemon snom = helper.createDefaultPokemon(PixelmonSpecies.SNOM)
                .moves(AttackRegistry.POWDER_SNOW, AttackRegistry.STRUGGLE_BUG)
                .build();
        Pokemon lillipup = helper.createDefaultPokemon(PixelmonSpecies.LILLIPUP)
                .moves(AttackRegistry.TACKLE, AttackRegistry.GROWL)
                .build();
        // Meloetta knows only Perish Song, and Volcanion knows only Sleep Talk, so the turns after
        // the switch bring no other moves into play.
        Pokemon meloetta = helper.createDefaultPokemon(PixelmonSpecies.MELOETTA)
                .moves(AttackRegistry.PERISH_SONG)
                .build();
        Pokemon volcanion = helper.createDefaultPokemon(PixelmonSpecies.VOLCANION)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(snom, lillipup);
        player1.setBattleAI(BattleAI.getAdvancedAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(meloetta, volcanion);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    // Turn 1: Meloetta uses Perish Song. Turn 2: player2 switches Meloetta out for
                    // Volcanion. Turns 3 and 4 give the AI two more decisions, and by the end Snom
                    // must have been switched out.
                    controller.takeFullTurn(() -> player2.attackAutoTarget());
                    controller.takeFullTurn(() -> player2.switchPokemon(meloetta, volcanion));
                    controller.takeFullTurn(() -> player2.attackAutoTarget());
                    controller.takeFullTurn(() -> player2.attackAutoTarget());
                    if (player1.asWrapper(snom).getOnBattleField()) {
                        return TestResult.failure("Snom should no longer be on the battlefield.");
                    }
                    // Lillipup is player1's only other member, so it must be the one on the field
                    // once Snom has left.
                    if (!player1.asWrapper(lillipup).getOnBattleField()) {
                        return TestResult.failure("The Lillipup should be on the battlefield.");
                    }

                    return TestResult.success();
                });
    }
}
