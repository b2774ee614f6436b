/*
 * Runs single battles in which one side uses Double-Edge and the other only Sleep Talk. They check
 * who wins when the recoil user's knockout of the foe also knocks itself out, and that winning
 * with recoil still grants experience. Each test builds two Pokémon through the helper and wraps
 * each in a TestParticipant. It starts a single battle and, in the thenApply callback, plays
 * exactly one full turn before checking fainting, battle end and each participant's isDefeated
 * flag. The four tie tests cover Salamence or Venusaur as the recoil user, each with the
 * participants in both slots, so the expected defeated flags follow the recoil user's slot rather
 * than a fixed player.
 */
package com.pixelmonmod.pixelmon.api.test.impl.mechanics;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class RecoilTests {
    /**
     * Salamence, the faster side by the test's naming, gets healthPercent(0.5f) and Double-Edge,
     * while Venusaur at 10 has only Sleep Talk. The recoil user sits in player1, so a pass needs
     * both Pokémon fainted, player1 not defeated and player2 defeated.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFasterUserWithRecoilAttackWinsKnockoutTie(BattleTestHelper helper) {
        // The recoil user's health is set far below the foe's so that the recoil from its own hit
        // is expected to faint it, making both sides faint in the same turn.
        Pokemon salamence = helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE).healthPercent(0.5f).moves(AttackRegistry.DOUBLE_EDGE).build();
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).healthPercent(10).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(salamence);
        TestParticipant player2 = helper.createParticipant(venusaur);

        // forceChance and noCrits are set on the builder before start(); the checks run in
        // thenApply, so the returned future completes with the TestResult only once the battle is
        // up and the turn has been played.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    // Guards against a setup where a low healthPercent already left a Pokémon
                    // fainted, which would make the later fainting checks meaningless.
                    if (salamence.isFainted()) {
                        return TestResult.failure("The Salamence should not be fainted before the battle begins.");
                    }
                    if (venusaur.isFainted()) {
                        return TestResult.failure("The Venusaur should not be fainted before the battle begins.");
                    }
                    // Both participants choose their moves inside one takeFullTurn call, so the
                    // turn resolves with both choices queued; this single turn must be enough to
                    // end the battle.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(salamence);
                        player2.attackAuto(venusaur);
                    });
                    if (!controller.battleEnded()) {
                        return TestResult.failure("The battle should have ended.");
                    }
                    // The remaining HP goes into the message so that a surviving Salamence shows
                    // how far the recoil fell short.
                    if (!salamence.isFainted()) {
                        return TestResult.failure("The Salamence should have fainted. It has " + salamence.getHealth() + " HP left.");
                    }
                    if (!venusaur.isFainted()) {
                        return TestResult.failure("The Venusaur should have fainted.");
                    }
                    // The tie must go to the recoil user: player1, who owns it, must not be
                    // defeated, while player2 must be.
                    if (player1.isDefeated || !player2.isDefeated) {
                        return TestResult.failure("Player 1 defeated? " + (player1.isDefeated ? "Yes. " : "No. ") + "Player 2 defeated? " + (player2.isDefeated ? "Yes. " : "No. "));
                    }
                    return TestResult.success();
        });
    }

    /**
     * Same fight as the first tie test with Salamence moved to player2, which checks that the tie
     * result follows the recoil user and not the slot. The expected defeated flags are reversed,
     * and the pre-battle fainting guards are not repeated here.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFasterUserWithRecoilAttackWinsKnockoutTieParticipantsSwitched(BattleTestHelper helper) {
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).healthPercent(10).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon salamence = helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE).healthPercent(0.5f).moves(AttackRegistry.DOUBLE_EDGE).build();

        TestParticipant player1 = helper.createParticipant(venusaur);
        TestParticipant player2 = helper.createParticipant(salamence);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(venusaur);
                        player2.attackAuto(salamence);
                    });
                    if (!controller.battleEnded()) {
                        return TestResult.failure("The battle should have ended.");
                    }
                    if (!salamence.isFainted()) {
                        return TestResult.failure("The Salamence should have fainted. It has " + salamence.getHealth() + " HP left.");
                    }
                    if (!venusaur.isFainted()) {
                        return TestResult.failure("The Venusaur should have fainted.");
                    }
                    // Reversed from the first test: player1 now owns Venusaur and must be the
                    // defeated side.
                    if (!player1.isDefeated || player2.isDefeated) {
                        return TestResult.failure("Player 1 defeated? " + (player1.isDefeated ? "Yes. " : "No. ") + "Player 2 defeated? " + (player2.isDefeated ? "Yes. " : "No. "));
                    }
                    return TestResult.success();
                });
    }

    /**
     * Venusaur, the slower side by the test's naming, now carries Double-Edge and the low health,
     * so the recoil user must win the tie even when it moves second.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSlowerUserWithRecoilAttackWinsKnockoutTie(BattleTestHelper helper) {
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).healthPercent(0.5f).moves(AttackRegistry.DOUBLE_EDGE).build();
        Pokemon salamence = helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE).healthPercent(10).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(venusaur);
        TestParticipant player2 = helper.createParticipant(salamence);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(venusaur);
                        player2.attackAuto(salamence);
                    });
                    if (!controller.battleEnded()) {
                        return TestResult.failure("The battle should have ended.");
                    }
                    if (!venusaur.isFainted()) {
                        return TestResult.failure("The Venusaur should have fainted.");
                    }
                    if (!salamence.isFainted()) {
                        return TestResult.failure("The Salamence should have fainted. It has " + salamence.getHealth() + " HP left.");
                    }
                    // Player1 holds the recoil user here, so only player2 may be defeated.
                    if (player1.isDefeated || !player2.isDefeated) {
                        return TestResult.failure("Player 1 defeated? " + (player1.isDefeated ? "Yes. " : "No. ") + "Player 2 defeated? " + (player2.isDefeated ? "Yes. " : "No. "));
                    }
                    return TestResult.success();
                });
    }

    /**
     * The slower recoil user is now in player2, so the expected flags flip and player1, holding
     * Salamence, must be the defeated one.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSlowerUserWithRecoilAttackWinsKnockoutTieParticipantsSwitched(BattleTestHelper helper) {
        Pokemon salamence = helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE).healthPercent(10).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).healthPercent(0.5f).moves(AttackRegistry.DOUBLE_EDGE).build();

        TestParticipant player1 = helper.createParticipant(salamence);
        TestParticipant player2 = helper.createParticipant(venusaur);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(salamence);
                        player2.attackAuto(venusaur);
                    });
                    if (!controller.battleEnded()) {
                        return TestResult.failure("The battle should have ended.");
                    }
                    if (!venusaur.isFainted()) {
                        return TestResult.failure("The Venusaur should have fainted.");
                    }
                    if (!salamence.isFainted()) {
                        return TestResult.failure("The Salamence should have fainted. It has " + salamence.getHealth() + " HP left.");
                    }
                    if (!player1.isDefeated || player2.isDefeated) {
                        return TestResult.failure("Player 1 defeated? " + (player1.isDefeated ? "Yes. " : "No. ") + "Player 2 defeated? " + (player2.isDefeated ? "Yes. " : "No. "));
                    }
                    return TestResult.success();
                });
    }

    /**
     * Salamence at level 99 uses Double-Edge and, unlike in the tie tests, must survive the recoil
     * while Venusaur faints. Its experience must then rise from 0, showing that the recoil turn
     * does not block the experience award.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinningBattleWithRecoilDoesNotPreventExpGain(BattleTestHelper helper) {
        // No healthPercent is set for Salamence, so it starts with the default builder's health,
        // which must be enough to absorb the recoil for the test to pass.
        Pokemon salamence = helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE).level(99).moves(AttackRegistry.DOUBLE_EDGE).build();
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).healthPercent(10).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(salamence);
        TestParticipant player2 = helper.createParticipant(venusaur);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    if (salamence.isFainted()) {
                        return TestResult.failure("The Salamence should not be fainted before the battle begins.");
                    }
                    if (venusaur.isFainted()) {
                        return TestResult.failure("The Venusaur should not be fainted before the battle begins.");
                    }
                    // Experience must start at 0 so that the later non-zero check can only come
                    // from this battle.
                    if (salamence.getExperience() != 0) {
                        return TestResult.failure("The Salamence should have not gained any exp. before the battle starts.");
                    }
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(salamence);
                        player2.attackAuto(venusaur);
                    });
                    if (!controller.battleEnded()) {
                        return TestResult.failure("The battle should have ended.");
                    }
                    if (salamence.isFainted()) {
                        return TestResult.failure("The Salamence should not have fainted.");
                    }
                    if (!venusaur.isFainted()) {
                        return TestResult.failure("The Venusaur should have fainted.");
                    }
                    // Only checks that some experience was gained; no amount is asserted.
                    if (salamence.getExperience() == 0) {
                        return TestResult.failure("The Salamence should have gained experience.");
                    }
                    return TestResult.success();
                });
    }
}
