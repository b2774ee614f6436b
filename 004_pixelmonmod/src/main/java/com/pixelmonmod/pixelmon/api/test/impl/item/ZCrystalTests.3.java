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

// Battle tests for Z-Crystal items, checking that each crystal upgrades or refuses the right moves.
@BattleTestClass
public class ZCrystalTests {
    /**
     * Move pools are cached across runs and filled on first use. A list only counts as filled once
     * it is non-empty, so an empty registry result is fetched again on the next run.
     */
    private static List<ImmutableAttack> allDamagingAttacksWithNoFairyZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithFightingZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoFightingZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithFireZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoFireZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithFlyingZMoves = new ArrayList<>();

    /**
     * Checks that Fairium Z refuses a Z-Move request for a damaging move whose Z-Move is not
     * Fairy-type. A passing run shows the plain move being used.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFairiumZDoesNotWorkWithNonFairyTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoFairyZMoves.isEmpty()) {
            allDamagingAttacksWithNoFairyZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.FAIRY);
        }

        // The move is drawn at random on every run, so each run covers a different move from the
        // pool.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFairyZMoves);

        // Moves for which isMoveToughToTest returns true are redrawn. The loop has no limit, so
        // the pool must hold at least one move that passes.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFairyZMoves);
        }

        // Smeargle holds the crystal and knows only the drawn move. That move is therefore the
        // only possible base for a Z-Move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FAIRIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        // Kecleon's only move is Sleep Talk. It also holds a Focus Sash, which in the games lets a
        // holder at full HP survive a hit that would knock it out, so the battle lasts through
        // Smeargle's attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        // noCrits keeps critical hits out of the turn.
        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The Z-Move is requested even though the crystal should not apply. The test then
                // checks that the request was turned down and the plain move ran instead.
                player1.useZMove();
                player1.attackAutoTarget(smeargle, 1);
                player2.attackAuto();
            });

            // A null lastAttack means Smeargle did not act this turn. The failure names the move
            // in slot 0 so the random draw can be traced.
            Attack lastAttack = player1.asWrapper().lastAttack;
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // The Fairy-type check comes before the Z check, so a wrong Fairy move is reported as
            // a type problem first.
            if (lastAttack.getType().is(Type.FAIRY)) {
                return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove()
                        .getAttackName() + ", should not be a Fairy-type move.");
            }

            if (lastAttack.isZ) {
                return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should " +
                        "not have been a Z-Move.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that Fightinium Z turns any damaging move with a Fighting-type Z-Move into All-Out
     * Pummeling. The result must keep the base move's category, and its power must match the value
     * computed below.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFightiniumZUpgradesDamagingFightingTypeMovesIntoAllOutPummeling(BattleTestHelper helper) {
        if (allDamagingAttacksWithFightingZMoves.isEmpty()) {
            allDamagingAttacksWithFightingZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.FIGHTING);
        }

        // Fighting moves are not screened with isMoveToughToTest. Every move in this pool must be
        // able to produce the Z-Move in one turn.
        ImmutableAttack randomDamagingFightingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithFightingZMoves);

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FIGHTINIUM_Z.value())
                .moves(randomDamagingFightingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.useZMove();
                // This uses attackAuto rather than a fixed target, unlike the tests where the
                // Z-Move should be refused.
                player1.attackAuto();
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // The checks run from the broadest to the narrowest: Z-Move at all, then type, then
            // the exact move, category and power. The first failure then names the earliest point
            // where things went wrong.
            if (!lastAttack.isZ) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
            }

            if (!lastAttack.getType().is(Type.FIGHTING)) {
                return TestResult.failure("The Smeargle's Z-Move should be Fighting-type.");
            }

            if (!lastAttack.isAttack(AttackRegistry.ALL_OUT_PUMMELING)) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". The Smeargle should have used All-Out Pummeling.");
            }

            // The Z-Move must keep the drawn move's physical or special category.
            if (lastAttack.getAttackCategory() != randomDamagingFightingMove.getAttackCategory()) {
                return TestResult.failure("The Smeargle's All-Out Pummeling should be the same attack category as the random Fighting-type move chosen.");
            }

            // The base power is taken from the immutable move before any battle changes, and then
            // adjusted for multi-hit moves.
            int basePower = randomDamagingFightingMove.getBasePower();

            List<EffectBase> effects = randomDamagingFightingMove.effects;
            for (EffectBase effect : effects) {
                // Only MultipleHit effects with maxHits == 5 are adjusted, and their base power is
                // tripled. For example, a 25-power move that hits up to five times is passed on as
                // 75. Multi-hit moves with any other maxHits keep their listed power.
                if (effect instanceof MultipleHit) {
                    MultipleHit multipleHitEffect = (MultipleHit) effect;
                    if (multipleHitEffect.maxHits == 5) {
                        basePower = basePower * 3;
                    }
                }
            }

            // The expected value comes from getZMovePower on a fresh mutable copy, using the
            // adjusted base power. It is compared exactly with movePower, so the two must agree to
            // the point.
            int expectedPower = getZMovePower(randomDamagingFightingMove.ofMutable(), basePower);

            if (lastAttack.movePower != expectedPower) {
                return TestResult.failure("The Smeargle's All-Out Pummeling had a power of "
                        + lastAttack.movePower + " with " + randomDamagingFightingMove.getAttackName() + " as its base " +
                        "move, but we expected a power of "
                        + expectedPower + ".");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that Fightinium Z refuses a Z-Move request for a damaging move whose Z-Move is not
     * Fighting-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFightiniumZDoesNotWorkWithNonFightingTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoFightingZMoves.isEmpty()) {
            allDamagingAttacksWithNoFightingZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.FIGHTING);
        }

        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFightingZMoves);

        // This has the same unlimited redraw as the Fairium test. At least one move in the pool
        // must pass isMoveToughToTest.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFightingZMoves);
        }

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FIGHTINIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The Z-Move request is made on purpose. Passing means the crystal ignored it and
                // the plain move was used.
                player1.useZMove();
                player1.attackAutoTarget(smeargle, 1);
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // If the used move came out Fighting-type, the crystal or the move choice went wrong.
            // That is reported before the Z check.
            if (lastAttack.getType().is(Type.FIGHTING)) {
                return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove()
                        .getAttackName() + ", should not be a Fighting-type move.");
            }

            if (lastAttack.isZ) {
                return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should " +
                        "not have been a Z-Move.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that Firium Z turns any damaging move with a Fire-type Z-Move into Inferno Overdrive.
     * The result must keep the base move's category and a matching power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFiriumZUpgradesDamagingFireTypeMovesIntoInfernoOverdrive(BattleTestHelper helper) {
        if (allDamagingAttacksWithFireZMoves.isEmpty()) {
            allDamagingAttacksWithFireZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.FIRE);
        }

        // This pool is not screened with isMoveToughToTest, unlike the pools of non-matching
        // moves.
        ImmutableAttack randomDamagingFireMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithFireZMoves);

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FIRIUM_Z.value())
                .moves(randomDamagingFireMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.useZMove();
                player1.attackAuto();
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // The order of checks is the same as in the Fightinium upgrade test, so failures read
            // the same way for every crystal.
            if (!lastAttack.isZ) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
            }

            if (!lastAttack.getType().is(Type.FIRE)) {
                return TestResult.failure("The Smeargle's Z-Move should be Fire-type.");
            }

            if (!lastAttack.isAttack(AttackRegistry.INFERNO_OVERDRIVE)) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Inferno Overdrive.");
            }

            if (lastAttack.getAttackCategory() != randomDamagingFireMove.getAttackCategory()) {
                return TestResult.failure("The Smeargle's Inferno Overdrive should be the same attack category as the random Fire-type move chosen.");
            }

            // The multi-hit adjustment repeats the Fightinium test: a five-hit maximum triples the
            // base power before getZMovePower. A 20-power five-hit move becomes 60.
            int basePower = randomDamagingFireMove.getBasePower();

            List<EffectBase> effects = randomDamagingFireMove.effects;
            for (EffectBase effect : effects) {
                if (effect instanceof MultipleHit) {
                    MultipleHit multipleHitEffect = (MultipleHit) effect;
                    if (multipleHitEffect.maxHits == 5) {
                        basePower = basePower * 3;
                    }
                }
            }

            int expectedPower = getZMovePower(randomDamagingFireMove.ofMutable(), basePower);

            // This is exact integer equality. Any rounding difference between the battle's Z-Move
            // power and getZMovePower fails the run.
            if (lastAttack.movePower != expectedPower) {
                return TestResult.failure("The Smeargle's Inferno Overdrive had a power of "
                        + lastAttack.movePower + " with " + randomDamagingFireMove.getAttackName() + " as its base " +
                        "move, but we expected a power of "
                        + expectedPower + ".");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that Firium Z refuses a Z-Move request for a damaging move whose Z-Move is not
     * Fire-type.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFiriumZDoesNotWorkWithNonFireTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoFireZMoves.isEmpty()) {
            allDamagingAttacksWithNoFireZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.FIRE);
        }

        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFireZMoves);

        // This has the same unlimited redraw. The non-Fire pool must contain a move that
        // isMoveToughToTest accepts.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoFireZMoves);
        }

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FIRIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The Z-Move request is made on purpose. Passing means the crystal ignored it and
                // the plain move was used.
                player1.useZMove();
                player1.attackAutoTarget(smeargle, 1);
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // A Fire-type move here means the drawn move or its conversion does not match the pool
            // it came from.
            if (lastAttack.getType().is(Type.FIRE)) {
                return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove()
                        .getAttackName() + ", should not be a Fire-type move.");
            }

            if (lastAttack.isZ) {
                return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should " +
                        "not have been a Z-Move.");
            }

            return TestResult.success();
        });
    }

    /**
     * Checks that Flyinium Z turns any damaging move with a Flying-type Z-Move into Supersonic
     * Skystrike. The result must keep the base move's category and a matching power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFlyiniumZUpgradesDamagingFlyingTypeMovesIntoSupersonicSkystrike(BattleTestHelper helper) {
        if (allDamagingAttacksWithFlyingZMoves.isEmpty()) {
            allDamagingAttacksWithFlyingZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.FLYING);
        }

        // This pool is not screened with isMoveToughToTest. Every move in it must be able to
        // produce the Z-Move in one turn.
        ImmutableAttack randomDamagingFlyingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithFlyingZMoves);

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FLYINIUM_Z.value())
                .moves(randomDamagingFlyingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(new Pokemon[]{smeargle});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kecleon});

        var battleResponse = helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start();

        return battleResponse.thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.useZMove();
                player1.attackAuto();
                player2.attackAuto();
            });

            Attack lastAttack = player1.asWrapper().lastAttack;
            if (lastAttack == null) {
                Attack attack = player1.asWrapper()
                        .getMoveset()
                        .get(0);
                if (attack == null) {
                    return TestResult.failure("The Smeargle does not appear to know any moves.");
                }
                return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove()
                        .getAttackName() + " move in its moveset.");
            }

            // The order of checks is the same as in the other upgrade tests: Z-Move, type, exact
            // move, category, power.
            if (!lastAttack.isZ) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
            }

            if (!lastAttack.getType().is(Type.FLYING)) {
                return TestResult.failure("The Smeargle's Z-Move should be Flying-type.");
            }

            if (!lastAttack.isAttack(AttackRegistry.SUPERSONIC_SKYSTRIKE)) {
                return TestResult.failure("The Smeargle used "
                        + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Supersonic Skystrike.");
            }

            if (lastAttack.getAttackCategory() != randomDamagingFlyingMove.getAttackCategory()) {
                return TestResult.failure("The Smeargle's Supersonic Skystrike should be the same attack category as the random Flying-type move chosen.");
            }

            // Five-hit moves are tripled here as in the other upgrade tests, for example 18
            // becomes 54, before getZMovePower is applied.
            int basePower = randomDamagingFlyingMove.getBasePower();

            List<EffectBase> effects = randomDamagingFlyingMove.effects;
            for (EffectBase effect : effects) {
                if (effect instanceof MultipleHit) {
                    MultipleHit multipleHitEffect = (MultipleHit) effect;
                    if (multipleHitEffect.maxHits == 5) {
                        basePower = basePower * 3;
                    }
                }
            }

            int expectedPower = getZMovePower(randomDamagingFlyingMove.ofMutable(), basePower);

            // movePower is read from the attack as used in battle and must equal the computed
            // value exactly.
            if (lastAttack.movePower != expectedPower) {
                return TestResult.failure("The Smeargle's Supersonic Skystrike had a power of "
                        + lastAttack.movePower + " with " + randomDamagingFlyingMove.getAttackName() + " as its base " +
                        "move, but we expected a power of "
                        + expectedPower + ".");
            }

            return TestResult.success();
        });
    }

}
