/*
 * Checks who wins when the last Pokemon on each side faints in the same turn, or when a delayed
 * move ends the battle. Each test builds one Pokemon per side, or two in the double battle, and
 * starts a battle with forced chance and no crits. It then plays turns through takeFullTurn or
 * faints Pokemon directly, and passes the result to verifyDoubleFaintOutcome or verifyOutcome.
 * verifyDoubleFaintOutcome first requires that both named Pokemon fainted, then hands off to
 * verifyOutcome. verifyOutcome checks that the battle ended, that the outcome gives VICTORY and
 * DEFEAT to the expected sides, and that the participants' isDefeated flags agree.
 */
package com.pixelmonmod.pixelmon.api.test.impl.mechanics;

import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class FaintOrderTests {

    /**
     * Shadow Sneak from one Shedinja against another should end the battle on the hit alone; only
     * verifyOutcome is used because the attacker is not required to faint.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedAfterDirectAttack(
        BattleTestHelper helper
    ) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SHADOW_SNEAK)
            .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Inside the lambda both sides choose for the turn: player 1 uses its move on the
                // opponent and player 2 uses Sleep Talk on itself, so only player 1's move acts on
                // the other side.
                controller.takeFullTurn(() -> {
                    player1.attackOpponent(1);
                    player2.attackSelf(1);
                });
                return verifyOutcome(controller, player1, player2, player1, "direct attack");
            });
    }

    /**
     * Flare Blitz hits and then recoils; the test requires both Shedinja to faint in the turn,
     * with player 1, the recoil taker, as the expected winner.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedAfterRecoil(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.FLARE_BLITZ)
            .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackOpponent(1);
                    player2.attackSelf(1);
                });
                return verifyDoubleFaintOutcome(controller, attacker, defender, player1, player2,
                    player1, "move recoil"
                );
            });
    }

    /**
     * Rough Skin damages the attacker on contact; both must faint, and player 1, the attacker, is
     * expected to win over the Rough Skin holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedBeforeRoughSkin(
        BattleTestHelper helper
    ) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SHADOW_SNEAK)
            .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .ability(AbilityRegistry.ROUGH_SKIN)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackOpponent(1);
                    player2.attackSelf(1);
                });
                return verifyDoubleFaintOutcome(controller, attacker, defender, player1, player2,
                    player1, "Rough Skin"
                );
            });
    }

    /**
     * Mewtwo uses Future Sight each turn against a Magikarp; the delayed hit must end the battle
     * with player 1 winning.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedAfterFutureSight(
        BattleTestHelper helper
    ) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
            .moves(AttackRegistry.FUTURE_SIGHT)
            .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .healthPercent(1.0F)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Future Sight strikes two turns after use.
                for (int turn = 0; turn < 3 && !controller.battleEnded(); turn++) {
                    // The loop allows three turns, covering a use on the first turn plus the
                    // two-turn delay, and stops once battleEnded is true so no turn is taken on a
                    // finished battle.
                    controller.takeFullTurn(() -> {
                        player1.attackOpponent(1);
                        player2.attackSelf(1);
                    });
                }
                // If the battle is still running after three turns, verifyOutcome reports that it
                // should have ended.
                return verifyOutcome(controller, player1, player2, player1, "Future Sight");
            });
    }

    /**
     * Same scenario as the Rough Skin test, but the contact damage comes from the defender's Rocky
     * Helmet.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedBeforeRockyHelmet(
        BattleTestHelper helper
    ) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SHADOW_SNEAK)
            .build();
        // ROCKY_HELMET is a registry entry; its value is cast to HeldItem for the builder.
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .heldItem((HeldItem) ItemRegistration.ROCKY_HELMET.value())
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackOpponent(1);
                    player2.attackSelf(1);
                });
                return verifyDoubleFaintOutcome(controller, attacker, defender, player1, player2,
                    player1, "Rocky Helmet"
                );
            });
    }

    /**
     * Gengar uses Destiny Bond and is then knocked out by Dusknoir's Shadow Ball; both must faint,
     * and here player 2, the Shadow Ball user, is the expected winner.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedAfterDestinyBond(
        BattleTestHelper helper
    ) {
        Pokemon destinyBondUser = helper.createDefaultPokemon(PixelmonSpecies.GENGAR)
            .healthPercent(1.0F)
            .moves(AttackRegistry.DESTINY_BOND)
            .build();
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.DUSKNOIR)
            .moves(AttackRegistry.SHADOW_BALL)
            .build();

        TestParticipant player1 = helper.createParticipant(destinyBondUser);
        TestParticipant player2 = helper.createParticipant(attacker);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Roles are reversed from most tests: player 1 targets itself with Destiny Bond
                // and player 2 attacks.
                controller.takeFullTurn(() -> {
                    player1.attackSelf(1);
                    player2.attackOpponent(1);
                });
                return verifyDoubleFaintOutcome(controller, destinyBondUser, attacker, player1,
                    player2, player2, "Destiny Bond"
                );
            });
    }

    /**
     * Mewtwo's Final Gambit against a Magikarp; both must faint, and the Magikarp's side, player
     * 1, is expected to win, unlike the recoil tests where the move user's side wins.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedAfterFinalGambit(
        BattleTestHelper helper
    ) {
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .healthPercent(1.0F)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.MEWTWO)
            .moves(AttackRegistry.FINAL_GAMBIT)
            .build();

        TestParticipant player1 = helper.createParticipant(defender);
        TestParticipant player2 = helper.createParticipant(attacker);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackSelf(1);
                    player2.attackOpponent(1);
                });
                return verifyDoubleFaintOutcome(controller, defender, attacker, player1, player2,
                    player1, "Final Gambit"
                );
            });
    }

    /**
     * Life Orb recoil after Shadow Sneak must also take down the attacking Shedinja; player 1, the
     * holder, is expected to win.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedAfterLifeOrb(
        BattleTestHelper helper
    ) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .heldItem((HeldItem) ItemRegistration.LIFE_ORB.value())
            .moves(AttackRegistry.SHADOW_SNEAK)
            .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackOpponent(1);
                    player2.attackSelf(1);
                });
                return verifyDoubleFaintOutcome(controller, attacker, defender, player1, player2,
                    player1, "Life Orb recoil"
                );
            });
    }

    /**
     * Golem's Explosion against a Magikarp; both must faint, and as in the Final Gambit test the
     * target's side, player 1, is expected to win.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedAfterExplosion(
        BattleTestHelper helper
    ) {
        // Level 1 so the Magikarp is expected to faint along with the Explosion user.
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .level(1)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
            .moves(AttackRegistry.EXPLOSION)
            .build();

        TestParticipant player1 = helper.createParticipant(defender);
        TestParticipant player2 = helper.createParticipant(attacker);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackSelf(1);
                    player2.attackOpponent(1);
                });
                return verifyDoubleFaintOutcome(controller, defender, attacker, player1, player2,
                    player1, "Explosion"
                );
            });
    }

    /**
     * Magnemite's Steel Beam against a level 1 Magikarp; both must faint, and player 1, the Steel
     * Beam user, is expected to win.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWinnerIsCheckedAfterSteelBeam(
        BattleTestHelper helper
    ) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.MAGNEMITE)
            .healthPercent(1.0F)
            .moves(AttackRegistry.STEEL_BEAM)
            .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .level(1)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    player1.attackOpponent(1);
                    player2.attackSelf(1);
                });
                return verifyDoubleFaintOutcome(controller, attacker, defender, player1, player2,
                    player1, "Steel Beam recoil"
                );
            });
    }

    /**
     * Two Shedinja per side in a double battle, fainted directly rather than by moves so the test
     * sets the faint order itself.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoubleBattleUsesRecordedFaintOrder(
        BattleTestHelper helper
    ) {
        Pokemon player1First = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();
        Pokemon player1Second = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();
        Pokemon player2First = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();
        Pokemon player2Second = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.SLEEP_TALK)
            .build();

        TestParticipant player1 = helper.createParticipant(2, player1First, player1Second);
        TestParticipant player2 = helper.createParticipant(2, player2First, player2Second);

        return helper.setupDoubleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Player 2's Pokemon faint first.
                faint(player2.asWrapper(player2First));
                faint(player2.asWrapper(player2Second));

                // Player 1's Pokemon faint afterwards.
                faint(player1.asWrapper(player1First));
                faint(player1.asWrapper(player1Second));
                // The faints happen outside a turn, so the controller's check is called explicitly
                // before the outcome is read.
                controller.checkPokemon();

                // All four must be fainted before the winner is judged; otherwise the test fails
                // with a setup message instead of a winner mismatch. Player 1 is expected to win
                // because player 2's Pokemon were fainted first.
                if (
                    player1First.isFainted()
                        && player1Second.isFainted()
                        && player2First.isFainted()
                        && player2Second.isFainted()
                ) {
                    return verifyOutcome(controller, player1, player2, player1,
                        "recorded double-battle faint order"
                    );
                }
                return TestResult.failure(
                    "The double battle should have fainted all four active Pokemon."
                );
            });
    }

    /**
     * Deals the Pokemon's full health to itself as self damage.
     */
    private static void faint(PixelmonWrapper pokemon) {
        // The wrapper is both source and target, and the amount is its current health, so it drops
        // to zero through dealDamageAndExecuteEffectsFromDamage and damage-triggered effects still
        // run.
        pokemon.dealDamageAndExecuteEffectsFromDamage(
            pokemon,
            pokemon.getHealth(),
            DamageTypeEnum.SELF
        );
    }

    /**
     * Fails with each side's faint state when either named Pokemon is still standing, so a
     * scenario that produced no double faint is not judged on its winner.
     */
    private static TestResult verifyDoubleFaintOutcome(
        BattleController controller, Pokemon player1Pokemon, Pokemon player2Pokemon,
        TestParticipant player1, TestParticipant player2, TestParticipant expectedWinner,
        String cause
    ) {
        if (player1Pokemon.isFainted() && player2Pokemon.isFainted()) {
            return verifyOutcome(controller, player1, player2, expectedWinner, cause);
        }
        return TestResult.failure(
            cause + " should have fainted both final Pokemon, but player 1 fainted="
                + player1Pokemon.isFainted() + " and player 2 fainted="
                + player2Pokemon.isFainted() + "."
        );
    }

    /**
     * Checks in three steps, each with its own failure message. First, the battle ended with a
     * non-null outcome. Next, the expected winner has VICTORY and the other participant DEFEAT.
     * Last, isDefeated is false on the winner and true on the loser.
     */
    private static TestResult verifyOutcome(
        BattleController controller, TestParticipant player1, TestParticipant player2,
        TestParticipant expectedWinner, String cause
    ) {
        if (controller.battleEnded() && controller.outcome() != null) {
            // The loser is whichever participant is not the expected winner by reference; an
            // expectedWinner matching neither makes player 1 the loser.
            TestParticipant expectedLoser = expectedWinner == player1 ? player2 : player1;
            BattleResults winnerResult = controller.outcome().resultFor(expectedWinner);
            BattleResults loserResult = controller.outcome().resultFor(expectedLoser);
            if (
                winnerResult == BattleResults.VICTORY && loserResult == BattleResults.DEFEAT
            ) {
                // Results alone are not enough; the participants' own isDefeated flags must agree
                // with them.
                if (!expectedWinner.isDefeated && expectedLoser.isDefeated) {
                    return TestResult.success();
                }
                return TestResult.failure(
                    cause + " produced inconsistent participant defeat states: winner="
                        + expectedWinner.isDefeated + ", loser=" + expectedLoser.isDefeated + "."
                );
            }
            // Reports the actual result for each player rather than for winner and loser, so the
            // message reads the same whichever side was expected.
            return TestResult.failure(
                cause + " should make player " + (expectedWinner == player1 ? "1" : "2")
                    + " win, but results were player 1="
                    + controller.outcome().resultFor(player1) + ", player 2="
                    + controller.outcome().resultFor(player2) + "."
            );
        }
        // Reached when the battle is still running or has no outcome recorded.
        return TestResult.failure("The battle should have ended after " + cause + ".");
    }
}
