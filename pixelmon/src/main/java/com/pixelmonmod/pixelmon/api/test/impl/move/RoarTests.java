/*
 * Tests the move Roar in single battles using the BattleTestHelper harness. Each test builds
 * Pokémon with fixed movesets and wraps them in TestParticipant sides. It then starts a battle,
 * scripts whole turns with takeFullTurn, and reads the result through PixelmonWrapper views to
 * return a TestResult. The first test covers turn order, the forced switch and the MoveResults
 * recorded for Roar. The second covers which replacement Roar may pull in once some benched
 * Pokémon have fainted. Each test returns on its first failed check, so later checks assume the
 * earlier ones held.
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
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StealthRock;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods and no state, so each test builds its own Pokémon, participants
 * and battle.
 */
@BattleTestClass
public class RoarTests {

    /**
     * The returned future completes once the battle has started and the scripted turn and every
     * check have run.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRoar(BattleTestHelper helper) {
        // Houndstone knows only Roar, so slot 1 in the turn below is Roar. Tyrunt likewise has
        // only Charm in slot 1.
        Pokemon houndstone = helper.createDefaultPokemon(PixelmonSpecies.HOUNDSTONE).moves(AttackRegistry.ROAR).build();
        Pokemon tyrunt = helper.createDefaultPokemon(PixelmonSpecies.TYRUNT).moves(AttackRegistry.CHARM).build();
        // Dipplin and Hydrapple only know Sleep Talk and wait on the bench as the two possible
        // targets of Roar's forced switch.
        Pokemon dipplin = helper.createDefaultPokemon(PixelmonSpecies.DIPPLIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon hydrapple = helper.createDefaultPokemon(PixelmonSpecies.HYDRAPPLE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(houndstone);
        // Tyrunt is listed first, so it is player 2's active Pokémon when the battle starts.
        TestParticipant player2 = helper.createParticipant(tyrunt, dipplin, hydrapple);

        return helper
            .setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Both actions are queued inside one takeFullTurn, so the battle decides who moves
                // first, not the order of these two calls.
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(houndstone, 1); // Roar
                    player2.attackAutoTarget(tyrunt, 1); // Charm
                });

                PixelmonWrapper houndstonePW = player1.asWrapper(houndstone);

                // Charm lowers Attack by two stages, so a stage of -2 shows Charm landed. Had Roar
                // gone first, Tyrunt would have been forced out before it could act.
                if (houndstonePW.getBattleStats().getStage(BattleStatsType.ATTACK) != -2) {
                    return TestResult.failure("The Tyrunt should have moved before the Houndstone due to Roar having reduced priority. Tyrunt's Charm did not lower the Houndstone's Attack by two stages.");
                }
                // Roar deals no damage, so Tyrunt must still be at full health even though it was
                // dragged out.
                if (!player2.asWrapper(tyrunt).hasFullHealth()) {
                    return TestResult.failure("The Tyrunt should not have taken any damage.");
                }
                if(player2.asWrapper(tyrunt).getOnBattleField()) {
                    return TestResult.failure("The Tyrunt should have been switched out.");
                }
                // This check and the next together require exactly one of Dipplin or Hydrapple on
                // the field. Neither is a failure, and so is both. Which one comes in is not fixed
                // by the test.
                if(player2.asWrapper(hydrapple).getOnBattleField() && player2.asWrapper(dipplin).getOnBattleField()) {
                    return TestResult.failure("Both the Hydrapple and the Dipplin should not be on the" +
                        "field at the same time.");
                }
                if(!player2.asWrapper(hydrapple).getOnBattleField() && !player2.asWrapper(dipplin).getOnBattleField()) {
                    return TestResult.failure("At least one of either the Hydrapple or the Dipplin " +
                        "should be on the field.");
                }

                // Check the results.
                MoveResults roarMoveResults = houndstonePW.lastAttack.moveResults;
                // These checks read Houndstone's lastAttack, which is the Roar from the turn
                // above. It must show zero total damage, a success-or-proceed result, priority -6
                // and zero total power.
                if(roarMoveResults.getTotalDamage() != 0) {
                    return TestResult.failure("The Roar's move results should have recorded it as dealing" +
                        " zero damage.");
                }
                if(!roarMoveResults.getAttackResult().isSuccessOrProceed()) {
                    return TestResult.failure("The Roar should " +
                        "have a \"succeeded\" or \"proceed\" Attack Result. Instead, the result was \"" +
                        roarMoveResults.getAttackResult().name() + "\".");
                }
                // A recorded priority of -6 is what lets Charm, a priority-0 move, act first in
                // the scripted turn.
                if(roarMoveResults.getPriority() != -6) {
                    return TestResult.failure("Roar's Move Results should have recorded it getting a priority of -6.");
                }
                if(roarMoveResults.getTotalPower() != 0) {
                    return TestResult.failure("Roar's base power is always 0. It was saved as " +
                        roarMoveResults.getTotalPower() + ".");
                }

                return TestResult.success();
            });
    }

    /**
     * Checks that Roar only draws a replacement from Pokémon that have not fainted. Three benched
     * Pokémon are knocked out by Stealth Rock before Roar is used.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRoarSelectsNonFaintedPokemon(BattleTestHelper helper) {
        // Sleep Talk sits in slot 1 so Houndstone can pass the first turn. Roar is in slot 2.
        Pokemon houndstone = helper
            .createDefaultPokemon(PixelmonSpecies.HOUNDSTONE)
            .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.ROAR)
            .build();
        Pokemon tyrunt = helper.createDefaultPokemon(PixelmonSpecies.TYRUNT).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon dipplin = helper.createDefaultPokemon(PixelmonSpecies.DIPPLIN).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon hydrapple = helper.createDefaultPokemon(PixelmonSpecies.HYDRAPPLE).moves(AttackRegistry.SLEEP_TALK).build();
        // Pidgeotto, Sandslash and Oddish start at 5% health so that switching in onto Stealth
        // Rock is expected to faint each of them.
        Pokemon pidgeotto = helper.createDefaultPokemon(PixelmonSpecies.PIDGEOTTO).healthPercent(5).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon sandslash = helper.createDefaultPokemon(PixelmonSpecies.SANDSLASH).healthPercent(5).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon oddish = helper.createDefaultPokemon(PixelmonSpecies.ODDISH).healthPercent(5).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(houndstone);
        // The six members are Tyrunt in front, two healthy bench options, and three low-health
        // ones meant to be fainted by the time Roar is used.
        TestParticipant player2 = helper.createParticipant(tyrunt, dipplin, hydrapple, pidgeotto, sandslash, oddish);

        return helper
            .setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Stealth Rock is put on Tyrunt's side as a team status, with Houndstone's wrapper
                // as the second argument. This happens before any turn is taken, so every switch
                // below lands on it.
                player2.asWrapper(tyrunt).addTeamStatus(new StealthRock(), player1.asWrapper());

                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(houndstone, 1); // Sleep Talk

                    // The four switches bring each low-health Pokémon onto the field once and end
                    // with Tyrunt back in front. That way, next turn's Roar hits Tyrunt while
                    // three bench members are fainted.
                    player2.switchPokemon(tyrunt, pidgeotto);
                    player2.switchPokemon(pidgeotto, sandslash);
                    player2.switchPokemon(sandslash, oddish);
                    player2.switchPokemon(oddish, tyrunt);
                });
                controller.takeFullTurn(() -> {
                    // Houndstone uses Roar from slot 2. Player 2 acts through the argument-free
                    // attackAutoTarget().
                    player1.attackAutoTarget(houndstone, 2); // Roar
                    player2.attackAutoTarget();
                });

                // This confirms the six-member team is intact before the checks on who fainted and
                // who is on the field.
                if(player2.allPokemon.length != 6)
                    return TestResult.failure("Player 2 should have 6 Pokémon.");
                if(player2.asWrapper(tyrunt).getOnBattleField()) {
                    return TestResult.failure("The Tyrunt should have been switched out.");
                }
                // These three fainted checks prove the Stealth Rock setup worked. Without them,
                // Roar picking Dipplin or Hydrapple would not show that fainted Pokémon were
                // skipped.
                if(!player2.asWrapper(pidgeotto).isFainted()) {
                    return TestResult.failure("The Pidgeotto should be fainted.");
                }
                if(!player2.asWrapper(sandslash).isFainted()) {
                    return TestResult.failure("The Sandslash should be fainted.");
                }
                if(!player2.asWrapper(oddish).isFainted()) {
                    return TestResult.failure("The Oddish should be fainted.");
                }
                if(player2.asWrapper(pidgeotto).getOnBattleField()) {
                    return TestResult.failure("The Pidgeotto is fainted. It shouldn't be on the battlefield.");
                }
                if(player2.asWrapper(sandslash).getOnBattleField()) {
                    return TestResult.failure("The Sandslash is fainted. It shouldn't be on the battlefield.");
                }
                if(player2.asWrapper(oddish).getOnBattleField()) {
                    return TestResult.failure("The Oddish is fainted. It shouldn't be on the battlefield.");
                }
                // As in testRoar, exactly one of Dipplin or Hydrapple must be active. The other
                // three are fainted and off the field, so only these two were valid choices for
                // Roar.
                if(player2.asWrapper(hydrapple).getOnBattleField() && player2.asWrapper(dipplin).getOnBattleField()) {
                    return TestResult.failure("Both the Hydrapple and the Dipplin should not be on the" +
                        "field at the same time.");
                }
                if(!player2.asWrapper(hydrapple).getOnBattleField() && !player2.asWrapper(dipplin).getOnBattleField()) {
                    return TestResult.failure("At least one of either the Hydrapple or the Dipplin " +
                        "should be on the field.");
                }

                return TestResult.success();
            });
    }
}
