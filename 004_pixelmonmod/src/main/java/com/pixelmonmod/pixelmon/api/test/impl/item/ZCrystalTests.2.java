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

// Battle tests for Z-Crystal items, checking that each Z-Crystal upgrades or rejects the right moves by type.
@BattleTestClass
public class ZCrystalTests {
    /**
     * These lists are filled lazily by the tests below and then kept for the whole run, so the
     * registry is queried once per list. Each list is read by one test only. If the registry
     * returns an empty list, the list stays empty and the next run queries again.
     */
    private static List<ImmutableAttack> allDamagingAttacksWithDragonZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithElectricZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithFairyZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoDarkZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoDragonZMoves = new ArrayList<>();
    private static List<ImmutableAttack> allDamagingAttacksWithNoElectricZMoves = new ArrayList<>();

    @BattleTest
    public static CompletableFuture<TestResult> testDragoniumZUpgradesDamagingDragonTypeMovesIntoDevastatingDrake(BattleTestHelper helper) {
        if (allDamagingAttacksWithDragonZMoves.isEmpty()) {
            allDamagingAttacksWithDragonZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.DRAGON);
        }

        // Each run draws a new move. The power failure message names the base move that was drawn.
        ImmutableAttack randomDamagingDragonMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithDragonZMoves);

        // The Smeargle knows only the drawn move. That way attackAuto can pick nothing else, and
        // the expected power below is derived from that same move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.DRAGONIUM_Z.value())
                .moves(randomDamagingDragonMove.ofMutable())
                .build();

        // The Kecleon is given a single move, so its action in the turn is fixed.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // useZMove comes before attackAuto so that the Z-Move request is in place
                        // when the attack is picked.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack lastAttack = player1.asWrapper().lastAttack;

                    // A null lastAttack means no move was recorded for the Smeargle this turn. The
                    // first moveset slot is read only to tell an empty moveset apart from a move
                    // that was known but not recorded.
                    if (lastAttack == null) {
                        Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null) {
                            return TestResult.failure("The Smeargle does not appear to know any moves.");
                        } else {
                            return TestResult.failure("The Smeargle's last attack was null. It has the " + attack.getMove().getAttackName() + " move in its moveset.");
                        }
                    }

                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.DRAGON)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Dragon-type.");
                    }
                    if (!lastAttack.isAttack(AttackRegistry.DEVASTATING_DRAKE)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Devastating Drake.");
                    }
                    // The Z-Move must keep the attack category of the move it was built from.
                    if (lastAttack.getAttackCategory() != randomDamagingDragonMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Devastating Drake should be the same attack category as the random Dragon-type move chosen.");
                    }

                    int basePower = randomDamagingDragonMove.getBasePower();
                    List<EffectBase> effects = randomDamagingDragonMove.effects;
                    for (EffectBase effect : effects) {
                        // Only a MultipleHit effect whose maxHits is exactly 5 triples the base
                        // power before the Z-Move power is derived. Any other effect, and any
                        // multi-hit capped below 5, leaves the listed power as it is. For example,
                        // a 25-power move that hits up to five times is looked up as 75. A move
                        // with two such effects would be tripled twice.
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            if (multipleHitEffect.maxHits == 5) {
                                basePower = basePower * 3;
                            }
                        }
                    }
                    // The expected power comes from the adjusted base power, not the registry
                    // value, so five-hit moves are compared at three times their listed power.
                    int expectedPower = getZMovePower(randomDamagingDragonMove.ofMutable(), basePower);

                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Devastating Drake had a power of " + lastAttack.movePower + " with " + randomDamagingDragonMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDragoniumZDoesNotWorkWithNonDragonTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoDragonZMoves.isEmpty()) {
            allDamagingAttacksWithNoDragonZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.DRAGON);
        }

        // Re-roll until the chosen move is one this test can handle.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoDragonZMoves);
        // This loop ends only if the list holds at least one move for which isMoveToughToTest
        // returns false; otherwise it never exits. Each pass draws independently, so the same move
        // can come up again.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoDragonZMoves);
        }

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.DRAGONIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The Z-Move is still requested for an off-type move. The checks below
                        // confirm that the crystal refuses it and the plain move runs instead.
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

                    // The drawn move is never Dragon-type. A Dragon type here, or an isZ flag
                    // below, means the Dragonium Z acted on a move it must ignore.
                    if (lastAttack.getType().is(Type.DRAGON)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Dragon-type move.");
                    }
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testFairiumZUpgradesDamagingFairyTypeMovesIntoTwinkleTackle(BattleTestHelper helper) {
        if (allDamagingAttacksWithFairyZMoves.isEmpty()) {
            allDamagingAttacksWithFairyZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.FAIRY);
        }

        ImmutableAttack randomDamagingFairyMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithFairyZMoves);

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.FAIRIUM_Z.value())
                .moves(randomDamagingFairyMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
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

                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Fairy-type.");
                    }
                    if (!lastAttack.isAttack(AttackRegistry.TWINKLE_TACKLE)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Twinkle Tackle.");
                    }
                    if (lastAttack.getAttackCategory() != randomDamagingFairyMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Twinkle Tackle should be the same attack category as the random Fairy-type move chosen.");
                    }

                    int basePower = randomDamagingFairyMove.getBasePower();
                    List<EffectBase> effects = randomDamagingFairyMove.effects;
                    for (EffectBase effect : effects) {
                        // Same five-hit adjustment as in the Dragonium Z test: a 25-power five-hit
                        // move is treated as 75.
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            if (multipleHitEffect.maxHits == 5) {
                                basePower = basePower * 3;
                            }
                        }
                    }
                    int expectedPower = getZMovePower(randomDamagingFairyMove.ofMutable(), basePower);

                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Twinkle Tackle had a power of " + lastAttack.movePower + " with " + randomDamagingFairyMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDarkiniumZDoesNotWorkWithNonDarkTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoDarkZMoves.isEmpty()) {
            allDamagingAttacksWithNoDarkZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.DARK);
        }

        // Re-roll until the chosen move is one this test can handle.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoDarkZMoves);
        // The loop exits only once a drawn move passes isMoveToughToTest, so the list needs at
        // least one such move.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoDarkZMoves);
        }

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.DARKINIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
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

                    // The drawn move is never Dark-type. A Dark type here, or an isZ flag below,
                    // means the Darkinium Z acted on a move it must ignore.
                    if (lastAttack.getType().is(Type.DARK)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Dark-type move.");
                    }
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testElectriumZUpgradesDamagingElectricTypeMovesIntoGigavoltHavoc(BattleTestHelper helper) {
        if (allDamagingAttacksWithElectricZMoves.isEmpty()) {
            allDamagingAttacksWithElectricZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.ELECTRIC);
        }

        ImmutableAttack randomDamagingElectricMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithElectricZMoves);

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.ELECTRIUM_Z.value())
                .moves(randomDamagingElectricMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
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

                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    }
                    if (!lastAttack.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Electric-type.");
                    }
                    if (!lastAttack.isAttack(AttackRegistry.GIGAVOLT_HAVOC)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Gigavolt Havoc.");
                    }
                    if (lastAttack.getAttackCategory() != randomDamagingElectricMove.getAttackCategory()) {
                        return TestResult.failure("The Smeargle's Gigavolt Havoc should be the same attack category as the random Electric-type move chosen.");
                    }

                    int basePower = randomDamagingElectricMove.getBasePower();
                    List<EffectBase> effects = randomDamagingElectricMove.effects;
                    for (EffectBase effect : effects) {
                        // Same five-hit adjustment as in the Dragonium Z test: a 25-power five-hit
                        // move is treated as 75.
                        if (effect instanceof MultipleHit) {
                            MultipleHit multipleHitEffect = (MultipleHit) effect;
                            if (multipleHitEffect.maxHits == 5) {
                                basePower = basePower * 3;
                            }
                        }
                    }
                    int expectedPower = getZMovePower(randomDamagingElectricMove.ofMutable(), basePower);

                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Gigavolt Havoc had a power of " + lastAttack.movePower + " with " + randomDamagingElectricMove.getAttackName() + " as its base move, but we expected a power of " + expectedPower + ".");
                    }

                    return TestResult.success();
                });
    }


    @BattleTest
    public static CompletableFuture<TestResult> testElectriumZDoesNotWorkWithNonElectricTypeMoves(BattleTestHelper helper) {
        if (allDamagingAttacksWithNoElectricZMoves.isEmpty()) {
            allDamagingAttacksWithNoElectricZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.ELECTRIC);
        }

        // Re-roll until the chosen move is one this test can handle.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoElectricZMoves);
        // The loop exits only once a drawn move passes isMoveToughToTest, so the list needs at
        // least one such move.
        while (isMoveToughToTest(randomDamagingMove)) {
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoElectricZMoves);
        }

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.ELECTRIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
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

                    // The drawn move is never Electric-type. An Electric type here, or an isZ flag
                    // below, means the Electrium Z acted on a move it must ignore.
                    if (lastAttack.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Electric-type move.");
                    }
                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }
}
