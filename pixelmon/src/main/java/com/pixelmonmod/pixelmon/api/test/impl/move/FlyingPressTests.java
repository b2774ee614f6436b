/*
 * Battle tests for the move Flying Press. Each test builds Pokemon through BattleTestHelper,
 * groups them into one- or two-Pokemon participants, and starts a single or double battle. It then
 * drives whole turns through the controller and checks the outcome. Every test returns the future
 * from start().thenApply, so its checks run only after the battle has started; the first failing
 * check returns TestResult.failure, and reaching the end returns success. Moves are chosen by a
 * 1-based slot in the order given to moves(...): slot 1 is Flying Press when it is the only move,
 * and slot 2 when Sleep Talk comes first.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class FlyingPressTests {

    /**
     * Runs one double battle in which Ho-Oh and Iron Valiant each use Flying Press on a separate
     * Defense-form Deoxys. The two defenders are built identically, so the gap in their remaining
     * health reflects only which attacker hit them. The test passes only when the Deoxys hit by
     * Ho-Oh keeps strictly more health; an equal result fails.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressDoesNotGiveSTABToFlyingTypes(BattleTestHelper helper) {
        Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH)
                .moves(AttackRegistry.FLYING_PRESS)
                .build();
        Pokemon ironValiant = helper.createDefaultPokemon(PixelmonSpecies.IRONVALIANT)
                .moves(AttackRegistry.FLYING_PRESS)
                .build();

        // Both targets get the same species, form and moveset. Any difference between them, other
        // than who attacks them, would feed straight into the health comparison at the end.
        Pokemon deoxysDefense1 = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("defense")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon deoxysDefense2 = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("defense")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Each participant gets two Pokemon and a count of 2, which goes with the double battle
        // set up below. Player 2's order is what deoxysDefense1 and deoxysDefense2 refer to in the
        // targeting calls.
        TestParticipant player1 = helper.createParticipant(2, hooh, ironValiant);
        TestParticipant player2 = helper.createParticipant(2, deoxysDefense1, deoxysDefense2);

        // The builder gets forceChance and noCrits before start. Every test in this class uses
        // these same two settings, so all of them run under one configuration.
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The lambda gives an action to every active Pokemon on both sides for this
                    // turn. The health reads below happen after takeFullTurn returns, so they see
                    // the state left at the end of that turn.
                    controller.takeFullTurn(() -> {
                        // attackTarget takes the move slot and an explicit target. Here slot 1,
                        // Flying Press, is aimed so that each attacker hits a different Deoxys,
                        // and each Deoxys's damage then belongs to exactly one attacker.
                        player1.attackTarget(hooh, 1, deoxysDefense1);
                        player1.attackTarget(ironValiant, 1, deoxysDefense2);

                        // attackAutoTarget takes only the slot and leaves the target to the
                        // helper. Both Deoxys pick the same move, so their own actions do not set
                        // them apart.
                        player2.attackAutoTarget(deoxysDefense1, 1);
                        player2.attackAutoTarget(deoxysDefense2, 1);
                    });

                    // Higher remaining health means less damage taken. For example, if Ho-Oh's
                    // target ends at 250 and Iron Valiant's at 230, then 250 <= 230 is false and
                    // the test succeeds; at 240 and 240 the test fails.
                    if (player2.asWrapper(deoxysDefense1).getHealth() <= player2.asWrapper(deoxysDefense2)
                            .getHealth()) {
                        return TestResult.failure(
                                "The first Deoxys took an equal amount of damage as the second Deoxys. The Flying-type Ho-Oh that attacked the first Deoxys should have done less damage than the Fighting-type Iron Valiant. Only the Iron Valiant should have received STAB from using Flying Press.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Gives one Hawlucha a Sky Plate and an otherwise identical Hawlucha no item, then has each
     * use Flying Press on its own Defense-form Deoxys in the same turn. The test fails only when
     * the plate-holder's target ends with strictly less health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressUnaffectedBySkyPlate(BattleTestHelper helper) {
        Pokemon hawluchaFlyingPlate = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA)
                .heldItem((HeldItem) ItemRegistration.SKY_PLATE.value())
                .moves(AttackRegistry.FLYING_PRESS)
                .build();
        Pokemon hawluchaNoPlate = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA)
                .moves(AttackRegistry.FLYING_PRESS)
                .build();

        Pokemon deoxysDefense1 = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("defense")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon deoxysDefense2 = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("defense")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // The plate-holder is listed first and the item-less Hawlucha second. The attackTarget
        // calls below pair them with deoxysDefense1 and deoxysDefense2 in that order, and the
        // health comparison depends on that pairing.
        TestParticipant player1 = helper.createParticipant(2, hawluchaFlyingPlate, hawluchaNoPlate);
        TestParticipant player2 = helper.createParticipant(2, deoxysDefense1, deoxysDefense2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(hawluchaFlyingPlate, 1, deoxysDefense1);
                        player1.attackTarget(hawluchaNoPlate, 1, deoxysDefense2);

                        player2.attackAutoTarget(deoxysDefense1, 1);
                        player2.attackAutoTarget(deoxysDefense2, 1);
                    });

                    // The strict < lets equal health pass, as would a smaller hit from the
                    // plate-holder. For example, 212 against 212 succeeds, while 205 against 212
                    // fails because the plate-holder's target lost 7 more.
                    if (player2.asWrapper(deoxysDefense1)
                            .getHealth() < player2.asWrapper(deoxysDefense2)
                            .getHealth()) {
                        return TestResult.failure(
                                "The first Deoxys took more damage from the Sky Plate-holding Hawlucha compared to the second Deoxys that was attacked by the Hawlucha without an item. The Sky Plate should not have affected the damage.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Uses the same layout as the Sky Plate test, but with a Flying Gem on the first Hawlucha. The
     * variables hawluchaFlyingPlate and hawluchaNoPlate keep their names here, and the first one
     * is the gem-holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressUnaffectedByFlyingGem(BattleTestHelper helper) {
        Pokemon hawluchaFlyingPlate = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA)
                .heldItem((HeldItem) ItemRegistration.FLYING_GEM.value())
                .moves(AttackRegistry.FLYING_PRESS)
                .build();
        Pokemon hawluchaNoPlate = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA)
                .moves(AttackRegistry.FLYING_PRESS)
                .build();

        Pokemon deoxysDefense1 = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("defense")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon deoxysDefense2 = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("defense")
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // The gem-holder is again listed first, so the deoxysDefense1 it attacks is the one whose
        // health is expected not to drop below the other's.
        TestParticipant player1 = helper.createParticipant(2, hawluchaFlyingPlate, hawluchaNoPlate);
        TestParticipant player2 = helper.createParticipant(2, deoxysDefense1, deoxysDefense2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(hawluchaFlyingPlate, 1, deoxysDefense1);
                        player1.attackTarget(hawluchaNoPlate, 1, deoxysDefense2);

                        player2.attackAutoTarget(deoxysDefense1, 1);
                        player2.attackAutoTarget(deoxysDefense2, 1);
                    });

                    // Only strictly lower health on the first Deoxys counts as a failure. A gem
                    // that changes nothing passes, and so does a gem that somehow lowers the
                    // damage.
                    if (player2.asWrapper(deoxysDefense1)
                            .getHealth() < player2.asWrapper(deoxysDefense2)
                            .getHealth()) {
                        return TestResult.failure(
                                "The first Deoxys took more damage from the Flying Gem-holding Hawlucha compared to the second Deoxys that was attacked by the Hawlucha without an item. The Flying Gem should not have affected the damage.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Runs a single battle in which Hawlucha's Flying Press hits a Shaymin holding a Coba Berry.
     * After one turn the test requires three things: the hit was super-effective, the berry is
     * still held, and no consumed item is recorded.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressSuperEffectiveFlyingDoesNotActivateCobaBerries(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        // No form is set, so the Shaymin's default form is the target on which the effectiveness
        // check depends.
        Pokemon shaymin = helper.createDefaultPokemon(PixelmonSpecies.SHAYMIN).heldItem((HeldItem) ItemRegistration.COBA_BERRY.value()).moves(AttackRegistry.SLEEP_TALK).build();

        // createParticipant without a count is used for one-Pokemon sides, paired with
        // setupSingleBattleBuilder below.
        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(shaymin);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Slot 1 is Flying Press, the Hawlucha's only move, and it is aimed
                        // explicitly at the Shaymin.
                        player1.attackTarget(hawlucha, 1, shaymin);

                        player2.attackAutoTarget(shaymin, 1);
                    });

                    // The Flying Press is super-effective here, but the Coba Berry should not activate.
                    if (player1.asWrapper(hawlucha)
                            .lastAttack
                            .getTypeEffectiveness(player1.asWrapper(hawlucha), player2.asWrapper(shaymin)) != Effectiveness.SUPER.value()) {
                        // This is reached when lastAttack, recomputed against the two wrappers
                        // after the turn, is not exactly Effectiveness.SUPER. The check runs first
                        // so the berry checks cannot pass on a hit that was never super-effective.
                        return TestResult.failure("The Hawlucha's Flying Press was not super-effective against the Electric and Rock-typed Shaymin.");
                    }

                    // The held item is compared by reference with the registry's Coba Berry value,
                    // so any other held item, or none, fails here.
                    if (player2.asWrapper(shaymin)
                            .getHeldItemAsItemHeld() != ItemRegistration.COBA_BERRY.value()) {
                        return TestResult.failure("The Shaymin should still have its Coba Berry.");
                    }

                    // The consumed-item record is checked separately from the held item. The test
                    // needs both conditions: the berry is still held, and the consumed slot still
                    // holds the registry's NO_ITEM value.
                    if (player2.asWrapper(shaymin)
                            .getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                        return TestResult.failure("The Shaymin should not have consumed an item.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Repeats the Coba Berry test with a Stoutland as the target, so the same three checks, in the
     * same order, run against a second defender.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressSuperEffectiveFightingDoesNotActivateCobaBerries(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon stoutland = helper.createDefaultPokemon(PixelmonSpecies.STOUTLAND).heldItem((HeldItem) ItemRegistration.COBA_BERRY.value()).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(stoutland);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // As before, slot 1 is Flying Press aimed directly at the berry holder.
                        player1.attackTarget(hawlucha, 1, stoutland);

                        player2.attackAutoTarget(stoutland, 1);
                    });

                    // The Flying Press is super-effective here, but the Coba Berry should not activate.
                    if (player1.asWrapper(hawlucha)
                            .lastAttack
                            .getTypeEffectiveness(player1.asWrapper(hawlucha), player2.asWrapper(stoutland)) != Effectiveness.SUPER.value()) {
                        // Fails when the recomputed effectiveness of Hawlucha's last attack
                        // against Stoutland is anything other than SUPER. This happens before the
                        // berry is looked at.
                        return TestResult.failure("The Hawlucha's Flying Press was not super-effective against the Electric and Rock-typed Stoutland.");
                    }

                    // Any held item other than the registry's Coba Berry, or no item, fails this
                    // check.
                    if (player2.asWrapper(stoutland)
                            .getHeldItemAsItemHeld() != ItemRegistration.COBA_BERRY.value()) {
                        return TestResult.failure("The Stoutland should still have its Coba Berry.");
                    }

                    // A consumed item other than NO_ITEM fails, even when the held-item check
                    // above passed.
                    if (player2.asWrapper(stoutland)
                            .getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                        return TestResult.failure("The Stoutland should not have consumed an item.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs a two-turn double battle comparing Flying Press against a plain Overqwil and against
     * one that used Minimize the turn before. It requires cantMiss on the second Hawlucha's last
     * attack and strictly less remaining health on the minimized Overqwil.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressAgainstMinimizedTarget(BattleTestHelper helper) {
        // Sleep Talk is slot 1 and Flying Press slot 2. This lets the first turn pass without
        // attacking, and the second turn picks slot 2 explicitly.
        Pokemon hawlucha1 = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FLYING_PRESS).build();
        Pokemon hawlucha2 = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FLYING_PRESS).build();

        Pokemon overqwil1 = helper.createDefaultPokemon(PixelmonSpecies.OVERQWIL).moves(AttackRegistry.SLEEP_TALK).build();
        // Only the second Overqwil knows Minimize, and it is its slot 1, so
        // attackAutoTarget(overqwil2, 1) uses Minimize on both turns.
        Pokemon overqwil2 = helper.createDefaultPokemon(PixelmonSpecies.OVERQWIL).moves(AttackRegistry.MINIMIZE).build();

        TestParticipant player1 = helper.createParticipant(2, hawlucha1, hawlucha2);
        TestParticipant player2 = helper.createParticipant(2, overqwil1, overqwil2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The Hawluchas and the first Overqwil use Sleep Talk; the second Overqwil uses Minimize
                        player1.attackAutoTarget(hawlucha1, 1);
                        player1.attackAutoTarget(hawlucha2, 1);

                        player2.attackAutoTarget(overqwil1, 1);
                        player2.attackAutoTarget(overqwil2, 1);
                    });

                    // The attacking turn must come after the Minimize turn so that Minimize is
                    // already in place when Flying Press is used. Putting both in one turn would
                    // leave the outcome to move order.
                    controller.takeFullTurn(() -> {
                        // Each Hawlucha uses Flying Press on the Overqwil opposite it
                        player1.attackTarget(hawlucha1, 2, overqwil1);
                        // hawlucha2 is aimed at overqwil2, the minimized one; both checks below
                        // rely on this pairing.
                        player1.attackTarget(hawlucha2, 2, overqwil2);

                        player2.attackAutoTarget(overqwil1, 1);
                        player2.attackAutoTarget(overqwil2, 1); // Minimize
                    });

                    // lastAttack is read after the second turn, so it holds hawlucha2's Flying
                    // Press rather than its first-turn Sleep Talk.
                    if (!player1.asWrapper(hawlucha2)
                            .lastAttack.cantMiss) {
                        return TestResult.failure(
                                "The second Hawlucha's Flying Press should not be able to miss the Overqwil because it used Minimize on the previous turn.");
                    }

                    // Both Overqwil start alike and are hit by identical Hawlucha, so strictly
                    // lower health on overqwil2 is taken as Minimize's effect. For example,
                    // overqwil1 at 160 and overqwil2 at 120 passes, while equal values fail.
                    if (player2.asWrapper(overqwil1)
                            .getHealth() <= player2.asWrapper(overqwil2)
                            .getHealth()) {
                        return TestResult.failure(
                                "The second Overqwil should have taken more damage than the first Overqwil because it used Minimize on the previous turn.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs a three-turn double battle. On turn one the second Sandaconda uses Minimize, on turn
     * two both Sandacondas begin Dig, and on turn three each Hawlucha aims Flying Press at its
     * Sandaconda as Dig finishes. Both Sandacondas must end at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressAgainstMinimizedTargetThatIsSemiInvulnerable(BattleTestHelper helper) {
        Pokemon hawlucha1 = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FLYING_PRESS).build();
        Pokemon hawlucha2 = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FLYING_PRESS).build();

        // Both Sandacondas carry Dig in slot 2 so they can dig on the same turn. Only sandaconda2
        // has Minimize, in slot 1.
        Pokemon sandaconda1 = helper.createDefaultPokemon(PixelmonSpecies.SANDACONDA).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.DIG).build();
        Pokemon sandaconda2 = helper.createDefaultPokemon(PixelmonSpecies.SANDACONDA).moves(AttackRegistry.MINIMIZE, AttackRegistry.DIG).build();

        TestParticipant player1 = helper.createParticipant(2, hawlucha1, hawlucha2);
        TestParticipant player2 = helper.createParticipant(2, sandaconda1, sandaconda2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The Hawluchas and the first Sandaconda use Sleep Talk; the second Sandaconda uses Minimize
                        player1.attackAutoTarget(hawlucha1, 1);
                        player1.attackAutoTarget(hawlucha2, 1);

                        player2.attackAutoTarget(sandaconda1, 1);
                        player2.attackAutoTarget(sandaconda2, 1);
                    });

                    // Choosing slot 2 on this turn is expected to leave each Sandaconda with the
                    // UnderGround status, which is checked right after the turn.
                    controller.takeFullTurn(() -> {
                        // The Hawluchas use Sleep Talk; both Sandacondas start Dig
                        player1.attackAutoTarget(hawlucha1, 1);
                        player1.attackAutoTarget(hawlucha2, 1);

                        player2.attackAutoTarget(sandaconda1, 2);
                        player2.attackAutoTarget(sandaconda2, 2);
                    });

                    // Both UnderGround checks run before the attacking turn. A setup problem is
                    // then reported with its own message instead of surfacing later as a health
                    // failure.
                    if (!player2.asWrapper(sandaconda1).hasStatus(StatusType.UnderGround)) {
                        return TestResult.failure(
                                "The first Sandaconda should have the UnderGround status after the second turn.");
                    }

                    if (!player2.asWrapper(sandaconda2).hasStatus(StatusType.UnderGround)) {
                        return TestResult.failure(
                                "The second Sandaconda should have the UnderGround status after the second turn.");
                    }

                    // On turn three the Sandacondas pick slot 2 again to finish Dig. The checks
                    // assume each Flying Press resolves while its target is still underground
                    // within this turn.
                    controller.takeFullTurn(() -> {
                        // The Hawluchas use Flying Press on the underground Sandacondas, which finish Dig
                        player1.attackTarget(hawlucha1, 2, sandaconda1);
                        player1.attackTarget(hawlucha2, 2, sandaconda2);

                        player2.attackAutoTarget(sandaconda1, 2);
                        player2.attackAutoTarget(sandaconda2, 2);
                    });

                    // Any health lost by either Sandaconda fails the test. Damage that Dig deals
                    // to the Hawluchas is not checked.
                    if (!player2.asWrapper(sandaconda1)
                            .hasFullHealth()) {
                        return TestResult.failure(
                                "The first Sandaconda should be at full health.");
                    }

                    // The minimized Sandaconda gets its own check, because a hit that landed only
                    // on it would leave sandaconda1 unharmed and pass the first check.
                    if (!player2.asWrapper(sandaconda2)
                            .hasFullHealth()) {
                        return TestResult.failure(
                                "The second Sandaconda that used Minimize should be at full health.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs a single battle in which Deoxys knows only Gravity and Hawlucha only Flying Press, and
     * both act in the same turn. The test requires the Deoxys to be undamaged and the Flying
     * Press's recorded AttackResult to be failed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressFailsInGravityHawlucha(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon deoxys = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS).moves(AttackRegistry.GRAVITY).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(deoxys);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Gravity must be in effect before Flying Press resolves within this one
                        // turn. If Flying Press went first and hit, the full-health check below
                        // would fail.
                        player1.attackTarget(hawlucha, 1, deoxys);

                        player2.attackAutoTarget(deoxys, 1);
                    });

                    // Full health alone does not show why no damage was done, so the recorded
                    // attack result is checked as well.
                    if (!player2.asWrapper(deoxys).hasFullHealth()) {
                        return TestResult.failure("The Deoxys should have taken no damage.");
                    }

                    // The result is read from lastAttack.moveResults and compared by identity with
                    // the AttackResult.failed constant, so any other outcome fails the test.
                    if (player1.asWrapper(hawlucha).lastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure(
                                "The Hawlucha's Flying Press should have failed in Gravity.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Flying Press should fail under Gravity, whichever Pokemon uses it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressFailsInGravityPikachuLibre(BattleTestHelper helper) {
        // Pikachu is built in its libre form. Everything else matches the Hawlucha Gravity test:
        // the same Deoxys, the same single turn and the same two checks.
        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).form("libre").moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon deoxys = helper.createDefaultPokemon(PixelmonSpecies.DEOXYS).moves(AttackRegistry.GRAVITY).build();

        TestParticipant player1 = helper.createParticipant(pikachu);
        TestParticipant player2 = helper.createParticipant(deoxys);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // As in the Hawlucha version, the outcome depends on Gravity being active
                        // before this Flying Press resolves in the same turn.
                        player1.attackTarget(pikachu, 1, deoxys);

                        player2.attackAutoTarget(deoxys, 1);
                    });

                    if (!player2.asWrapper(deoxys).hasFullHealth()) {
                        return TestResult.failure("The Deoxys should have taken no damage.");
                    }

                    // Here too, only AttackResult.failed is accepted; any other recorded result
                    // fails even when the Deoxys took no damage.
                    if (player1.asWrapper(pikachu).lastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure(
                                "The Pikachu's Flying Press should have failed in Gravity.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks type effectiveness directly instead of through damage. No turn is taken after start;
     * the first entry of Hawlucha's moveset, Flying Press, is asked for its effectiveness against
     * the Lickilicky wrapper. This test and the next four expect SUPER, the five after them expect
     * NOT, and the Greavard test expects NONE.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsNormalType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon lickilicky = helper.createDefaultPokemon(PixelmonSpecies.LICKILICKY).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(lickilicky);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Wrappers are fetched from each participant after start, because
                    // getTypeEffectiveness takes the attacking and defending PixelmonWrapper
                    // rather than the Pokemon objects.
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper lickilickyPW = player2.asWrapper(lickilicky);

                    // The returned value is compared with != against Effectiveness.SUPER.value(),
                    // so only an exact match passes. Every effectiveness test that follows uses
                    // the same pattern with SUPER, NOT or NONE.
                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, lickilickyPW) != Effectiveness.SUPER.value()) {
                        return TestResult.failure("The Flying Press should have been super effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs the same direct lookup against a Leafeon target and expects SUPER.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsGrassType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon leafeon = helper.createDefaultPokemon(PixelmonSpecies.LEAFEON).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(leafeon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper leafeonPW = player2.asWrapper(leafeon);

                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, leafeonPW) != Effectiveness.SUPER.value()) {
                        return TestResult.failure("The Flying Press should have been super effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs the lookup against a Cetitan target; the expected value is again SUPER.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsIceType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon cetitan = helper.createDefaultPokemon(PixelmonSpecies.CETITAN).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(cetitan);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper cetitanPW = player2.asWrapper(cetitan);

                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, cetitanPW) != Effectiveness.SUPER.value()) {
                        return TestResult.failure("The Flying Press should have been super effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs the lookup against a Gurdurr target and expects SUPER.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsFightingType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon gurdurr = helper.createDefaultPokemon(PixelmonSpecies.GURDURR).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(gurdurr);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper gurdurrPW = player2.asWrapper(gurdurr);

                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, gurdurrPW) != Effectiveness.SUPER.value()) {
                        return TestResult.failure("The Flying Press should have been super effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs the lookup against a Maschiff target; this is the last test that expects SUPER.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsDarkType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon maschiff = helper.createDefaultPokemon(PixelmonSpecies.MASCHIFF).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(maschiff);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper maschiffPW = player2.asWrapper(maschiff);

                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, maschiffPW) != Effectiveness.SUPER.value()) {
                        return TestResult.failure("The Flying Press should have been super effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * From here the expected value is Effectiveness.NOT. Bellibolt is the first of five such
     * targets, followed by Swalot, Rookidee, Cosmoem and Dachsbun.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsElectricType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon bellibolt = helper.createDefaultPokemon(PixelmonSpecies.BELLIBOLT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(bellibolt);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // No turn runs before the lookup, so the value comes from the battle state
                    // right after start.
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper belliboltPW = player2.asWrapper(bellibolt);

                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, belliboltPW) != Effectiveness.NOT.value()) {
                        return TestResult.failure("The Flying Press should have been not very effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs the lookup against a Swalot target and expects NOT.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsPoisonType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon swalot = helper.createDefaultPokemon(PixelmonSpecies.SWALOT).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(swalot);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper swalotPW = player2.asWrapper(swalot);

                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, swalotPW) != Effectiveness.NOT.value()) {
                        return TestResult.failure("The Flying Press should have been not very effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs the lookup against a Rookidee target and expects NOT.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsFlyingType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon rookidee = helper.createDefaultPokemon(PixelmonSpecies.ROOKIDEE).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(rookidee);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper rookideePW = player2.asWrapper(rookidee);

                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, rookideePW) != Effectiveness.NOT.value()) {
                        return TestResult.failure("The Flying Press should have been not very effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs the lookup against a Cosmoem target and expects NOT.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsPsychicType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon cosmoem = helper.createDefaultPokemon(PixelmonSpecies.COSMOEM).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(cosmoem);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper cosmoemPW = player2.asWrapper(cosmoem);

                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, cosmoemPW) != Effectiveness.NOT.value()) {
                        return TestResult.failure("The Flying Press should have been not very effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs the lookup against a Dachsbun target; this is the last test that expects NOT.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsFairyType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon dachsbun = helper.createDefaultPokemon(PixelmonSpecies.DACHSBUN).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(dachsbun);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper dachsbunPW = player2.asWrapper(dachsbun);

                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, dachsbunPW) != Effectiveness.NOT.value()) {
                        return TestResult.failure("The Flying Press should have been not very effective.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Runs the lookup against a Greavard target, the only case that expects Effectiveness.NONE.
     * Any other value, including NOT, fails with its own message.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyingPressVsGhostType(BattleTestHelper helper) {
        Pokemon hawlucha = helper.createDefaultPokemon(PixelmonSpecies.HAWLUCHA).moves(AttackRegistry.FLYING_PRESS).build();
        Pokemon greavard = helper.createDefaultPokemon(PixelmonSpecies.GREAVARD).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(hawlucha);
        TestParticipant player2 = helper.createParticipant(greavard);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper hawluchaPW = player1.asWrapper(hawlucha);
                    PixelmonWrapper greavardPW = player2.asWrapper(greavard);

                    // Only a value exactly equal to Effectiveness.NONE.value() passes; anything
                    // else returns the failure below.
                    if (hawluchaPW.getMoveset().getFirst().getTypeEffectiveness(hawluchaPW, greavardPW) != Effectiveness.NONE.value()) {
                        return TestResult.failure("The Flying Press should have had no effect on the Greavard.");
                    }

                    return TestResult.success();
                });
    }

}
