/*
 * Checks, through scripted single battles, that Ivy Cudgel takes its type from the user's Ogerpon
 * form: Grass for Teal and for a non-Ogerpon user (Smeargle), Water for Wellspring, Fire for
 * Hearthflame and Rock for Cornerstone. Each test builds two Pokémon with the helper, wraps them
 * as participants, and starts a battle with forceChance and noCrits set. It then plays one or two
 * full turns inside thenApply and inspects the attacker's lastAttack. Later tests cover abilities
 * that react to the resulting type, and cases where Ditto's Imposter or the move Transform copies
 * an Ogerpon, where the copied form and not a held mask decides the type.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class IvyCudgelTests {
    /**
     * Rhyperior is the target because Grass is 2x against Ground and 2x against Rock, so a
     * correctly typed hit computes 2 × 2 = 4, which the failure text equates with
     * Effectiveness.MAX.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIvyCudgelIsGrassTypeForTealForm(BattleTestHelper helper) {
        // Only one move is given, so slot 1 used in the turn below is Ivy Cudgel.
        var p1Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                        .form("teal")
                        .moves(AttackRegistry.IVY_CUDGEL)
                        .build()
        );

        // The defender holds a Focus Sash and only knows Sleep Talk; the assertions read the
        // move's type and computed effectiveness, never the defender's HP.
        var p2Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RHYPERIOR)
                        .heldItem(ItemRegistration.FOCUS_SASH.value())
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        // The builder settings are chained before start; the thenApply lambda runs only after
        // start's future completes and receives the battle controller, and its TestResult becomes
        // the value of the returned future.
        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both choices are queued inside one takeFullTurn call, so the whole turn
                    // resolves before any check runs and lastAttack holds the move just used.
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackOpponent(1);
                        p2Pokemon.attackSelf(1);
                    });

                    // The type is checked first; when it is wrong the method returns at once,
                    // effectiveness is never evaluated, and the failure names the type.
                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.GRASS)) {
                        return TestResult.failure("Ogerpon-Teal's Ivy Cudgel should be Grass-type.");
                    }

                    // getTypeEffectiveness is computed from the attack with both wrappers, so it
                    // reflects the defender's typing rather than the damage dealt.
                    if (p1Pokemon.asWrapper().lastAttack.getTypeEffectiveness(p1Pokemon.asWrapper(), p2Pokemon.asWrapper()) != Effectiveness.MAX.value()) {
                        return TestResult.failure("Grass-type Ivy Cudgel should be 4x super-effective against Rhyperior (Ground/Rock).");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Magcargo is Fire/Rock and Water is 2x against each, so Water-typed Ivy Cudgel gives 2 × 2 =
     * 4, the MAX value expected.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIvyCudgelIsWaterTypeForWellspringForm(BattleTestHelper helper) {
        var p1Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                        .form("wellspring")
                        .moves(AttackRegistry.IVY_CUDGEL)
                        .build()
        );

        var p2Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MAGCARGO)
                        .heldItem(ItemRegistration.FOCUS_SASH.value())
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackOpponent(1);
                        p2Pokemon.attackSelf(1);
                    });

                    // A Grass result here would mean the Wellspring form was ignored and the base
                    // type was used.
                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.WATER)) {
                        return TestResult.failure("Ogerpon-Wellspring's Ivy Cudgel should be Water-type.");
                    }

                    if (p1Pokemon.asWrapper().lastAttack.getTypeEffectiveness(p1Pokemon.asWrapper(), p2Pokemon.asWrapper()) != Effectiveness.MAX.value()) {
                        return TestResult.failure("Water-type Ivy Cudgel should be 4x super-effective against Magcargo (Fire/Rock).");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Abomasnow is Grass/Ice and Fire is 2x against both, so a Fire-typed hit gives 2 × 2 = 4.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIvyCudgelIsFireTypeForHearthflameForm(BattleTestHelper helper) {
        var p1Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                        .form("hearthflame")
                        .moves(AttackRegistry.IVY_CUDGEL)
                        .build()
        );

        var p2Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW)
                        .heldItem(ItemRegistration.FOCUS_SASH.value())
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackOpponent(1);
                        p2Pokemon.attackSelf(1);
                    });

                    // A Grass-typed Ivy Cudgel would instead be resisted by Abomasnow's Grass
                    // half, so the effectiveness check would also fail.
                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.FIRE)) {
                        return TestResult.failure("Ogerpon-Hearthflame's Ivy Cudgel should be Fire-type.");
                    }

                    if (p1Pokemon.asWrapper().lastAttack.getTypeEffectiveness(p1Pokemon.asWrapper(), p2Pokemon.asWrapper()) != Effectiveness.MAX.value()) {
                        return TestResult.failure("Fire-type Ivy Cudgel should be 4x super-effective against Abomasnow (Grass/Ice).");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Moltres is Fire/Flying and Rock is 2x against both, so a Rock-typed hit gives 2 × 2 = 4.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIvyCudgelIsRockTypeForCornerstoneForm(BattleTestHelper helper) {
        var p1Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                        .form("cornerstone")
                        .moves(AttackRegistry.IVY_CUDGEL)
                        .build()
        );

        var p2Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.MOLTRES)
                        .heldItem(ItemRegistration.FOCUS_SASH.value())
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackOpponent(1);
                        p2Pokemon.attackSelf(1);
                    });

                    // Cornerstone is the only form here whose expected type is Rock; a Grass
                    // result would also fail the effectiveness check, since Grass is resisted by
                    // Fire and Flying.
                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.ROCK)) {
                        return TestResult.failure("Ogerpon-Cornerstone's Ivy Cudgel should be Rock-type.");
                    }

                    if (p1Pokemon.asWrapper().lastAttack.getTypeEffectiveness(p1Pokemon.asWrapper(), p2Pokemon.asWrapper()) != Effectiveness.MAX.value()) {
                        return TestResult.failure("Rock-type Ivy Cudgel should be 4x super-effective against Moltres (Fire/Flying).");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Smeargle is built with no form, so this covers a user that is not Ogerpon at all; it reuses
     * Rhyperior, so the expected Grass result again computes 2 × 2 = 4.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIvyCudgelIsAlwaysGrassTypeForNonOgerpon(BattleTestHelper helper) {
        var p1Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                        .moves(AttackRegistry.IVY_CUDGEL)
                        .build()
        );

        var p2Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RHYPERIOR)
                        .heldItem(ItemRegistration.FOCUS_SASH.value())
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackOpponent(1);
                        p2Pokemon.attackSelf(1);
                    });

                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.GRASS)) {
                        return TestResult.failure("Non-Ogerpon Ivy Cudgel should always be Grass-type.");
                    }

                    if (p1Pokemon.asWrapper().lastAttack.getTypeEffectiveness(p1Pokemon.asWrapper(), p2Pokemon.asWrapper()) != Effectiveness.MAX.value()) {
                        return TestResult.failure("Non-Ogerpon Grass-type Ivy Cudgel should be 4x super-effective against Rhyperior (Ground/Rock).");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Vaporeon carries no Focus Sash here; instead the check is that its HP stays full after the
     * turn, which is the visible result of Water Absorb meeting a Water-typed move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWellspringIvyCudgelIsNullifiedByWaterAbsorb(BattleTestHelper helper) {
        var p1Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                        .form("wellspring")
                        .moves(AttackRegistry.IVY_CUDGEL)
                        .build()
        );

        var p2Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.VAPOREON)
                        .ability(AbilityRegistry.WATER_ABSORB)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackOpponent(1);
                        p2Pokemon.attackSelf(1);
                    });

                    // The type check comes first because full health alone would not show the move
                    // was Water-typed.
                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.WATER)) {
                        return TestResult.failure("Ogerpon-Wellspring's Ivy Cudgel should be Water-type.");
                    }

                    // hasFullHealth is read after the whole turn, so any damage taken from the hit
                    // shows up here as a failure.
                    if (!p2Pokemon.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Vaporeon's Water Absorb should have absorbed the Water-type Ivy Cudgel with no damage taken.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ninetales has Flash Fire and no Focus Sash; a Fire-typed Ivy Cudgel is expected to leave it
     * at full health.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHearthflameIvyCudgelTriggersFlashFire(BattleTestHelper helper) {
        var p1Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                        .form("hearthflame")
                        .moves(AttackRegistry.IVY_CUDGEL)
                        .build()
        );

        var p2Pokemon = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
                        .ability(AbilityRegistry.FLASH_FIRE)
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackOpponent(1);
                        p2Pokemon.attackSelf(1);
                    });

                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.FIRE)) {
                        return TestResult.failure("Ogerpon-Hearthflame's Ivy Cudgel should be Fire-type.");
                    }

                    // If the move kept its Grass type, the type check above would already have
                    // failed before this HP check.
                    if (!p2Pokemon.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Ninetales' Flash Fire should have absorbed the Fire-type Ivy Cudgel with no damage taken.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ditto with Imposter faces Hearthflame Ogerpon, and its own Ivy Cudgel must then be Fire, so
     * the copied form rather than Ditto's species decides the type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIvyCudgelIsFireTypeForDittoHearthflameForm(BattleTestHelper helper) {
        // Ditto is built with Ivy Cudgel in its own move list; only the type of the last attack
        // Ditto made is asserted.
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                                .ability(AbilityRegistry.IMPOSTER)
                                .moves(AttackRegistry.IVY_CUDGEL)
                                .build();
        Pokemon hearthflame = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                .form("hearthflame")
                .moves(AttackRegistry.IVY_CUDGEL)
                .build();

        TestParticipant p1Pokemon = helper.createParticipant(ditto);
        TestParticipant p2Pokemon = helper.createParticipant(hearthflame);

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both sides use attackAutoTarget with no argument here, instead of the
                    // attackOpponent and attackSelf calls used by the earlier tests.
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackAutoTarget();
                        p2Pokemon.attackAutoTarget();
                    });

                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.FIRE)) {
                        return TestResult.failure("The transformed Ditto's Ivy Cudgel should be Fire-type.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same setup as the previous test except that Ditto holds a Cornerstone Mask; the expected
     * type stays Fire, so a Rock result would mean the held mask won over the copied Hearthflame
     * form.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIvyCudgelIsFireTypeForCornerstoneHoldingDittoHearthflameForm(BattleTestHelper helper) {
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .heldItem(ItemRegistration.CORNERSTONE_MASK.value())
                .moves(AttackRegistry.IVY_CUDGEL)
                .build();
        Pokemon hearthflame = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                .form("hearthflame")
                .moves(AttackRegistry.IVY_CUDGEL)
                .build();

        TestParticipant p1Pokemon = helper.createParticipant(ditto);
        TestParticipant p2Pokemon = helper.createParticipant(hearthflame);

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackAutoTarget();
                        p2Pokemon.attackAutoTarget();
                    });

                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.FIRE)) {
                        return TestResult.failure("The transformed Ditto's Ivy Cudgel should be Fire-type.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Wellspring Ogerpon holding its Wellspring Mask uses Transform on Pikachu; once it is
     * transformed, Ivy Cudgel is expected to be Grass even though the Water mask is still held.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIvyCudgelIsGrassTypeForPikachuTransformedOgerpon(BattleTestHelper helper) {
        Pokemon p1RawPokemon = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                .form("wellspring")
                .heldItem(ItemRegistration.WELLSPRING_MASK.value())
                .moves(AttackRegistry.TRANSFORM, AttackRegistry.IVY_CUDGEL)
                .build();

        Pokemon p2RawPokemon = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.IVY_CUDGEL)
                .build();

        TestParticipant p1Pokemon = helper.createParticipant(p1RawPokemon);
        TestParticipant p2Pokemon = helper.createParticipant(p2RawPokemon);

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // First turn: slot 1 is Transform for the Ogerpon and Sleep Talk for Pikachu,
                    // matching the order each was given to moves.
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackAutoTarget(1);
                        p2Pokemon.attackAutoTarget(1);
                    });

                    // The Transformed status is checked before the second turn, so a failed
                    // Transform is reported here rather than as a misleading type failure.
                    if (!p1Pokemon.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("The Ogerpon should have Transformed.");
                    }

                    // Second turn: slot 2 selects Ivy Cudgel, the second move the Ogerpon was
                    // built with, while Pikachu uses Sleep Talk again.
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackAutoTarget(2);
                        p2Pokemon.attackAutoTarget(1);
                    });

                    // Water here would mean the held Wellspring Mask or the original form still
                    // set the type after Transform.
                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.GRASS)) {
                        return TestResult.failure("The transformed Ogerpon's Ivy Cudgel should be Grass-type.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Hearthflame Ogerpon with the Hearthflame Mask transforms into Wellspring Ogerpon; the
     * expected Water result means the copied form decides the type over the user's own form and
     * held mask.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIvyCudgelTypeForOgerponTransformedOgerpon(BattleTestHelper helper) {
        Pokemon p1RawPokemon = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                .form("hearthflame")
                .heldItem(ItemRegistration.HEARTHFLAME_MASK.value())
                .moves(AttackRegistry.TRANSFORM, AttackRegistry.IVY_CUDGEL)
                .build();

        Pokemon p2RawPokemon = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
                .form("wellspring")
                .heldItem(ItemRegistration.WELLSPRING_MASK.value())
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.IVY_CUDGEL)
                .build();

        TestParticipant p1Pokemon = helper.createParticipant(p1RawPokemon);
        TestParticipant p2Pokemon = helper.createParticipant(p2RawPokemon);

        return helper.setupSingleBattleBuilder(p1Pokemon, p2Pokemon)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackAutoTarget(1);
                        p2Pokemon.attackAutoTarget(1);
                    });

                    // As in the Pikachu test, this confirms Transform worked before the type is
                    // judged.
                    if (!p1Pokemon.asWrapper().hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("The Ogerpon should have Transformed.");
                    }

                    // Slot 2 is Ivy Cudgel for the transformed attacker; the Wellspring opponent
                    // keeps using slot 1, Sleep Talk.
                    controller.takeFullTurn(() -> {
                        p1Pokemon.attackAutoTarget(2);
                        p2Pokemon.attackAutoTarget(1);
                    });


                    // Fire here would mean the user's own Hearthflame form or mask was used
                    // instead of the copied Wellspring form.
                    if (!p1Pokemon.asWrapper().lastAttack.getType().is(Type.WATER)) {
                        return TestResult.failure("The Hearthflame Ogerpon that has transformed into a Wellspring Ogerpon should have an Ivy Cudgel that is Water-type.");
                    }

                    return TestResult.success();
                });
    }
}
