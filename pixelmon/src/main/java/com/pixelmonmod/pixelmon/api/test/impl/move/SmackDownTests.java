/*
 * Battle scenarios for the Smack Down move and the SmackedDown status it leaves: which targets it
 * grounds, which it only damages, and how the status interacts with Magnet Rise, Telekinesis, Air
 * Balloon, Fly, Bounce, Sky Drop, Substitute, Iron Ball and Gravity. Each static method builds
 * Pokémon with fixed movesets through the helper and wraps each side in a TestParticipant. It then
 * starts a single or double battle and, once the start future completes, drives one or two full
 * turns through the controller. After each turn it reads the defender's state through asWrapper
 * and returns the first failed check as a TestResult failure, or success when all checks hold. The
 * methods share no state, and each builds its own Pokémon and battle.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SmackDownTests {
    /**
     * Basic grounding case: Braviary is Flying-type, so one Smack Down should both damage it and
     * leave SmackedDown. Braviary knows only Sleep Talk, which fails when its user is awake, so
     * its own turn changes nothing that is checked. Full health afterwards means Smack Down missed
     * or was blocked. A missing status means the grounding step did not run.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownDealsDamageAndAppliesGroundedToFlyingTypes(BattleTestHelper helper) {
        // Smack Down is Carracosta's only move, so whatever attackAuto picks for it below is Smack
        // Down.
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN)
                .build();
        Pokemon braviary = helper.createDefaultPokemon(PixelmonSpecies.BRAVIARY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // One participant per side. player2 wraps the defender, and every check reads its state
        // through player2.asWrapper().
        TestParticipant player1 = helper.createParticipant(carracosta);
        TestParticipant player2 = helper.createParticipant(braviary);

        // The same builder chain appears in every method: the battle is built between the two
        // participants with forceChance and noCrits set, then start returns a future. thenApply
        // runs the turns and checks once that future completes, and the lambda's return value
        // becomes the method's TestResult.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // takeFullTurn takes both sides' choices in one lambda and resolves them as a
                    // single turn, so the checks after it see the state at the end of that turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(carracosta);
                        player2.attackAuto(braviary);
                    });

                    // Damage is checked before the status so that a total miss is reported as
                    // missing damage rather than as a missing status. The else-if chain returns
                    // only the first failure.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Braviary should have taken damage.");
                    }
                    else if (!player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Braviary should have the SmackedDown status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Control case against a grounded target: the hit must land, yet SmackedDown must stay off.
     * This shows the status depends on the target being airborne, not on every Smack Down hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownDealsDamageButDoesNotGroundNonAirborne(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN)
                .build();
        Pokemon tirtouga = helper.createDefaultPokemon(PixelmonSpecies.TIRTOUGA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(carracosta);
        TestParticipant player2 = helper.createParticipant(tirtouga);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(carracosta);
                        player2.attackAuto(tirtouga);
                    });

                    // HP is checked first so that a miss, which would also leave no status, is not
                    // taken as the correct lack of grounding.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Tirtouga should have taken damage.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Tirtouga should not have the SmackedDown status because it is not airborne via " +
                                "being Flying-type, having Levitate, or a status such as Magnet Rise or Telekinesis.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Levitate case over two turns: turn one uses Smack Down and turn two uses Mud Shot. Mud Shot
     * is Ground-type, which Levitate would otherwise block. Losing HP on turn two therefore proves
     * the grounding removed the immunity, not just that a status flag was set.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownGroundsLevitateAbility(BattleTestHelper helper) {
        // The order of this moves list fixes the slot numbers used below: slot 1 is Smack Down and
        // slot 2 is Mud Shot.
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        // Levitate is set explicitly on the builder, so the scenario does not depend on which
        // ability the species gets by default.
        Pokemon chimecho = helper.createDefaultPokemon(PixelmonSpecies.CHIMECHO).ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(carracosta);
        TestParticipant player2 = helper.createParticipant(chimecho);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The number picks the move slot (here Smack Down), and the target is left
                        // to the helper.
                        player1.attackAutoTarget(carracosta, 1);
                        player2.attackAuto(chimecho);
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Chimecho should have taken damage.");
                    }
                    else if (!player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Chimecho should have the SmackedDown status.");
                    }

                    // Turn-one HP is the baseline for turn two. Comparing against full health
                    // would pass even if Mud Shot did nothing, because Smack Down has already
                    // dealt damage.
                    int chimechoTurnOneHP = player2.asWrapper().getHealth();

                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(carracosta, 2);
                        player2.attackAuto(chimecho);
                    });

                    // The status is checked again to show SmackedDown carries into the next turn
                    // instead of lasting only for the turn it was applied.
                    if (!player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Chimecho should have the SmackedDown status.");
                    }
                    else if (player2.asWrapper().getHealth() >= chimechoTurnOneHP) {
                        return TestResult.failure("The Chimecho should have less HP at the end of this turn than it had at the end of the " +
                                "last turn.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Magnet Rise removal: on turn one Metang casts Magnet Rise (slot 1) and Carracosta answers
     * with Smack Down (slot 1). Metang must end up damaged, without MagnetRise and with
     * SmackedDown. On turn two Metang uses Sleep Talk (slot 2) and Carracosta uses Mud Shot (slot
     * 2), and the HP drop shows Ground moves reach Metang again.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownRemovesMagnetRise(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        Pokemon metang = helper.createDefaultPokemon(PixelmonSpecies.METANG)
                .moves(AttackRegistry.MAGNET_RISE, AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(carracosta);
        TestParticipant player2 = helper.createParticipant(metang);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The checks need Magnet Rise to resolve before Smack Down in this turn.
                        // Metang is not airborne without it, so a Smack Down landing first would
                        // leave no SmackedDown status to find.
                        player2.attackAutoTarget(metang, 1);
                        player1.attackAutoTarget(carracosta, 1);
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Metang should have taken damage.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.MagnetRise)) {
                        return TestResult.failure("The Metang should no longer have the Magnet Rise status.");
                    }
                    else if (!player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Metang should have the SmackedDown status.");
                    }

                    // HP after turn one, used as the baseline for the Mud Shot check.
                    int currentMetangHP = player2.asWrapper().getHealth();

                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(metang, 2);
                        player1.attackAutoTarget(carracosta, 2);
                    });

                    // Mud Shot is Ground-type, which Magnet Rise would block. Any HP loss below
                    // the baseline shows the removal still holds on turn two.
                    if (player2.asWrapper().getHealth() >= currentMetangHP) {
                        return TestResult.failure("The Metang should have less HP than it did last turn due to taking damage from the " +
                                "Carracosta's Mud Shot.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Telekinesis removal in a double battle: Gothita casts Telekinesis on its ally Gothorita,
     * then Carracosta hits Gothorita with Smack Down. Gothorita's status must change from
     * Telekinesis to SmackedDown, and on turn two Carracosta's Mud Shot must do damage to it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownRemovesTelekinesis(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        Pokemon gothita = helper.createDefaultPokemon(PixelmonSpecies.GOTHITA)
                .moves(AttackRegistry.TELEKINESIS, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon gothorita = helper.createDefaultPokemon(PixelmonSpecies.GOTHORITA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // The leading 2 matches the double battle built below. player1 fields only Carracosta,
        // while player2 fields Gothita and Gothorita.
        TestParticipant player1 = helper.createParticipant(2, carracosta);
        TestParticipant player2 = helper.createParticipant(2, gothita, gothorita);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Gothorita uses its only move, Sleep Talk, so it changes nothing while
                        // the other two moves act on it.
                        player2.attackAuto(gothorita);
                        // attackTarget names both the move slot and the target, so Telekinesis
                        // (slot 1) goes to the ally Gothorita rather than to a target left to the
                        // helper.
                        player2.attackTarget(gothita, 1, gothorita);
                        player1.attackTarget(carracosta, 1, gothorita);
                    });

                    // Guards the targeting: if Telekinesis had landed on Carracosta, the remaining
                    // checks would say nothing about Smack Down removing it.
                    if (player1.asWrapper(carracosta).hasStatus(StatusType.Telekinesis)) {
                        return TestResult.failure("The Carracosta shouldn't be getting Telekinesis'd.");
                    }
                    // Once Telekinesis is confirmed gone, the nested checks require that Smack
                    // Down actually hit Gothorita and applied SmackedDown.
                    if (player2.asWrapper(gothorita).hasStatus(StatusType.Telekinesis)) {
                        return TestResult.failure("The Gothorita should have lost its Telekinesis status.");
                    }
                    else {
                        if (player2.asWrapper(gothorita).hasFullHealth()) {
                            return TestResult.failure("The Gothorita should have taken damage.");
                        }
                        else if (!player2.asWrapper(gothorita).hasStatus(StatusType.SmackedDown)) {
                            return TestResult.failure("The Gothorita should have the SmackedDown status.");
                        }
                    }

                    // Gothorita's HP after turn one, used as the baseline for turn two.
                    int gothoritaTurnOneHP = player2.asWrapper(gothorita).getHealth();

                    controller.takeFullTurn(() -> {
                        player2.attackAuto(gothorita);
                        // Gothita now uses slot 2, Sleep Talk, so no new Telekinesis is applied
                        // before Mud Shot (Carracosta's slot 2) hits Gothorita.
                        player2.attackAutoTarget(gothita, 2);
                        player1.attackTarget(carracosta, 2, gothorita);
                    });

                    if (player2.asWrapper(gothorita).getHealth() >= gothoritaTurnOneHP) {
                        return TestResult.failure("The Gothorita should have less HP than it did last turn due to taking damage from the " +
                                "Carracosta's Mud Shot.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Substitute case: Braviary knows only Substitute and Carracosta knows only Smack Down. Only
     * the status is checked, not HP, because making a substitute costs Braviary health, so a
     * health check could not tell whether the hit reached Braviary itself.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownIsNotAppliedUponHittingSubstitute(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN)
                .build();
        Pokemon braviary = helper.createDefaultPokemon(PixelmonSpecies.BRAVIARY)
                .moves(AttackRegistry.SUBSTITUTE)
                .build();

        TestParticipant player1 = helper.createParticipant(carracosta);
        TestParticipant player2 = helper.createParticipant(braviary);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(carracosta);
                        player2.attackAuto(braviary);
                    });

                    if (player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Braviary should not have the SmackedDown status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Sky Drop, held-target side: Braviary lifts the opposing Tirtouga with Sky Drop, and
     * Carracosta aims Smack Down at Tirtouga, its own ally. The hit must land, but it must not
     * ground the Pokémon being carried.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownStatusDoesNotApplyToSkyDroppedTargets(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN)
                .build();
        Pokemon tirtouga = helper.createDefaultPokemon(PixelmonSpecies.TIRTOUGA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon braviary = helper.createDefaultPokemon(PixelmonSpecies.BRAVIARY)
                .moves(AttackRegistry.SKY_DROP)
                .build();

        // Carracosta and Tirtouga share player1, so the Smack Down at Tirtouga targets an ally.
        // That is how the scenario gets Smack Down onto the Pokémon that Braviary is holding.
        TestParticipant player1 = helper.createParticipant(2, carracosta, tirtouga);
        TestParticipant player2 = helper.createParticipant(2, braviary);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(carracosta, 1, tirtouga); // Attacks the Tirtouga.
                        player1.attackAutoTarget(tirtouga, 1); // Attempts to attack the Braviary but it cannot in the Sky Drop state.
                        // Braviary's only move, Sky Drop, is aimed explicitly at Tirtouga so that
                        // Tirtouga is the Pokémon held this turn.
                        player2.attackTarget(braviary, 1, tirtouga);
                    });

                    // HP is checked first. A Smack Down that missed the lifted Tirtouga would also
                    // leave no status, so damage proves the status was withheld rather than never
                    // tried.
                    if (player1.asWrapper(tirtouga).hasFullHealth()) {
                        return TestResult.failure("The Tirtouga should have been hit by Smack Down.");
                    }
                    else if (player1.asWrapper(tirtouga).hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Tirtouga should not have the SmackedDown status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Sky Drop, lifting side: the setup is the same, but Carracosta aims Smack Down at Braviary
     * while it carries Tirtouga. Braviary is Flying-type and would normally be grounded, so the
     * status check isolates the Sky Drop exception.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownStatusDoesNotApplyToSkyDroppingTargets(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN)
                .build();
        Pokemon tirtouga = helper.createDefaultPokemon(PixelmonSpecies.TIRTOUGA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon braviary = helper.createDefaultPokemon(PixelmonSpecies.BRAVIARY)
                .moves(AttackRegistry.SKY_DROP)
                .build();

        TestParticipant player1 = helper.createParticipant(2, carracosta, tirtouga);
        TestParticipant player2 = helper.createParticipant(2, braviary);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackOpponent(carracosta, 1); // Attacks the Braviary.
                        player1.attackAutoTarget(tirtouga, 1); // Attempts to attack the Braviary but it cannot in the Sky Drop state.
                        player2.attackTarget(braviary, 1, tirtouga);
                    });

                    // In a double battle asWrapper is given the Pokémon, which picks whose state
                    // is read; here that is the Braviary doing the carrying.
                    if (player2.asWrapper(braviary).hasFullHealth()) {
                        return TestResult.failure("The Braviary should have been hit by Smack Down.");
                    }
                    else if (player2.asWrapper(braviary).hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Braviary should not have the SmackedDown status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Iron Ball case: Braviary holds an Iron Ball, which grounds its holder, so Smack Down finds
     * nothing to ground. It must still deal damage, and it must not add the status even though
     * Braviary is Flying-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownStatusDoesNotApplyToTargetsHoldingIronBall(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN)
                .build();
        // ItemRegistration entries are read with value() and cast to HeldItem, which is the type
        // heldItem takes.
        Pokemon braviary = helper.createDefaultPokemon(PixelmonSpecies.BRAVIARY)
                .heldItem((HeldItem) ItemRegistration.IRON_BALL.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // An explicit count of 1 is passed here, matching the single battle built below.
        TestParticipant player1 = helper.createParticipant(1, carracosta);
        TestParticipant player2 = helper.createParticipant(1, braviary);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // With one Pokémon per side, attackAuto needs no Pokémon argument.
                        // Carracosta uses its only move, Smack Down, and Braviary uses its only
                        // move, Sleep Talk.
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Braviary should have been hit by Smack Down.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Braviary should not have the SmackedDown status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Gravity case: Sigilyph's only move is Gravity, which grounds every Pokémon on the field. The
     * checks expect Gravity to take effect before Smack Down in this turn; if Smack Down hit
     * first, Sigilyph's Flying type would earn it the status. Damage must still land and
     * SmackedDown must be absent.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownStatusDoesNotApplyToTargetsUnderGravity(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN)
                .build();
        Pokemon sigilyph = helper.createDefaultPokemon(PixelmonSpecies.SIGILYPH)
                .moves(AttackRegistry.GRAVITY)
                .build();

        TestParticipant player1 = helper.createParticipant(1, carracosta);
        TestParticipant player2 = helper.createParticipant(1, sigilyph);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Sigilyph should have been hit by Smack Down.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Sigilyph should not have the SmackedDown status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Fly case over two turns: Naganadel starts Fly on turn one and Smack Down hits it while it is
     * up. The hit must interrupt Fly, clearing the Flying and MultiTurn statuses, without adding
     * SmackedDown. On turn two Naganadel must be able to start Fly again, so both statuses are
     * expected back and Carracosta must still be undamaged.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownHitsTargetsInFlyInvulnerability(BattleTestHelper helper) {
        // Slot 2, Sleep Talk, is used on turn two so that Carracosta does nothing that could
        // change Naganadel's state.
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon naganadel = helper.createDefaultPokemon(PixelmonSpecies.NAGANADEL)
                .moves(AttackRegistry.FLY)
                .build();

        TestParticipant player1 = helper.createParticipant(1, carracosta);
        TestParticipant player2 = helper.createParticipant(1, naganadel);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Only the slot is given, so Carracosta uses Smack Down and its target is
                        // left to the helper.
                        player1.attackAutoTarget(1);
                        player2.attackAuto();
                    });

                    // The checks run in order: the hit landed, no grounding status was added,
                    // Flying was cleared, then MultiTurn was cleared. These are separate statuses,
                    // so both must be gone for Fly to count as interrupted.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Naganadel should have been hit by Smack Down.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Naganadel should not receive the SmackedDown status because it does not " +
                                "qualify as airborne - despite being in the semi-invulnerable " +
                                "phase of Fly and up in the air - because it is neither Flying-type nor has the Levitate ability " +
                                "nor has any of the relevant statuses or items.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.Flying)) {
                        return TestResult.failure("The Naganadel should have been knocked out of the air.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("The Naganadel's Fly attack should have been interrupted.");
                    }

                    // Doesn't matter which attack is used for this second turn check.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(2);
                        player2.attackAuto();
                    });

                    // Carracosta at full health shows that turn one's Fly never reached its
                    // second, damaging phase. Had the interruption failed, Fly would have struck
                    // Carracosta this turn.
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Carracosta should not have been damaged because the Naganadel should have been " +
                                "knocked out of the sky and should not have finished the second phase of its fly move.");
                    }
                    else if (!player2.asWrapper().hasStatus(StatusType.Flying)) {
                        return TestResult.failure("The Naganadel should still be able to fly up into the air.");
                    }
                    else if (!player2.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("The Naganadel should have the MultiTurn status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Bounce mirrors the Fly case with Diggersby. Smack Down must hit during Bounce and end it
     * without adding SmackedDown, and Diggersby must be free to Bounce again on turn two. The
     * checks expect Bounce to use the same Flying and MultiTurn statuses as Fly.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownHitsTargetsInBounceInvulnerability(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon diggersby = helper.createDefaultPokemon(PixelmonSpecies.DIGGERSBY)
                .moves(AttackRegistry.BOUNCE)
                .build();

        TestParticipant player1 = helper.createParticipant(1, carracosta);
        TestParticipant player2 = helper.createParticipant(1, diggersby);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Carracosta uses slot 1, Smack Down, and Diggersby uses its only move,
                        // Bounce.
                        player1.attackAutoTarget(1);
                        player2.attackAuto();
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Diggersby should have been hit by Smack Down.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Diggersby should not receive the SmackedDown status because it does not " +
                                "qualify as airborne despite being in the semi-invulnerable phase of Bounce and up in the air.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.Flying)) {
                        return TestResult.failure("The Diggersby should have been knocked out of the air.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("The Diggersby's Bounce attack should have been interrupted.");
                    }

                    // Doesn't matter which attack is used for this second turn check.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(2);
                        player2.attackAuto();
                    });

                    // Full health confirms that the interrupted Bounce never delivered its landing
                    // hit.
                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Carracosta should not have been damaged because the Diggersby should have been " +
                                "knocked out of the sky and should not have finished the second phase of its Bounce move.");
                    }
                    else if (!player2.asWrapper().hasStatus(StatusType.Flying)) {
                        return TestResult.failure("The Diggersby should still be able to bounce up into the air.");
                    }
                    else if (!player2.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("The Diggersby should have the MultiTurn status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Smack Down on a grounded Metang must leave no status, and without that status Magnet Rise
     * must work the next turn. On turn one Metang uses Sleep Talk (slot 1) while Carracosta uses
     * Smack Down. On turn two Metang uses Magnet Rise (slot 2) while Carracosta uses Mud Shot,
     * which should then fail to damage it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownButNoStatusAllowsMagnetRiseSuccess(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        // The slots are reversed from the Magnet Rise removal scenario: slot 1 is Sleep Talk and
        // slot 2 is Magnet Rise.
        Pokemon metang = helper.createDefaultPokemon(PixelmonSpecies.METANG)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.MAGNET_RISE)
                .build();

        TestParticipant player1 = helper.createParticipant(carracosta);
        TestParticipant player2 = helper.createParticipant(metang);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(metang, 1);
                        player1.attackAutoTarget(carracosta, 1);
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Metang should have taken damage.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Metang should not have the SmackedDown status because it was never airborne.");
                    }

                    // Metang's HP after the Smack Down, used as the baseline for turn two.
                    int metangTurnOneHP = player2.asWrapper().getHealth();

                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(metang, 2);
                        player1.attackAutoTarget(carracosta, 2);
                    });

                    if (!player2.asWrapper().hasStatus(StatusType.MagnetRise)) {
                        return TestResult.failure("The Metang should have the Magnet Rise status.");
                    }
                    else if (player2.asWrapper().getHealth() != metangTurnOneHP) {
                        return TestResult.failure("The Metang should have the same HP after turn two as it did at the end of turn one.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Telekinesis counterpart of the previous scenario, in a double battle with Tirtouga as the
     * attacker. Gothitelle is hit by Smack Down while grounded and gains no status. It then
     * receives Telekinesis on turn two and must take no damage from Mud Shot.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownButNoStatusAllowsTelekinesisSuccess(BattleTestHelper helper) {
        Pokemon tirtouga = helper.createDefaultPokemon(PixelmonSpecies.TIRTOUGA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        Pokemon gothita = helper.createDefaultPokemon(PixelmonSpecies.GOTHITA)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.TELEKINESIS)
                .build();
        Pokemon gothitelle = helper.createDefaultPokemon(PixelmonSpecies.GOTHITELLE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, tirtouga);
        TestParticipant player2 = helper.createParticipant(2, gothita, gothitelle);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(gothitelle);
                        // Gothita uses slot 1, Sleep Talk, so Gothitelle is still grounded when
                        // Smack Down hits it.
                        player2.attackAutoTarget(gothita, 1);
                        player1.attackTarget(tirtouga, 1, gothitelle);
                    });

                    if (player2.asWrapper(gothitelle).hasFullHealth()) {
                        return TestResult.failure("The Gothitelle should have taken damage.");
                    }
                    else if (player2.asWrapper(gothitelle).hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Gothitelle should not have the SmackedDown status because it was never airborne.");
                    }

                    int gothitelleTurnOneHP = player2.asWrapper(gothitelle).getHealth();

                    controller.takeFullTurn(() -> {
                        player2.attackAuto(gothitelle);
                        // On turn two Gothita uses slot 2, Telekinesis, aimed explicitly at its
                        // ally Gothitelle.
                        player2.attackTarget(gothita, 2, gothitelle);
                        player1.attackTarget(tirtouga, 2, gothitelle);
                    });

                    if (!player2.asWrapper(gothitelle).hasStatus(StatusType.Telekinesis)) {
                        return TestResult.failure("The Gothitelle should have the Telekinesis status.");
                    }
                    else if (player2.asWrapper(gothitelle).hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Gothitelle should not have the SmackedDown status.");
                    }
                    else if (player2.asWrapper(gothitelle).getHealth() != gothitelleTurnOneHP) {
                        return TestResult.failure("The Gothitelle should have the same HP after turn two as it did at the end of turn one.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Bounce after Smack Down: on turn one Smack Down hits Diggersby mid-Bounce and adds no
     * status. On turn two Diggersby Bounces again while Carracosta uses Mud Shot. The Flying
     * status being set and HP staying at the baseline show the second Bounce carried Diggersby out
     * of Mud Shot's reach.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackedDownDoesNotPreventBounce(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        Pokemon diggersby = helper.createDefaultPokemon(PixelmonSpecies.DIGGERSBY)
                .moves(AttackRegistry.BOUNCE)
                .build();

        TestParticipant player1 = helper.createParticipant(carracosta);
        TestParticipant player2 = helper.createParticipant(diggersby);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Diggersby's only move is Bounce, so slot 1 is its only choice on both
                        // turns.
                        player2.attackAutoTarget(diggersby, 1);
                        player1.attackAutoTarget(carracosta, 1);
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Diggersby should have taken damage.");
                    }
                    else if (player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Diggersby should not receive the SmackedDown status because it does not " +
                                "qualify as airborne despite being in the semi-invulnerable phase of Bounce and up in the air.");
                    }

                    // Diggersby's HP after the interrupted Bounce; turn two must leave it
                    // unchanged.
                    int diggersbyTurnOneHP = player2.asWrapper().getHealth();

                    controller.takeFullTurn(() -> {
                        player2.attackAutoTarget(diggersby, 1);
                        player1.attackAutoTarget(carracosta, 2);
                    });

                    if (!player2.asWrapper().hasStatus(StatusType.Flying)) {
                        return TestResult.failure("The Diggersby should have the Flying status.");
                    }
                    else if (player2.asWrapper().getHealth() != diggersbyTurnOneHP) {
                        return TestResult.failure("The Diggersby should have the same HP after turn two as it did at the end of turn one.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Air Balloon after a hit that does not ground. Metang holds a Kee Berry, and Oranguru has
     * Symbiosis and an Air Balloon. The checks expect Smack Down to hit the grounded Metang and
     * Metang's berry to be gone afterwards, with Symbiosis passing the balloon over. Metang then
     * ends turn one airborne without SmackedDown, and turn two's Mud Shot must not touch it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackDownButNoStatusAllowsAirBalloonSuccess(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        // The Kee Berry gives Metang an item to lose on the hit. The scenario relies on that item
        // being replaced by Oranguru's Air Balloon, which the checks after turn one confirm.
        Pokemon metang = helper.createDefaultPokemon(PixelmonSpecies.METANG)
                .heldItem((HeldItem) ItemRegistration.KEE_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon oranguru = helper.createDefaultPokemon(PixelmonSpecies.ORANGURU)
                .ability(AbilityRegistry.SYMBIOSIS)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, carracosta);
        TestParticipant player2 = helper.createParticipant(2, metang, oranguru);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Both of player2's Pokémon use Sleep Talk, so the only moves acting on
                        // Metang come from Carracosta.
                        player2.attackAuto(oranguru);
                        player2.attackAuto(metang);
                        player1.attackTarget(carracosta, 1, metang);
                    });

                    if (player2.asWrapper(metang).hasFullHealth()) {
                        return TestResult.failure("The Metang should have taken damage.");
                    }
                    else if (player2.asWrapper(metang).getHeldItemAsItemHeld() != ItemRegistration.AIR_BALLOON.value()) {
                        return TestResult.failure("The Metang should have the Oranguru's Air Balloon.");
                    }
                    else if (player2.asWrapper(oranguru).hasHeldItem()) {
                        return TestResult.failure("The Oranguru should have passed its Air Balloon.");
                    }
                    else if (player2.asWrapper(metang).hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Metang should not have the SmackedDown status because it was never airborne.");
                    }
                    else if (!player2.asWrapper(metang).isAirborne()) {
                        return TestResult.failure("The Metang's Air Balloon should make it airborne because it never had the SmackedDown " +
                                "status.");
                    }

                    // Metang's HP after turn one, used as the baseline for the Mud Shot check.
                    int metangTurnOneHP = player2.asWrapper(metang).getHealth();

                    controller.takeFullTurn(() -> {
                        player2.attackAuto(oranguru);
                        player2.attackAuto(metang);
                        player1.attackTarget(carracosta, 2, metang);
                    });

                    if (!player2.asWrapper(metang).isAirborne()) {
                        return TestResult.failure("The Metang's Air Balloon should not have been hit by the Mud Shot so it should still be " +
                                "airborne via its Air Balloon.");
                    }
                    else if (!player2.asWrapper(metang).hasHeldItem()) {
                        return TestResult.failure("The Metang's Air Balloon should not have popped because it was airborne while being " +
                                "attacked with a Ground-type move.");
                    }
                    else if (player2.asWrapper(metang).getHealth() != metangTurnOneHP) {
                        return TestResult.failure("The Metang should not have been damaged by the Carracosta's Mud Shot, since the Metang's " +
                                "Air Balloon still applies because it never received the Smacked Down status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Magnet Rise failing under SmackedDown: Metang's only move is Magnet Rise. On turn one Magnet
     * Rise lifts Metang and Smack Down then grounds it. On turn two Metang uses Magnet Rise again,
     * which must not apply, and Mud Shot must damage it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackedDownStatusMakesMagnetRiseFail(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        Pokemon metang = helper.createDefaultPokemon(PixelmonSpecies.METANG)
                .moves(AttackRegistry.MAGNET_RISE)
                .build();

        TestParticipant player1 = helper.createParticipant(carracosta);
        TestParticipant player2 = helper.createParticipant(metang);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // SmackedDown can only appear if Magnet Rise has lifted Metang before
                        // Smack Down lands, so turn one depends on that order within the turn.
                        player2.attackAutoTarget(metang, 1);
                        player1.attackAutoTarget(carracosta, 1);
                    });

                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Metang should have taken damage.");
                    }
                    else if (!player2.asWrapper().hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Metang should have the SmackedDown status.");
                    }

                    int metangTurnOneHP = player2.asWrapper().getHealth();

                    controller.takeFullTurn(() -> {
                        // Magnet Rise again, and as Metang's only move slot 1 is its only option.
                        // Carracosta switches to slot 2, Mud Shot.
                        player2.attackAutoTarget(metang, 1);
                        player1.attackAutoTarget(carracosta, 2);
                    });

                    // MagnetRise being absent after turn two shows the repeated use failed while
                    // SmackedDown was active.
                    if (player2.asWrapper().hasStatus(StatusType.MagnetRise)) {
                        return TestResult.failure("The Metang should not have the Magnet Rise status.");
                    }
                    else if (player2.asWrapper().getHealth() >= metangTurnOneHP) {
                        return TestResult.failure("The Metang should have less HP than it did at the end of turn one.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Telekinesis failing under SmackedDown: Gothita knows only Telekinesis and uses it on its
     * ally Gothitelle on both turns. On turn one Telekinesis lifts Gothitelle, then Tirtouga's
     * Smack Down removes it and grounds Gothitelle. On turn two Telekinesis must not take hold on
     * the SmackedDown target, and Tirtouga's Mud Shot must deal damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackedDownStatusMakesTelekinesisFail(BattleTestHelper helper) {
        Pokemon tirtouga = helper.createDefaultPokemon(PixelmonSpecies.TIRTOUGA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        Pokemon gothita = helper.createDefaultPokemon(PixelmonSpecies.GOTHITA)
                .moves(AttackRegistry.TELEKINESIS)
                .build();
        Pokemon gothitelle = helper.createDefaultPokemon(PixelmonSpecies.GOTHITELLE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, tirtouga);
        TestParticipant player2 = helper.createParticipant(2, gothita, gothitelle);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Gothitelle only uses Sleep Talk, so the Telekinesis and Smack Down aimed
                        // at it decide its state.
                        player2.attackAuto(gothitelle);
                        player2.attackTarget(gothita, 1, gothitelle);
                        player1.attackTarget(tirtouga, 1, gothitelle);
                    });

                    if (player2.asWrapper(gothitelle).hasFullHealth()) {
                        return TestResult.failure("The Gothitelle should have taken damage.");
                    }
                    else if (player2.asWrapper(gothitelle).hasStatus(StatusType.Telekinesis)) {
                        return TestResult.failure("The Gothitelle should not have the Telekinesis status.");
                    }
                    else if (!player2.asWrapper(gothitelle).hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Gothitelle should have the SmackedDown status after the first turn.");
                    }

                    // Gothitelle's HP after turn one, used as the baseline for turn two.
                    int gothitelleTurnOneHP = player2.asWrapper(gothitelle).getHealth();

                    controller.takeFullTurn(() -> {
                        player2.attackAuto(gothitelle);
                        player2.attackTarget(gothita, 1, gothitelle);
                        // Tirtouga switches to slot 2, Mud Shot, aimed explicitly at Gothitelle,
                        // while Gothita repeats Telekinesis.
                        player1.attackTarget(tirtouga, 2, gothitelle);
                    });

                    if (player2.asWrapper(gothitelle).hasStatus(StatusType.Telekinesis)) {
                        return TestResult.failure("The Gothitelle should not have the Telekinesis status.");
                    }
                    // Each failing check returns, so this if runs only when Telekinesis is absent,
                    // just as the else-if chain would.
                    if (!player2.asWrapper(gothitelle).hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Gothitelle should have the SmackedDown status after the second turn.");
                    }
                    else if (player2.asWrapper(gothitelle).getHealth() >= gothitelleTurnOneHP) {
                        return TestResult.failure("The Gothitelle should have less HP than did at the end of turn one. The Tirtouga's Mud " +
                                "Shot should not miss.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Air Balloon failing under SmackedDown: Metang and Oranguru both hold Air Balloons, and
     * Oranguru has Symbiosis. On turn one Smack Down hits Metang while its own balloon keeps it
     * airborne, so the balloon is lost, Metang is grounded and Symbiosis passes Oranguru's balloon
     * over. With SmackedDown set, the second balloon must not lift Metang, so turn two's Mud Shot
     * damages it and pops that balloon too.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmackedDownStatusMakesAirBalloonFail(BattleTestHelper helper) {
        Pokemon carracosta = helper.createDefaultPokemon(PixelmonSpecies.CARRACOSTA)
                .moves(AttackRegistry.SMACK_DOWN, AttackRegistry.MUD_SHOT)
                .build();
        // Metang starts airborne through its own balloon, which is what lets Smack Down apply the
        // status on turn one.
        Pokemon metang = helper.createDefaultPokemon(PixelmonSpecies.METANG)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon oranguru = helper.createDefaultPokemon(PixelmonSpecies.ORANGURU)
                .ability(AbilityRegistry.SYMBIOSIS)
                .heldItem((HeldItem) ItemRegistration.AIR_BALLOON.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, carracosta);
        TestParticipant player2 = helper.createParticipant(2, metang, oranguru);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(oranguru);
                        player2.attackAuto(metang);
                        player1.attackTarget(carracosta, 1, metang);
                    });

                    if (player2.asWrapper(metang).hasFullHealth()) {
                        return TestResult.failure("The Metang should have taken damage.");
                    }
                    else if (player2.asWrapper(metang).getHeldItemAsItemHeld() != ItemRegistration.AIR_BALLOON.value()) {
                        return TestResult.failure("The Metang should have the Oranguru's Air Balloon.");
                    }
                    else if (player2.asWrapper(oranguru).hasHeldItem()) {
                        return TestResult.failure("The Oranguru should have passed its Air Balloon.");
                    }
                    else if (!player2.asWrapper(metang).hasStatus(StatusType.SmackedDown)) {
                        return TestResult.failure("The Metang should have the SmackedDown status because its first Air Balloon made it " +
                                "airborne.");
                    }
                    else if (player2.asWrapper(metang).isAirborne()) {
                        return TestResult.failure("The Metang's Air Balloon should not make it airborne while it has the SmackedDown " +
                                "status.");
                    }

                    // Metang's HP after turn one, used as the baseline for the Mud Shot check.
                    int metangTurnOneHP = player2.asWrapper(metang).getHealth();

                    controller.takeFullTurn(() -> {
                        player2.attackAuto(oranguru);
                        player2.attackAuto(metang);
                        player1.attackTarget(carracosta, 2, metang);
                    });

                    if (player2.asWrapper(metang).isAirborne()) {
                        return TestResult.failure("The Metang's Air Balloon should have popped and it should not be airborne.");
                    }
                    else if (player2.asWrapper(metang).hasHeldItem()) {
                        return TestResult.failure("The Metang's second Air Balloon should have popped because the Metang was hit by a move.");
                    }
                    else if (player2.asWrapper(metang).getHealth() >= metangTurnOneHP) {
                        return TestResult.failure("The Metang should have been damaged by the Carracosta's Mud Shot, because the Metang's " +
                                "Air Balloon doesn't work while it has the Smacked Down status.");
                    }

                    return TestResult.success();
                });
    }
}
