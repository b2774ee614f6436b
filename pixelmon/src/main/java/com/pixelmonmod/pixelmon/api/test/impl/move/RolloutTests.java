/*
 * Checks that the rolling moves Rollout and Ice Ball cost PP once per chain rather than once per
 * turn. Each test builds a one-versus-one battle, lets both sides pick their moves with attackAuto
 * for one or two full turns, and then reads the PP of the user's only move in slot 0. The expected
 * value is always the maximum PP minus one. The tests cover three cases: the first turn, a target
 * that faints on the first hit, and two turns of the same chain. Two of them also check the
 * MultiTurn status to confirm the chain is still running.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class RolloutTests {
    @BattleTest
    public static CompletableFuture<TestResult> testShouldLosePPOnTheFirstTurn(BattleTestHelper helper) {
        // Rollout is the only move, so getMoveset().get(0) below is always Rollout.
        TestParticipant sandshrew = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SANDSHREW).moves(AttackRegistry.ROLLOUT).build());
        // A Splash-only opponent has no move that affects Sandshrew, so the chain goes on
        // undisturbed.
        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.SPLASH).build());
        return helper
                .setupSingleBattleBuilder(sandshrew, blissey)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        sandshrew.attackAuto();
                        blissey.attackAuto();
                    });
                    // The MultiTurn status shows the chain is still running after its first turn.
                    if (!sandshrew.asWrapper().hasStatus(StatusType.MultiTurn))
                        return TestResult.failure("Sandshrew did not have the Multi Turn status from Rollout.");
                    Attack rollout = sandshrew.asWrapper().getMoveset().get(0);
                    // Example: with a maximum of 20 PP, exactly 19 must remain.
                    if (rollout.getPP() != rollout.getMaxPP() - 1)
                        return TestResult.failure(
                                "Sandshrew's Rollout has " + rollout.getPP() + " PP after being used once. It should have " + (rollout.getMaxPP() - 1) + " PP.");
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldLosePPWhenTheTargetFaintsFromTheFirstHit(BattleTestHelper helper) {
        TestParticipant sandshrew = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SANDSHREW).moves(AttackRegistry.ROLLOUT).build());
        // A level 5 target is used so the first hit knocks it out, which the check below confirms.
        TestParticipant magikarp = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).level(5).moves(AttackRegistry.SPLASH).build());
        return helper
                .setupSingleBattleBuilder(sandshrew, magikarp)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        sandshrew.attackAuto();
                        magikarp.attackAuto();
                    });
                    // Magikarp is that participant's only Pokémon, at index 0.
                    if (!magikarp.allPokemon[0].isFainted())
                        return TestResult.failure("Magikarp was not knocked out by the first hit of Rollout.");
                    Attack rollout = sandshrew.asWrapper().getMoveset().get(0);
                    // PP must still be spent even though the chain stops after one hit.
                    if (rollout.getPP() != rollout.getMaxPP() - 1)
                        return TestResult.failure(
                                "Sandshrew's Rollout has " + rollout.getPP() + " PP after knocking out the Magikarp. It should have " + (rollout.getMaxPP() - 1) + " PP.");
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotLoseAdditionalPPOnSubsequentTurns(BattleTestHelper helper) {
        TestParticipant sandshrew = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SANDSHREW).moves(AttackRegistry.ROLLOUT).build());
        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.SPLASH).build());
        return helper
                .setupSingleBattleBuilder(sandshrew, blissey)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        sandshrew.attackAuto();
                        blissey.attackAuto();
                    });
                    // A second turn of the same chain, during which no further PP should be spent.
                    controller.takeFullTurn(() -> {
                        sandshrew.attackAuto();
                        blissey.attackAuto();
                    });
                    // Still in MultiTurn after two turns, so the chain would go on to a third
                    // turn.
                    if (!sandshrew.asWrapper().hasStatus(StatusType.MultiTurn))
                        return TestResult.failure("Sandshrew's Rollout ended before its third turn.");
                    Attack rollout = sandshrew.asWrapper().getMoveset().get(0);
                    // Still maximum minus one after two uses, so only the first turn of the chain
                    // cost PP.
                    if (rollout.getPP() != rollout.getMaxPP() - 1)
                        return TestResult.failure(
                                "Sandshrew's Rollout has " + rollout.getPP() + " PP after two turns of the same combo. It should have " + (rollout.getMaxPP() - 1) + " PP.");
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testIceBallShouldLosePPOnTheFirstTurn(BattleTestHelper helper) {
        // Same first-turn PP check for Ice Ball, without the MultiTurn check.
        TestParticipant sealeo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SEALEO).moves(AttackRegistry.ICE_BALL).build());
        TestParticipant blissey = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.BLISSEY).moves(AttackRegistry.SPLASH).build());
        return helper
                .setupSingleBattleBuilder(sealeo, blissey)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        sealeo.attackAuto();
                        blissey.attackAuto();
                    });
                    Attack iceBall = sealeo.asWrapper().getMoveset().get(0);
                    if (iceBall.getPP() != iceBall.getMaxPP() - 1)
                        return TestResult.failure(
                                "Sealeo's Ice Ball has " + iceBall.getPP() + " PP after being used once. It should have " + (iceBall.getMaxPP() - 1) + " PP.");
                    return TestResult.success();
                });
    }
}
