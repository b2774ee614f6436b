/*
 * Battle tests for Tar Shot, each pitting a Coalossal with Tar Shot (index 1) and Incinerate
 * (index 2) against a Zebstrika with only Sleep Talk. Each test runs full turns, reads Zebstrika's
 * Speed stage and Tar Shot status, then checks the type effectiveness of Coalossal's last attack
 * against Zebstrika. Taken together the tests pin one rule: with the Tar Shot status Incinerate
 * must rate super effective, without it normal, and terastallizing blocks the status only in the
 * turn Tar Shot lands. Each future completes with the first failure or with success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TarShotTests {
    
    /**
     * Baseline case: one Tar Shot, then Incinerate, with no terastallizing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTarShot(BattleTestHelper helper) {
        Pokemon coalossal = helper.createDefaultPokemon(PixelmonSpecies.COALOSSAL).moves(AttackRegistry.TAR_SHOT, AttackRegistry.INCINERATE).build();
        Pokemon zebstrika = helper.createDefaultPokemon(PixelmonSpecies.ZEBSTRIKA).moves(AttackRegistry.SLEEP_TALK).build();
        
        TestParticipant player1 = helper.createParticipant(coalossal);
        TestParticipant player2 = helper.createParticipant(zebstrika);
        
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Player 1 should attack, player 2 should not attack
                controller.takeFullTurn(() -> {
                    // Index 1 is Tar Shot; the call without an index is Zebstrika's turn choice.
                    player1.attackAutoTarget(1);
                    player2.attackAutoTarget();
                });
                // Zebstrika should have had its speed lowered, Zebstrika should have acquired the Tar Shot status
                if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                    return TestResult.failure("The Zebstrika should have had its Speed lowered by one stage.");
                }
                if (!player2.asWrapper().hasStatus(StatusType.TarShot)) {
                    return TestResult.failure("The Zebstrika should have acquired the Tar Shot status.");
                }
                // Player 1 should attack, player 2 should not attack
                controller.takeFullTurn(() -> {
                    // Index 2 is Incinerate, the attack whose effectiveness is checked next.
                    player1.attackAutoTarget(2);
                    player2.attackAutoTarget();
                });
                // Zebstrika should take double damage from Incinerate
                if (player1.asWrapper().lastAttack.getTypeEffectiveness(player1.asWrapper(), player2.asWrapper()) != Effectiveness.SUPER.value()) {
                    return TestResult.failure("The Zebstrika should take double damage from Coalossal's fire-type moves.");
                }
                return TestResult.success();
            });
    }

    /**
     * Uses Tar Shot twice to show that the Speed drop repeats while the effectiveness change does
     * not grow.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTarShotDoesNotStack(BattleTestHelper helper) {
        Pokemon coalossal = helper.createDefaultPokemon(PixelmonSpecies.COALOSSAL).moves(AttackRegistry.TAR_SHOT, AttackRegistry.INCINERATE).build();
        Pokemon zebstrika = helper.createDefaultPokemon(PixelmonSpecies.ZEBSTRIKA).moves(AttackRegistry.SLEEP_TALK).build();
        
        TestParticipant player1 = helper.createParticipant(coalossal);
        TestParticipant player2 = helper.createParticipant(zebstrika);
        
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Player 1 should attack, player 2 should not attack
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(1);
                    player2.attackAutoTarget();
                });
                // Zebstrika should have had its speed lowered, Zebstrika should have acquired the Tar Shot status
                if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                    return TestResult.failure("The Zebstrika should have had its Speed lowered by one stage.");
                }
                if (!player2.asWrapper().hasStatus(StatusType.TarShot)) {
                    return TestResult.failure("The Zebstrika should have acquired the Tar Shot status.");
                }
                // Player 1 should attack, player 2 should not attack (Tar Shot should not stack)
                controller.takeFullTurn(() -> {
                    // Same Tar Shot as the first turn, aimed at a target that already has the
                    // status.
                    player1.attackAutoTarget(1);
                    player2.attackAutoTarget();
                });
                // Zebstrika should have had its speed lowered to -2, Zebstrika should have the Tar Shot status
                if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -2) {
                    return TestResult.failure("The Zebstrika should have had its Speed lowered by two stages in total.");
                }
                if (!player2.asWrapper().hasStatus(StatusType.TarShot)) {
                    return TestResult.failure("The Zebstrika should have the Tar Shot status.");
                }
                // Player 1 should attack, player 2 should not attack
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(2);
                    player2.attackAutoTarget();
                });
                // Zebstrika should take double damage from Incinerate
                if (player1.asWrapper().lastAttack.getTypeEffectiveness(player1.asWrapper(), player2.asWrapper()) != Effectiveness.SUPER.value()) {
                    return TestResult.failure("The Zebstrika should take double damage from Coalossal's fire-type moves.");
                }
                return TestResult.success();
            });
    }

    /**
     * Zebstrika terastallizes in the same turn that Tar Shot hits it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTarShotVsTerastallization(BattleTestHelper helper) {
        Pokemon coalossal = helper.createDefaultPokemon(PixelmonSpecies.COALOSSAL).moves(AttackRegistry.TAR_SHOT, AttackRegistry.INCINERATE).build();
        Pokemon zebstrika = helper.createDefaultPokemon(PixelmonSpecies.ZEBSTRIKA).moves(AttackRegistry.SLEEP_TALK).build();
        
        TestParticipant player1 = helper.createParticipant(coalossal);
        TestParticipant player2 = helper.createParticipant(zebstrika);
        
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Player 1 should attack, player 2 should not attack
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(1);
                    // Terastallizing is requested before Zebstrika's attack choice, both inside
                    // the same turn as Tar Shot.
                    player2.terastallize();
                    player2.attackAutoTarget();
                });
                // Zebstrika should have had its speed lowered, Zebstrika should not have acquired the Tar Shot status due to terastallizing
                if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                    return TestResult.failure("The Zebstrika should have had its Speed lowered by one stage.");
                }
                if (player2.asWrapper().hasStatus(StatusType.TarShot)) {
                    return TestResult.failure("The Zebstrika should be immune to the Tar Shot status.");
                }
                // Player 1 should attack, player 2 should not attack
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(2);
                    player2.attackAutoTarget();
                });
                // Zebstrika should take damage of normal effectiveness from Incinerate
                if (player1.asWrapper().lastAttack.getTypeEffectiveness(player1.asWrapper(), player2.asWrapper()) != Effectiveness.NORMAL.value()) {
                    return TestResult.failure("The Zebstrika should take damage of normal effectiveness from Coalossal's fire-type moves.");
                }
                return TestResult.success();
            });
    }

    /**
     * Reverse order: the status is applied first and Zebstrika terastallizes a turn later.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTarShotStatusVsTerastallization(BattleTestHelper helper) {
        Pokemon coalossal = helper.createDefaultPokemon(PixelmonSpecies.COALOSSAL).moves(AttackRegistry.TAR_SHOT, AttackRegistry.INCINERATE).build();
        Pokemon zebstrika = helper.createDefaultPokemon(PixelmonSpecies.ZEBSTRIKA).moves(AttackRegistry.SLEEP_TALK).build();
        
        TestParticipant player1 = helper.createParticipant(coalossal);
        TestParticipant player2 = helper.createParticipant(zebstrika);
        
        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Player 1 should attack, player 2 should not attack
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(1);
                    player2.attackAutoTarget();
                });
                // Zebstrika should have had its speed lowered, Zebstrika should have acquired the Tar Shot status
                if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != -1) {
                    return TestResult.failure("The Zebstrika should have had its Speed lowered by one stage.");
                }
                if (!player2.asWrapper().hasStatus(StatusType.TarShot)) {
                    return TestResult.failure("The Zebstrika should have acquired the Tar Shot status.");
                }
                // Player 1 should attack, player 2 should terastallize
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(2);
                    // Terastallizing here happens in the same turn as Incinerate, a turn after the
                    // status was set.
                    player2.terastallize();
                    player2.attackAutoTarget();
                });
                // Zebstrika should take double damage from Incinerate
                if (player1.asWrapper().lastAttack.getTypeEffectiveness(player1.asWrapper(), player2.asWrapper()) != Effectiveness.SUPER.value()) {
                    return TestResult.failure("The Zebstrika should take double damage from Coalossal's fire-type moves.");
                }
                return TestResult.success();
            });
    }
}
