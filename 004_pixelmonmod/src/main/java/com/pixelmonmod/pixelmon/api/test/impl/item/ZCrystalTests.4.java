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
 * Battle tests for Z-Crystal items, checking that each crystal upgrades or
 * restricts the moves it should.
 */
@BattleTestClass
public class ZCrystalTests {
   /**
    * These lists are shared by every test in the class and filled on first use. If a registry
    * query comes back empty, the list stays empty and the next call queries again.
    */
   private static List<ImmutableAttack> allDamagingAttacksWithGhostZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithGrassZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithGroundZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoFlyingZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoGhostZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoGrassZMoves = new ArrayList<>();


    @BattleTest
    public static CompletableFuture<TestResult> testFlyiniumZDoesNotWorkWithNonFlyingTypeMoves(BattleTestHelper helper) {

        // The registry is queried only while the cached list is empty, so later runs reuse the
        // same candidate moves.
        if (ZCrystalTests.allDamagingAttacksWithNoFlyingZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithNoFlyingZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.FLYING);
        }

        //This gets a random damaging move with a Z-Move not of the Flying type and tests it. If the move is too tough to test, it tries again.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoFlyingZMoves);


        // Each draw is an independent pick from the same list, so a rejected move can come up
        // again. The loop ends only when a pick passes isMoveToughToTest. The upgrade tests do not
        // apply this filter.
        while (isMoveToughToTest(randomDamagingMove))
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoFlyingZMoves);


        //Creates a Smeargle with a Flyinium Z held item and the random damaging Non-Flying type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FLYINIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        // Kecleon exists only as a target. Its Sleep Talk fails while it is awake, so nothing it
        // does changes Smeargle's turn.
        TestParticipant player2 = helper.createParticipant(kecleon);

        // The pass or fail result is produced inside thenApply once the battle has started.
        // noCrits keeps critical hits out of the turn.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Tries to use a Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        // The Z request is made before the attack is chosen, within the same turn.
                        // Here the crystal does not match the move, so the plain move is expected
                        // to run instead.
                        player1.useZMove();
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    // This is read after takeFullTurn returns, so it holds what Smeargle actually
                    // ran that turn. Null means it never attacked.
                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // Both branches fail. The inner check only picks the message, telling an empty
                    // moveset apart from a move that was never used.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test for type: the attack should not be Flying-type.
                    if (lastAttack.getType().is(Type.FLYING)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Flying-type move.");
                    }


                    //test that it did not use a Z move
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }


                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGhostiumZUpgradesDamagingGhostTypeMovesIntoNeverEndingNightmare(BattleTestHelper helper) {

        // The candidates are moves whose own Z-Move is Ghost-type, so Ghostium Z should always
        // turn them into a Z-Move.
        if (ZCrystalTests.allDamagingAttacksWithGhostZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithGhostZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.GHOST);
        }

        //This gets a random damaging Ghost-type move and tests it.
        ImmutableAttack randomDamagingGhostMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithGhostZMoves);


        //Creates a Smeargle with a Ghostium Z held item and the random Ghost-type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GHOSTIUM_Z.value())
                .moves(randomDamagingGhostMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();


        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // The result is decided after one full turn from Smeargle's last attack, including the
        // power check.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Uses Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        // The Z request is made before the attack is chosen, so the selected move
                        // is submitted as a Z-Move within the same turn.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test that it did use a Z move
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }


                    //test for type: it should be of ghost type
                    if (!lastAttack.getType().is(Type.GHOST)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Ghost-type.");
                    }


                    // The isZ and type checks above would also pass for any other Ghost-type
                    // Z-Move; this pins the exact move.
                    if (!lastAttack.isAttack(AttackRegistry.NEVER_ENDING_NIGHTMARE))
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Never-Ending nightmare.");

                    // The Z-Move must keep the physical or special category of the base move. It
                    // is compared with the chosen ImmutableAttack, not with the Z-Move's own
                    // defaults.
                    if (lastAttack.getAttackCategory() != randomDamagingGhostMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Never-Ending nightmare should be the same attack category as the random Ghost-type move chosen.");
                    }

                    //Moves hitting up to five times count with triple base power
                    int basePower = randomDamagingGhostMove.getBasePower();
                    List<EffectBase> effects = randomDamagingGhostMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit multipleHitEffect) {
                            // Only a maximum of exactly five hits triggers the tripling; two- or
                            // three-hit moves keep their listed power. For example, a 25-power
                            // move with maxHits 5 goes into getZMovePower as 75. Each matching
                            // MultipleHit effect multiplies again, so this must match how the
                            // battle computes the Z-Move's power or the check below fails.
                            if (multipleHitEffect.maxHits == 5) basePower *= 3;
                        }
                    }

                    // The expected value is built from the adjusted base power, not from
                    // getBasePower() directly, so five-hit moves are compared against their
                    // tripled power.
                    int expectedPower = ZCrystalTests.getZMovePower(randomDamagingGhostMove.ofMutable(), basePower);

                    // This is an exact int comparison, so any rounding difference between
                    // getZMovePower and the battle's own result fails the test.
                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Never-Ending nightmare had a power of " + lastAttack.movePower + " with " + randomDamagingGhostMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }


                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGhostiumZDoesNotWorkWithNonGhostTypeMoves(BattleTestHelper helper) {

        if (ZCrystalTests.allDamagingAttacksWithNoGhostZMoves.isEmpty()) {
            // Every candidate has a Z-Move, just not a Ghost one, so a crystal mismatch is the
            // only reason the Z request should be refused.
            ZCrystalTests.allDamagingAttacksWithNoGhostZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.GHOST);
        }

        //This gets a random damaging move with a Z-Move not of the Ghost type and tests it. If the move is too tough to test, it tries again.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoGhostZMoves);


        // Draws repeat from the full list until one passes isMoveToughToTest, and a rejected move
        // can be drawn again.
        while (isMoveToughToTest(randomDamagingMove))
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoGhostZMoves);


        //Creates a Smeargle with a Ghostium Z held item and the random damaging Non-Ghost type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GHOSTIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // The result is decided inside thenApply after one full turn; only Smeargle's last attack
        // is inspected.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Tries to use a Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test for type: the attack should not be Ghost-type.
                    if (lastAttack.getType().is(Type.GHOST)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Ghost-type move.");
                    }


                    //test that it did not use a Z move
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }


                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGrassiumZUpgradesDamagingGrassTypeMovesIntoBloomDoom(BattleTestHelper helper) {

        if (ZCrystalTests.allDamagingAttacksWithGrassZMoves.isEmpty()) {
            // The candidates are moves whose own Z-Move is Grass-type, so Grassium Z should always
            // turn them into a Z-Move.
            ZCrystalTests.allDamagingAttacksWithGrassZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.GRASS);
        }

        //This gets a random damaging Grass-type move and tests it.
        ImmutableAttack randomDamagingGrassMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithGrassZMoves);


        //Creates a Smeargle with a Grassium Z held item and the random Grass-type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GRASSIUM_Z.value())
                .moves(randomDamagingGrassMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();


        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // The result is decided after one full turn from Smeargle's last attack, including the
        // power check.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Uses Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test that it did use a Z move
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }


                    //test for type: it should be of Grass type
                    if (!lastAttack.getType().is(Type.GRASS)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Grass-type.");
                    }


                    // The isZ and type checks would also pass for any other Grass-type Z-Move;
                    // this pins the exact move.
                    if (!lastAttack.isAttack(AttackRegistry.BLOOM_DOOM))
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Bloom Doom.");


                    // The Z-Move must keep the category of the base move it was built from.
                    if (lastAttack.getAttackCategory() != randomDamagingGrassMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Bloom Doom should be the same attack category as the random Grass-type move chosen.");
                    }

                    //Moves hitting up to five times count with triple base power
                    int basePower = randomDamagingGrassMove.getBasePower();
                    List<EffectBase> effects = randomDamagingGrassMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit multipleHitEffect) {
                            // Same multi-hit rule as the Ghost test: only maxHits of exactly 5
                            // triples the base power, so a 25-power five-hit move is counted as 75
                            // before conversion.
                            if (multipleHitEffect.maxHits == 5) basePower *= 3;
                        }
                    }

                    int expectedPower = ZCrystalTests.getZMovePower(randomDamagingGrassMove.ofMutable(), basePower);

                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Bloom Doom had a power of " + lastAttack.movePower + " with " + randomDamagingGrassMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }


                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGrassiumZDoesNotWorkWithNonGrassTypeMoves(BattleTestHelper helper) {

        if (ZCrystalTests.allDamagingAttacksWithNoGrassZMoves.isEmpty()) {
            // Every candidate has a Z-Move, just not a Grass one, so a crystal mismatch is the
            // only reason the Z request should be refused.
            ZCrystalTests.allDamagingAttacksWithNoGrassZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.GRASS);
        }

        //This gets a random damaging move with a Z-Move for a different type and tests it. If the move is too tough to test, it tries again.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoGrassZMoves);


        // Draws repeat from the full list until one passes isMoveToughToTest, and a rejected move
        // can be drawn again.
        while (isMoveToughToTest(randomDamagingMove))
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithNoGrassZMoves);


        //Creates a Smeargle with a Grassium Z held item and the random damaging Non-Grass-type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GRASSIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // The result is decided inside thenApply after one full turn; only Smeargle's last attack
        // is inspected.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Tries to use a Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test for type: the attack should not be Grass-type.
                    if (lastAttack.getType().is(Type.GRASS)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Grass-type move.");
                    }


                    //test that it did not use a Z move
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }


                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGroundiumZUpgradesDamagingGroundTypeMovesIntoTectonicRage(BattleTestHelper helper) {

        if (ZCrystalTests.allDamagingAttacksWithGroundZMoves.isEmpty()) {
            // The candidates are moves whose own Z-Move is Ground-type, so Groundium Z should
            // always turn them into a Z-Move.
            ZCrystalTests.allDamagingAttacksWithGroundZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.GROUND);
        }
        //This gets a random damaging Ground-type move and tests it.
        ImmutableAttack randomDamagingGroundMove = RandomHelper.getRandomElementFromCollection(ZCrystalTests.allDamagingAttacksWithGroundZMoves);


        //Creates a Smeargle with a Groundium Z held item and the random Ground-type move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.GROUNDIUM_Z.value())
                .moves(randomDamagingGroundMove.ofMutable())
                .build();

        //Creates a Kecleon with a Focus Sash just to have something to attack.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();


        //Adds the mons to the players
        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // The result is decided after one full turn from Smeargle's last attack, including the
        // power check.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {

                    //Uses Z-Move on the first turn with Smeargle
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);
                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");

                        }
                    }


                    //test that it did use a Z move
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }


                    //test for type: it should be of Ground type
                    if (!lastAttack.getType().is(Type.GROUND)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Ground-type.");
                    }


                    // The isZ and type checks would also pass for any other Ground-type Z-Move;
                    // this pins the exact move.
                    if (!lastAttack.isAttack(AttackRegistry.TECTONIC_RAGE))
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Tectonic Rage.");


                    // The Z-Move must keep the category of the base move it was built from.
                    if (lastAttack.getAttackCategory() != randomDamagingGroundMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Tectonic Rage should be the same attack category as the random Ground-type move chosen.");
                    }

                    //Moves hitting up to five times count with triple base power
                    int basePower = randomDamagingGroundMove.getBasePower();
                    List<EffectBase> effects = randomDamagingGroundMove.effects;
                    for (EffectBase effect : effects) {
                        if (effect instanceof MultipleHit multipleHitEffect) {
                            // Same multi-hit rule as the Ghost test: only maxHits of exactly 5
                            // triples the base power, so a 25-power five-hit move is counted as 75
                            // before conversion.
                            if (multipleHitEffect.maxHits == 5) basePower *= 3;
                        }
                    }

                    int expectedPower = ZCrystalTests.getZMovePower(randomDamagingGroundMove.ofMutable(), basePower);

                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Tectonic Rage had a power of " + lastAttack.movePower + " with " + randomDamagingGroundMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }


                    return TestResult.success();
                });
    }


}
