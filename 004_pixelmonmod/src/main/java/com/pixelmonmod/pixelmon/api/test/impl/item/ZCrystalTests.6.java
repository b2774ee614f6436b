package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.MultipleHit;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Checks that each type's Z-Crystal turns a damaging move of that type into that type's Z-Move,
 * and leaves moves of other types as plain attacks. Each test picks its base move at random, so
 * repeated runs cover more of the registry.
 */
@BattleTestClass
public class ZCrystalTests {
    /**
     * Move pools are shared by every run in this class. Each one starts as an empty placeholder
     * and is replaced by the registry's list the first time its test runs.
     */
    private static List<ImmutableAttack> allDamagingAttacksWithPsychicZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithRockZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithSteelZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoPsychicZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoRockZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoSteelZMoves = new ArrayList<>();
    /**
     * Smeargle holds the Psychium Z and one random damaging move whose Z-Move is Psychic-type. It
     * must fire Shattered Psyche with the base move's category and the expected Z-power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPsychiumZUpgradesDamagingPsychicTypeMovesIntoShatteredPsyche(BattleTestHelper helper) {
        // An empty pool means it has not been filled yet. If the registry itself returns an empty
        // list, this lookup runs again on every call.
        if (allDamagingAttacksWithPsychicZMoves.isEmpty()) {
            allDamagingAttacksWithPsychicZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.PSYCHIC);
        }
        ImmutableAttack randomDamagingPsychicMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithPsychicZMoves);
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.PSYCHIUM_Z.value())
                .moves(randomDamagingPsychicMove.ofMutable()).build();
        // The defender holds a Focus Sash so it survives the hit from full HP. It only knows Sleep
        // Talk, which fails while awake, so it cannot affect the attacker's turn.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The turn is driven in a fixed order: player 1 picks its action, then player
                    // 2, inside one full turn.
                    controller.takeFullTurn(() -> {
                        // This must come before the attack choice so the chosen move is sent as a
                        // Z-Move.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    // Neither branch below passes. They only separate an empty moveset from a move
                    // that was known but never used.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // The Z-Move flag is checked before the type and move, so a plain attack is
                    // reported as such and not as a wrong move.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.PSYCHIC)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Psychic-type.");
                    }
                    if (!lastAttack.isAttack(AttackRegistry.SHATTERED_PSYCHE)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". The Smeargle should have used Shattered Psyche.");
                    }
                    // The Z-Move takes its category from the base move, so a physical base move
                    // must give a physical Shattered Psyche.
                    if (lastAttack.getAttackCategory() != randomDamagingPsychicMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Shattered Psyche should be the same attack category as the random Psychic-type move chosen.");
                    }
                    // Z-power is worked out from this base power, after the multi-hit adjustment
                    // below.
                    int basePower = randomDamagingPsychicMove.getBasePower();
                    List<EffectBase> effects = randomDamagingPsychicMove.effects;
                    // A base move with a MultipleHit effect of up to 5 hits is treated as three
                    // times its listed power. For example, 25 becomes 75. The tripling happens
                    // once for each such effect in the list.
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            if (multipleHitEffect.maxHits == 5) {
                                basePower *= 3;
                            }
                        }
                    }
                    // The mutable copy of the base move is passed together with the adjusted
                    // power, so the helper sees the move the Z-Move was built from.
                    int expectedPower = getZMovePower(randomDamagingPsychicMove.ofMutable(), basePower);
                    // movePower is the power the Z-Move actually used this turn. Any gap between
                    // it and expectedPower fails the test and names the base move.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Shattered Psyche had a power of " + lastAttack.movePower
                                + " with " + randomDamagingPsychicMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Smeargle holds the Psychium Z but knows a damaging move whose Z-Move is not Psychic-type. A
     * Z-Move request must fall back to the plain move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPsychiumZDoesNotWorkWithNonPsychicTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoPsychicZMoves.isEmpty()) {
            allDamagingAttacksWithNoPsychicZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.PSYCHIC);
        }
        // Redraws until isMoveToughToTest rejects the pick. The loop only ends when the pool holds
        // at least one move it accepts.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoPsychicZMoves);
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoPsychicZMoves);
        }
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.PSYCHIUM_Z.value())
                .moves(randomDamagingMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // The Z-Move is still requested, so the test covers the crystal refusing a
                        // move of the wrong type, not a turn with no request.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // The move used must keep its own non-Psychic type; the crystal must not have
                    // changed it.
                    if (lastAttack.getType().is(Type.PSYCHIC)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Psychic-type move.");
                    }
                    // The request must be ignored, so the move used must not carry the Z flag.
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same check as the Psychium test, with the Rockium Z and Continental Crush.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockiumZUpgradesDamagingRockTypeMovesIntoContinentalCrush(BattleTestHelper helper) {
        // Filled on first use only; an empty result from the registry is looked up again next
        // time.
        if (allDamagingAttacksWithRockZMoves.isEmpty()) {
            allDamagingAttacksWithRockZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.ROCK);
        }
        ImmutableAttack randomDamagingRockMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithRockZMoves);
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.ROCKIUM_Z.value())
                .moves(randomDamagingRockMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Must come before the attack choice so the move is sent as a Z-Move.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.ROCK)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Rock-type.");
                    }
                    if (!lastAttack.isAttack(AttackRegistry.CONTINENTAL_CRUSH)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". The Smeargle should have used Continental Crush.");
                    }
                    // Continental Crush must take the random base move's category.
                    if (lastAttack.getAttackCategory() != randomDamagingRockMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Continental Crush should be the same attack category as the random Rock-type move chosen.");
                    }
                    // A MultipleHit effect with at most 5 hits triples the base power before the
                    // Z-power lookup, once for each such effect.
                    int basePower = randomDamagingRockMove.getBasePower();
                    List<EffectBase> effects = randomDamagingRockMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            if (multipleHitEffect.maxHits == 5) {
                                basePower *= 3;
                            }
                        }
                    }
                    int expectedPower = getZMovePower(randomDamagingRockMove.ofMutable(), basePower);
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Continental Crush had a power of " + lastAttack.movePower
                                + " with " + randomDamagingRockMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same as the Psychium fallback test, with the Rockium Z and a move whose Z-Move is not
     * Rock-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockiumZDoesNotWorkWithNonRockTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoRockZMoves.isEmpty()) {
            allDamagingAttacksWithNoRockZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.ROCK);
        }
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoRockZMoves);
        // Redraws until isMoveToughToTest accepts the pick; this never ends if it rejects every
        // move in the pool.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoRockZMoves);
        }
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.ROCKIUM_Z.value())
                .moves(randomDamagingMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // The Z-Move is still requested so the crystal's type check is what gets
                        // tested.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // The base move keeps its own type, and this passes only if that type is not
                    // Rock.
                    if (lastAttack.getType().is(Type.ROCK)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Rock-type move.");
                    }
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same check as the Psychium test, with the Steelium Z and Corkscrew Crash.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSteeliumZUpgradesDamagingSteelTypeMovesIntoCorkscrewCrash(BattleTestHelper helper) {
        // Filled on first use only; an empty result from the registry is looked up again next
        // time.
        if (allDamagingAttacksWithSteelZMoves.isEmpty()) {
            allDamagingAttacksWithSteelZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.STEEL);
        }
        ImmutableAttack randomDamagingSteelMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithSteelZMoves);
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.STEELIUM_Z.value())
                .moves(randomDamagingSteelMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Must come before the attack choice so the move is sent as a Z-Move.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.STEEL)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Steel-type.");
                    }
                    if (!lastAttack.isAttack(AttackRegistry.CORKSCREW_CRASH)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". The Smeargle should have used Corkscrew Crash.");
                    }
                    // Corkscrew Crash must take the random base move's category.
                    if (lastAttack.getAttackCategory() != randomDamagingSteelMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Corkscrew Crash should be the same attack category as the random Steel-type move chosen.");
                    }
                    // A MultipleHit effect with at most 5 hits triples the base power before the
                    // Z-power lookup, once for each such effect.
                    int basePower = randomDamagingSteelMove.getBasePower();
                    List<EffectBase> effects = randomDamagingSteelMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            if (multipleHitEffect.maxHits == 5) {
                                basePower *= 3;
                            }
                        }
                    }
                    int expectedPower = getZMovePower(randomDamagingSteelMove.ofMutable(), basePower);
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Corkscrew Crash had a power of " + lastAttack.movePower
                                + " with " + randomDamagingSteelMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same as the Psychium fallback test, with the Steelium Z and a move whose Z-Move is not
     * Steel-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSteeliumZDoesNotWorkWithNonSteelTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoSteelZMoves.isEmpty()) {
            allDamagingAttacksWithNoSteelZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.STEEL);
        }
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoSteelZMoves);
        // Redraws until isMoveToughToTest accepts the pick; this never ends if it rejects every
        // move in the pool.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoSteelZMoves);
        }
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.STEELIUM_Z.value())
                .moves(randomDamagingMove.ofMutable()).build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        // The Z-Move is still requested so the crystal's type check is what gets
                        // tested.
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });
                    Attack lastAttack = player1.asWrapper().lastAttack;
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        }
                        return TestResult.failure("The Smeargle's last attack was null. It has the "
                                + attack.getMove().getAttackName() + " move in its moveset.");
                    }
                    // The base move keeps its own type, and this passes only if that type is not
                    // Steel.
                    if (lastAttack.getType().is(Type.STEEL)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Steel-type move.");
                    }
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

}
