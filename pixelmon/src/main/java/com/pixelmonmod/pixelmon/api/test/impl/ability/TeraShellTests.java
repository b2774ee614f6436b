/*
 * Battle tests for a Terapagos that starts with Tera Shift: it must end its first turn in its
 * "terastal" form with TeraShell as its battle ability, and the damage it takes must then change
 * in the way each test expects. Each test builds Pokemon through the helper, wraps them in
 * TestParticipant objects and starts a single or double battle. Its checks run inside the
 * thenApply callback once the controller is ready. Turns are played with takeFullTurn, and damage
 * is read afterwards from the attacker's lastAttack move results or from the target's
 * damageTakenThisTurn. Most tests compare an early hit with a later one using integer division,
 * and each returns its first failure or success at the end.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.TeraShell;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static methods marked BattleTest; each takes the shared helper, returns a future of
 * its TestResult and keeps no state between tests.
 */
@BattleTestClass
public class TeraShellTests
{
    /**
     * Checks that a single-target hit on the Terapagos during the first turn deals exactly half
     * the damage of the same hit on the second turn. Nothing else in the test changes between the
     * two turns.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraShell(BattleTestHelper helper)
    {
        // Terapagos knows only Sleep Talk, so its own action is the same every turn and the damage
        // taken is the only thing the checks compare.
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS).ability(AbilityRegistry.TERA_SHIFT)
                                  .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon crabrawler = helper.createDefaultPokemon(PixelmonSpecies.CRABRAWLER).moves(AttackRegistry.VISE_GRIP)
                                   .build();

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(crabrawler);

        // Every test sets forceChance and noCrits before start, so that repeated uses of one move
        // can be compared turn against turn.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                     .thenApply(controller -> {

                         // The first turn both triggers the form change and produces the first hit
                         // to be measured.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(crabrawler);
                         });

                         // The form and ability checks come before any damage comparison, so a
                         // failed transformation is reported as such and not as a wrong damage
                         // value.
                         if (!player1.asWrapper().getForm().is("terastal"))
                             return TestResult.failure("The Terapagos should have changed to its Terastal form.");

                         if (!(player1.asWrapper().getBattleAbility() instanceof TeraShell))
                             return TestResult.failure("The Terapagos should have the Tera Shell ability.");

                         // Reads the total damage of the opponent's last move before the next turn
                         // overwrites lastAttack.
                         int turnOneDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(crabrawler);
                         });

                         // Read after the second turn, when the same move has been used again.
                         int turnTwoDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();
                         // Integer division rounds down, so a second-turn value of 101 gives an
                         // expected 50, and a first-turn value of 50 passes.
                         int expectedDamage = turnTwoDamage / 2;

                         // An exact match is required here, unlike the multi-strike tests, which
                         // allow a margin of one.
                         if (turnOneDamage != expectedDamage)
                         {
                             return TestResult.failure(
                                     "The damage the Terapagos should have taken from the Vise Grip during the first turn should have been half of what it took during the second turn." +
                                             "\n Turn 1 Damage: " + turnOneDamage +
                                             "\n Turn 2 Damage: " + turnTwoDamage);
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Same comparison as testTeraShell, but against a two-hit move, where the total damage of the
     * turn is the sum of both strikes.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraShellVsMultiStrikeMoves(BattleTestHelper helper)
    {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS).ability(AbilityRegistry.TERA_SHIFT)
                                  .moves(AttackRegistry.SLEEP_TALK).build();
        // Aipom knows only Double Hit, so attackAuto leaves it no other move to pick.
        Pokemon aipom = helper.createDefaultPokemon(PixelmonSpecies.AIPOM).moves(AttackRegistry.DOUBLE_HIT).build();

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(aipom);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                     .thenApply(controller -> {

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(aipom);
                         });

                         if (!player1.asWrapper().getForm().is("terastal"))
                             return TestResult.failure("The Terapagos should have changed to its Terastal form.");

                         if (!(player1.asWrapper().getBattleAbility() instanceof TeraShell))
                             return TestResult.failure("The Terapagos should have the Tera Shell ability.");

                         // The first-turn total covers both strikes of Double Hit on the
                         // Terapagos.
                         int turnOneDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(aipom);
                         });

                         int turnTwoDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();
                         // For example, a second-turn total of 150 gives an expected 75.
                         int expectedDamage = turnTwoDamage / 2;

                         // The check accepts one point either side of half because each strike's
                         // damage is rounded on its own; with 150 on turn two, any value from 74
                         // to 76 on turn one passes.
                         if (!helper.inRange(turnOneDamage, expectedDamage - 1, expectedDamage + 1))
                         {
                             return TestResult.failure(
                                     "The damage the Terapagos should have taken from the Double Hit during the first turn should have been half of what it took during the second turn." +
                                             "\n Turn 1 Damage:   " + turnOneDamage +
                                             "\n Turn 1 Expected: " + expectedDamage +
                                             "\n Turn 2 Damage:   " + turnTwoDamage);
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Double battle in which two Double Hit users both target the lone Terapagos on each turn. The
     * first attacker's total is compared with half of its later total. The second attacker's
     * totals on both turns must be equal.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraShellVsTwoMultiStrikeMoves(BattleTestHelper helper)
    {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS).ability(AbilityRegistry.TERA_SHIFT)
                                  .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon aipom = helper.createDefaultPokemon(PixelmonSpecies.AIPOM).moves(AttackRegistry.DOUBLE_HIT).build();
        Pokemon corphish = helper.createDefaultPokemon(PixelmonSpecies.CORPHISH).moves(AttackRegistry.DOUBLE_HIT)
                                 .build();

        // The leading 2 is passed to createParticipant for both sides, to suit the double battle
        // builder used below.
        TestParticipant player1 = helper.createParticipant(2, terapagos);
        TestParticipant player2 = helper.createParticipant(2, aipom, corphish);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start()
                     .thenApply(controller -> {

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);

                             // Both opponents aim explicitly at the Terapagos with the same target
                             // index, so each of their hits lands on it rather than on a chosen
                             // default.
                             player2.attackTarget(aipom, 1, terapagos);
                             player2.attackTarget(corphish, 1, terapagos);
                         });

                         if (!player1.asWrapper().getForm().is("terastal"))
                             return TestResult.failure("The Terapagos should have changed to its Terastal form.");

                         if (!(player1.asWrapper().getBattleAbility() instanceof TeraShell))
                             return TestResult.failure("The Terapagos should have the Tera Shell ability.");

                         // Each wrapper is looked up by Pokemon, so the two attackers' totals are
                         // read separately.
                         int aipomFirstDamage = player2.asWrapper(aipom).lastAttack.moveResults.getTotalDamage();
                         int corphishFirstDamage = player2.asWrapper(corphish).lastAttack.moveResults.getTotalDamage();

                         // The second turn repeats exactly the same actions and targets as the
                         // first.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);

                             player2.attackTarget(aipom, 1, terapagos);
                             player2.attackTarget(corphish, 1, terapagos);
                         });

                         int aipomSecondDamage = player2.asWrapper(aipom).lastAttack.moveResults.getTotalDamage();
                         int corphishSecondDamage = player2.asWrapper(corphish).lastAttack.moveResults.getTotalDamage();

                         // Only Aipom's totals use the half comparison; Corphish's are checked for
                         // equality below.
                         int aipomExpectedDamage = aipomSecondDamage / 2;

                         // Same plus or minus one margin as the single-battle multi-strike test; a
                         // second-turn total of 90 accepts 44 to 46.
                         if (!helper.inRange(aipomFirstDamage, aipomExpectedDamage - 1, aipomExpectedDamage + 1))
                         {
                             return TestResult.failure(
                                     "The damage the Terapagos should have taken from the Double Hit during the first turn should have been half of what it took during the second turn." +
                                             "\n Turn 1 Damage:   " + aipomFirstDamage +
                                             "\n Turn 1 Expected: " + aipomExpectedDamage +
                                             "\n Turn 2 Damage:   " + aipomSecondDamage);
                         }

                         // Requires Corphish's first-turn total to equal its second-turn total
                         // exactly. This differs from Aipom's check above.
                         if (corphishFirstDamage != corphishSecondDamage)
                         {
                             return TestResult.failure(
                                     "The Corphish's Double Hits should have done the same amount of damage because " +
                                             "the Corphish was slower at its first hit should have been once the " +
                                             "Terapagos was no longer at full health.");
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Tar Shot is used on the first turn and the second-attack index on the two turns after it.
     * The turn-two damage must then equal a quarter of the turn-three damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraShellVsTarShot(BattleTestHelper helper)
    {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS).ability(AbilityRegistry.TERA_SHIFT)
                                  .moves(AttackRegistry.SLEEP_TALK).build();
        // Coalossal knows two moves, and attackAutoTarget is given index 1 on the first turn and
        // index 2 afterwards.
        Pokemon coalossal =
                helper.createDefaultPokemon(PixelmonSpecies.COALOSSAL).moves(AttackRegistry.TAR_SHOT, AttackRegistry.INCINERATE)
                      .build();

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(coalossal);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                     .thenApply(controller -> {

                         // The first turn uses index 1 and sets up the later turns; its damage is
                         // never measured.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAutoTarget(coalossal, 1);
                         });

                         if (!player1.asWrapper().getForm().is("terastal"))
                             return TestResult.failure("The Terapagos should have changed to its Terastal form.");

                         if (!(player1.asWrapper().getBattleAbility() instanceof TeraShell))
                             return TestResult.failure("The Terapagos should have the Tera Shell ability.");

                         // The Tera Shell checks have already passed, so this is the first
                         // measured hit after the transformation.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAutoTarget(coalossal, 2);
                         });

                         // Captured before the third turn replaces lastAttack.
                         int turnTwoDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();

                         // The third turn repeats the second turn's call exactly, so the two
                         // measured hits come from the same action.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAutoTarget(coalossal, 2);
                         });

                         int turnThreeDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();
                         // Divides by four, not two; a third-turn value of 200 gives an expected
                         // 50.
                         int expectedDamage = turnThreeDamage / 4;

                         // The comparison is exact, with no margin, so turn two must equal the
                         // rounded-down quarter.
                         if (turnTwoDamage != expectedDamage)
                         {
                             return TestResult.failure(
                                     "The damage the Terapagos should have taken from the Incinerate during the second turn should have been half of what it took during the third turn." +
                                             "\n Turn 2 Damage:   " + turnTwoDamage +
                                             "\n Turn 2 Expected: " + expectedDamage +
                                             "\n Turn 3 Damage:   " + turnThreeDamage);
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Uses a move whose damage the test expects to be unaffected. The damage on both turns must
     * match exactly.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraShellVsDirectDamageMove(BattleTestHelper helper)
    {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS).ability(AbilityRegistry.TERA_SHIFT)
                                  .moves(AttackRegistry.SLEEP_TALK).build();
        // Deino knows only Dragon Rage, so both measured turns use that one move.
        Pokemon deino = helper.createDefaultPokemon(PixelmonSpecies.DEINO).moves(AttackRegistry.DRAGON_RAGE)
                              .build();

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(deino);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                     .thenApply(controller -> {

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(deino);
                         });

                         if (!player1.asWrapper().getForm().is("terastal"))
                             return TestResult.failure("The Terapagos should have changed to its Terastal form.");

                         if (!(player1.asWrapper().getBattleAbility() instanceof TeraShell))
                             return TestResult.failure("The Terapagos should have the Tera Shell ability.");

                         // Read once the Tera Shell checks pass, from the first turn's hit.
                         int turnOneDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(deino);
                         });

                         int turnTwoDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();

                         // Equality, not a half, is the expected result for this move.
                         if (turnOneDamage != turnTwoDamage)
                         {
                             return TestResult.failure(
                                     "The Terapagos should have taken 40 HP worth of damage from both instances of the Dragon Rage." +
                                             "\n Turn 1 Damage:   " + turnOneDamage +
                                             "\n Turn 2 Damage:   " + turnTwoDamage);
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Gives Deino a move with no PP, and checks that Struggle was used on both turns and dealt the
     * same damage each time.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraShellVsStruggle(BattleTestHelper helper)
    {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS).ability(AbilityRegistry.TERA_SHIFT)
                                  .moves(AttackRegistry.SLEEP_TALK).build();
        // Named struggle, but it is built from Dragon Rage; setting its PP to zero is what leads
        // to the Struggle checks below.
        Attack struggle = new Attack(AttackRegistry.DRAGON_RAGE);
        // With its PP at zero the move cannot be chosen, and the test then requires lastAttack to
        // be Struggle on each turn.
        struggle.setPP(0);
        Pokemon deino = helper.createDefaultPokemon(PixelmonSpecies.DEINO).moves(struggle)
                              .build();

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(deino);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                     .thenApply(controller -> {

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(deino);
                         });

                         if (!player1.asWrapper().getForm().is("terastal"))
                             return TestResult.failure("The Terapagos should have changed to its Terastal form.");

                         if (!(player1.asWrapper().getBattleAbility() instanceof TeraShell))
                             return TestResult.failure("The Terapagos should have the Tera Shell ability.");

                         // Stops early if the Deino used anything other than Struggle, since the
                         // damage comparison only holds for Struggle.
                         if (!player2.asWrapper().lastAttack.isAttack(AttackRegistry.STRUGGLE))
                             return TestResult.failure("The Deino should have used Struggle during the first turn.");

                         int turnOneDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(deino);
                         });

                         // Checked again, so the second measured hit also comes from Struggle.
                         if (!player2.asWrapper().lastAttack.isAttack(AttackRegistry.STRUGGLE))
                             return TestResult.failure("The Deino should have used Struggle during the second turn.");

                         int turnTwoDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();

                         // An exact match is required between the two Struggle totals.
                         if (turnOneDamage != turnTwoDamage)
                         {
                             return TestResult.failure(
                                     "The Terapagos should have taken the same amount of damage from each instance of Struggle." +
                                             "\n Turn 1 Damage:   " + turnOneDamage +
                                             "\n Turn 2 Damage:   " + turnTwoDamage);
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Confuses the Terapagos with Sweet Kiss, then requires its damageTakenThisTurn to be equal on
     * turns two and three.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraShellWithConfusionDamage(BattleTestHelper helper)
    {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS).ability(AbilityRegistry.TERA_SHIFT)
                                  .moves(AttackRegistry.SLEEP_TALK).build();
        // Igglybuff knows only Sweet Kiss, so it causes confusion without dealing direct damage of
        // its own.
        Pokemon igglybuff = helper.createDefaultPokemon(PixelmonSpecies.IGGLYBUFF).moves(AttackRegistry.SWEET_KISS)
                                  .build();

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(igglybuff);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                     .thenApply(controller -> {

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(igglybuff);
                         });

                         if (!player1.asWrapper().getForm().is("terastal"))
                             return TestResult.failure("The Terapagos should have changed to its Terastal form.");

                         if (!(player1.asWrapper().getBattleAbility() instanceof TeraShell))
                             return TestResult.failure("The Terapagos should have the Tera Shell ability.");

                         // The later turns measure damage while the Terapagos is confused, so
                         // confusion must be present after turn one.
                         if (!player1.asWrapper().hasStatus(StatusType.Confusion))
                             return TestResult.failure("The Terapagos should be confused.");

                         // getStatus returns a StatusBase; the pattern match below narrows it
                         // before changing its turn count.
                         StatusBase status = player1.asWrapper().getStatus(StatusType.Confusion);

                         // Sets three effect turns, so that the hasStatus checks after turns two
                         // and three can hold. If the status is not a Confusion instance, its turn
                         // count is left alone.
                         if (status instanceof Confusion confusionStatus)
                             confusionStatus.setEffectTurns(3);

                         // Turn two is the first turn measured for damage taken while confused.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(igglybuff);
                         });

                         if (!player1.asWrapper().hasStatus(StatusType.Confusion))
                             return TestResult.failure("The Terapagos should still be confused after the second turn.");

                         // Reads the Terapagos's own damage taken this turn, not an attacker's
                         // move results.
                         int turnTwoConfusionDamage = player1.asWrapper().damageTakenThisTurn;

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(igglybuff);
                         });

                         if (!player1.asWrapper().hasStatus(StatusType.Confusion))
                             return TestResult.failure("The Terapagos should still be confused after the third turn.");

                         // Read before anything else can reset the per-turn counter.
                         int turnThreeConfusionDamage = player1.asWrapper().damageTakenThisTurn;

                         // The two turns' values must match exactly.
                         if (turnTwoConfusionDamage != turnThreeConfusionDamage)
                         {
                             return TestResult.failure("The Terapagos's Tera Shell ability should not have " +
                                     "affected the confusion damage that it took." +
                                     "\n Turn 2 Damage:   " + turnTwoConfusionDamage +
                                     "\n Turn 3 Damage:   " + turnThreeConfusionDamage);
                         }

                         return TestResult.success();
                     });
    }

    /**
     * Seismitoad leads, so that the Luxray's first turn happens before the Terapagos is in battle.
     * The Terapagos then switches in and takes two hits, and the hit on its switch-in turn must be
     * exactly half of the hit on the following turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraShellVsTypelessRevelationDance(BattleTestHelper helper)
    {
        // Seismitoad only uses Sleep Talk and is switched out on turn two.
        Pokemon seismitoad = helper.createDefaultPokemon(PixelmonSpecies.SEISMITOAD).moves(AttackRegistry.SLEEP_TALK)
                                   .build();
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS).ability(AbilityRegistry.TERA_SHIFT)
                                  .moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon luxray = helper.createDefaultPokemon(PixelmonSpecies.LUXRAY).moves(AttackRegistry.DOUBLE_SHOCK,
                                                                                   AttackRegistry.REVELATION_DANCE)
                               .build();

        // Both of player1's Pokemon share one participant; Seismitoad is listed first and goes out
        // first.
        TestParticipant player1 = helper.createParticipant(seismitoad, terapagos);
        TestParticipant player2 = helper.createParticipant(luxray);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                     .thenApply(controller -> {

                         // Turn one requires the Luxray to end the turn without the Electric type
                         // before the Terapagos appears.
                         controller.takeFullTurn(() -> {
                             player1.attackAuto(seismitoad);
                             player2.attackAuto(luxray);
                         });

                         // Stops early if the Luxray still has the Electric type, since the rest
                         // of the test depends on it losing that type.
                         if (player2.asWrapper().hasType(Type.ELECTRIC))
                             return TestResult.failure("The Luxray did not lose its Electric-type.");

                         // Player1 switches instead of attacking, so the Luxray's move this turn
                         // lands on the freshly entered Terapagos.
                         controller.takeFullTurn(() -> {
                             player1.switchPokemon(seismitoad, terapagos);
                             player2.attackAuto(luxray);
                         });

                         if (!player1.asWrapper().getForm().is("terastal"))
                             return TestResult.failure("The Terapagos should have changed to its Terastal form.");

                         if (!(player1.asWrapper().getBattleAbility() instanceof TeraShell))
                             return TestResult.failure("The Terapagos should have the Tera Shell ability.");

                         // Although named firstDamage, this is the turn-two value, measured
                         // against the Terapagos after it switched in.
                         int firstDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();

                         controller.takeFullTurn(() -> {
                             player1.attackAuto(terapagos);
                             player2.attackAuto(luxray);
                         });

                         int secondDamage = player2.asWrapper().lastAttack.moveResults.getTotalDamage();
                         // Rounded down; a turn-three value of 120 gives an expected 60.
                         int expectedDamage = secondDamage / 2;

                         // The check is exact, with no margin.
                         if (firstDamage != expectedDamage)
                         {
                             return TestResult.failure("The Terapagos' Tera Shell should work on the first turn of a " +
                                     "typeless Revelation Dance." +
                                     "\n Turn 2 Actual Damage:   " + firstDamage +
                                     "\n Turn 2 Expected Damage: " + expectedDamage +
                                     "\n Turn 3 Actual Damage:   " + secondDamage);
                         }

                         return TestResult.success();
                     });
    }
}
