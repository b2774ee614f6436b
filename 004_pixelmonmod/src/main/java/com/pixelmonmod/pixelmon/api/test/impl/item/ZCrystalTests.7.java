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
 * Battle tests for Z-Crystal held items. Each test runs a single turn against a Kecleon and then
 * inspects the attacker's last attack. The "Upgrades" tests expect a specific Z-Move. The
 * "FailsIfNot" tests give the crystal to the wrong holder and expect an ordinary move.
 */
@BattleTestClass
public class ZCrystalTests {

    /**
     * Filled on first use and shared by every later run of the test below. If the registry lookup
     * returns an empty list, the lookup is simply repeated on the next run.
     */
    private static List<ImmutableAttack> allDamagingAttacksWithWaterZMoves = new ArrayList<>();

    /**
     * Picks one random damaging move whose Z-Move is Water-type. The move must become Hydro Vortex
     * with the same attack category and the expected Z-Move power, so repeated runs cover
     * different base moves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWateriumZUpgradesDamagingWaterTypeMovesIntoHydroVortex(BattleTestHelper helper) {
        if (ZCrystalTests.allDamagingAttacksWithWaterZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithWaterZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveOfType(Type.WATER);
        }

        // A new move is drawn on each run. The failure messages name the chosen move so that a
        // failing run can be reproduced.
        final ImmutableAttack randomDamagingWaterMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithWaterZMoves);

        // The Smeargle knows only the chosen move, so moveset slot 0 is that move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.WATERIUM_Z.value())
                .moves(randomDamagingWaterMove.ofMutable())
                .build();
        // The Kecleon holds a Focus Sash and knows only Sleep Talk. It is meant to survive the hit
        // and do nothing that changes what the attacker used.
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        // noCrits keeps critical hits out of the turn. The checks below read only the move that
        // was used and its power, not the damage dealt.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The Z-Move is requested before the attack is chosen. Every check below
                        // reads lastAttack only after the whole turn has run.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // This is null if the Smeargle executed no move this turn. That case is
                    // reported separately so the message can name the move it should have used.
                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack == null) {
                        // Only one move was given, so slot 0 is the only candidate. A null there
                        // means the moveset is empty.
                        final Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null)
                            return TestResult.failure("The Smeargle does not appear to know any moves.");

                        return TestResult.failure("The Smeargle's last attack was null. It has the " +
                                attack.getMove().getAttackName() + " move in its moveset.");
                    } else if (!lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.WATER)) {
                        return TestResult.failure("The Smeargle's Z-Move should be Water-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.HYDRO_VORTEX)) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". The Smeargle should have used Hydro Vortex.");
                    } else if ((lastAttack.getAttackCategory() != randomDamagingWaterMove.getAttackCategory())) {
                        return TestResult.failure("The Smeargle's Hydro Vortex should be the same attack category as the random Water-type move chosen.");
                    }

                    // This is the base move's listed power. It is adjusted below before the
                    // expected Z-Move power is derived from it.
                    int basePower = randomDamagingWaterMove.getBasePower();

                    final List<EffectBase> effects = randomDamagingWaterMove.effects;
                    for (EffectBase effect : effects) {
                        // Only multi-hit moves with a maximum of 5 hits have their power tripled.
                        // For example, a 25-power move counts as 75. Multi-hit moves with any
                        // other maximum keep their listed power.
                        if (effect instanceof MultipleHit) {
                            final MultipleHit multipleHitEffect = (MultipleHit) effect;
                            if (multipleHitEffect.maxHits == 5) basePower *= 3;
                        }
                    }

                    // The comparison below uses the adjusted power, not the move's listed power.
                    // Changing the multi-hit adjustment changes every expected value for those
                    // moves.
                    final int expectedPower = getZMovePower(randomDamagingWaterMove.ofMutable(), basePower);

                    if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Smeargle's Hydro Vortex had a power of " +
                                lastAttack.movePower + " with " + randomDamagingWaterMove.getAttackName() +
                                " as its base move, but we expected a power of " +
                                expectedPower + "."
                        );
                    }

                    return TestResult.success();
                });
    }

    /**
     * Filled on first use and reused, like the Water list above, but it holds moves whose Z-Move
     * is not Water-type.
     */
    private static List<ImmutableAttack> allDamagingAttacksWithNoWaterZMoves = new ArrayList<>();

    /**
     * The Smeargle holds Waterium Z but knows a move that does not become a Water Z-Move. The turn
     * must produce neither a Water-type attack nor a Z-Move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testWateriumZDoesNotWorkWithNonWaterTypeMoves(BattleTestHelper helper) {
        if (ZCrystalTests.allDamagingAttacksWithNoWaterZMoves.isEmpty()) {
            ZCrystalTests.allDamagingAttacksWithNoWaterZMoves = AttackRegistry.getAllDamagingAttacksWithZMoveNotOfType(Type.WATER);
        }

        // The re-roll loop below keeps drawing from this same list, so the list must contain at
        // least one move that passes isMoveToughToTest.
        ImmutableAttack randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoWaterZMoves);

        // Re-roll until the chosen move can be tested reliably
        while (isMoveToughToTest(randomDamagingMove))
            randomDamagingMove = RandomHelper.getRandomElementFromCollection(allDamagingAttacksWithNoWaterZMoves);

        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.WATERIUM_Z.value())
                .moves(randomDamagingMove.ofMutable())
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAutoTarget(smeargle, 1);
                        player2.attackAuto();
                    });

                    // A null lastAttack is a failure here too. The test needs an actual move to be
                    // used, not just the absence of a Z-Move.
                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack == null) {
                        final Attack attack = player1.asWrapper().getMoveset().get(0);

                        if (attack == null)
                            return TestResult.failure("The Smeargle does not appear to know any moves.");

                        return TestResult.failure("The Smeargle's last attack was null. It has the " +
                                attack.getMove().getAttackName() + " move in its moveset.");
                    } else if (lastAttack.getType().is(Type.WATER)) {
                        return TestResult.failure("The Smeargle's attack, " + lastAttack.getMove().getAttackName() + ", should not be a Water-type move.");
                    } else if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testAloraichiumZUpgradesThunderboltIntoStokedSparksurfer(BattleTestHelper helper) {
        // The Alolan form is what makes this a valid holder for Aloraichium Z. The matching
        // failure test leaves the form unset.
        Pokemon alolanRaichu = helper.createDefaultPokemon(PixelmonSpecies.RAICHU)
                .form("alolan")
                .heldItem((HeldItem) ItemRegistration.ALORAICHIUM_Z.value())
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(alolanRaichu);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // Unlike the random-move tests, this one reads lastAttack without a null
                    // check.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Alolan Raichu used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Alolan Raichu's Z-Move should be Electric-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.STOKED_SPARKSURFER)) {
                        return TestResult.failure("The Alolan Raichu used " + lastAttack.getMove().getAttackName() + ". The Alolan Raichu should have used Stoked Sparksurfer.");
                    }

                    // This is a fixed expected power for Stoked Sparksurfer. It is not derived
                    // from Thunderbolt's power the way Hydro Vortex's power is derived above.
                    final int expectedPower = 175;
                    // The Raichu knows only Thunderbolt, so slot 0 is the base move. It is read
                    // only to name that move in the failure message.
                    final Attack baseAttack = player1.asWrapper().getMoveset().get(0);

                    if (baseAttack == null) {
                        return TestResult.failure("The base attack was null.");
                    } else if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Alolan Raichu's Stoked Sparksurfer had a power of " +
                                lastAttack.movePower + " with " + baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " +
                                expectedPower + "."
                        );
                    }

                    return TestResult.success();
                });
    }


    @BattleTest
    public static CompletableFuture<TestResult> testAloraichiumZFailsIfNotAlolanRaichu(BattleTestHelper helper) {
        // The same species, item and move as the test above, but with no Alolan form set. Only the
        // isZ flag is checked.
        Pokemon raichu = helper.createDefaultPokemon(PixelmonSpecies.RAICHU)
                .heldItem((HeldItem) ItemRegistration.ALORAICHIUM_Z.value())
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(raichu);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack.isZ) {
                        return TestResult.failure("The Raichu used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDecidiumZUpgradesSpiritShackleIntoSinisterArrowRaid(BattleTestHelper helper) {
        // Decidueye with Spirit Shackle is the holder and move pair that should become Sinister
        // Arrow Raid.
        Pokemon decidueye = helper.createDefaultPokemon(PixelmonSpecies.DECIDUEYE)
                .heldItem((HeldItem) ItemRegistration.DECIDIUM_Z.value())
                .moves(AttackRegistry.SPIRIT_SHACKLE)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(decidueye);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Decidueye used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.GHOST)) {
                        return TestResult.failure("The Decidueye's Z-Move should be Ghost-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.SINISTER_ARROW_RAID)) {
                        return TestResult.failure("The Decidueye used " + lastAttack.getMove().getAttackName() + ". The Decidueye should have used Sinister Arrow Raid.");
                    }

                    // This is a fixed expected power, not derived from Spirit Shackle's power.
                    final int expectedPower = 180;
                    final Attack baseAttack = player1.asWrapper().getMoveset().get(0);

                    if (baseAttack == null) {
                        return TestResult.failure("The base attack was null.");
                    } else if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Decidueye's Sinister Arrow Raid had a power of " +
                                lastAttack.movePower + " with " + baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " +
                                expectedPower + "."
                        );
                    }

                    return TestResult.success();
                });
    }


    @BattleTest
    public static CompletableFuture<TestResult> testDecidiumZFailsIfNotDecidueye(BattleTestHelper helper) {
        // The right crystal and move on the wrong species. A Smeargle can know Spirit Shackle but
        // must not turn it into a Z-Move.
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .heldItem((HeldItem) ItemRegistration.DECIDIUM_Z.value())
                .moves(AttackRegistry.SPIRIT_SHACKLE)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack.isZ) {
                        return TestResult.failure("The Smeargle used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testEeviumZUpgradesLastResortIntoExtremeEvoboost(BattleTestHelper helper) {
        Pokemon eevee = helper.createDefaultPokemon(PixelmonSpecies.EEVEE)
                .heldItem((HeldItem) ItemRegistration.EEVIUM_Z.value())
                .moves(AttackRegistry.LAST_RESORT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(eevee);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    // This test checks only which move was used and its type. Unlike the other
                    // species-specific tests, it does not check power.
                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Eevee used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.NORMAL)) {
                        return TestResult.failure("The Eevee's Z-Move should be Normal-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.EXTREME_EVOBOOST)) {
                        return TestResult.failure("The Eevee used " + lastAttack.getMove().getAttackName() + ". The Eevee should have used Extreme Evoboost.");
                    }

                    return TestResult.success();
                });
    }


    @BattleTest
    public static CompletableFuture<TestResult> testEeviumZFailsIfNotEevee(BattleTestHelper helper) {
        // Sylveon is not an Eevee, so Eevium Z must leave Last Resort unchanged.
        Pokemon sylveon = helper.createDefaultPokemon(PixelmonSpecies.SYLVEON)
                .heldItem((HeldItem) ItemRegistration.EEVIUM_Z.value())
                .moves(AttackRegistry.LAST_RESORT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(sylveon);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack.isZ) {
                        return TestResult.failure("The Sylveon used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testInciniumZUpgradesDarkestLariatIntoMaliciousMoonsault(BattleTestHelper helper) {
        // Incineroar with Darkest Lariat is the holder and move pair that should become Malicious
        // Moonsault.
        Pokemon incineroar = helper.createDefaultPokemon(PixelmonSpecies.INCINEROAR)
                .heldItem((HeldItem) ItemRegistration.INCINIUM_Z.value())
                .moves(AttackRegistry.DARKEST_LARIAT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(incineroar);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    if (!lastAttack.isZ) {
                        return TestResult.failure("The Incineroar used " + lastAttack.getMove().getAttackName() + ". Its attack should have been a Z-Move.");
                    } else if (!lastAttack.getType().is(Type.DARK)) {
                        return TestResult.failure("The Incineroar's Z-Move should be Dark-type.");
                    } else if (!lastAttack.isAttack(AttackRegistry.MALICIOUS_MOONSAULT)) {
                        return TestResult.failure("The Incineroar used " + lastAttack.getMove().getAttackName() + ". The Incineroar should have used Malicious Moonsault.");
                    }

                    // This is a fixed expected power, not derived from Darkest Lariat's power.
                    final int expectedPower = 180;
                    final Attack baseAttack = player1.asWrapper().getMoveset().get(0);

                    if (baseAttack == null) {
                        return TestResult.failure("The base attack was null.");
                    } else if (lastAttack.movePower != expectedPower) {
                        return TestResult.failure("The Incineroar's Malicious Moonsault had a power of " +
                                lastAttack.movePower + " with " + baseAttack.getMove().getAttackName() +
                                " as its base move, but we expected a power of " +
                                expectedPower + "."
                        );
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testInciniumZFailsIfNotIncineroar(BattleTestHelper helper) {
        // Torracat is not an Incineroar, so Incinium Z must leave Darkest Lariat unchanged.
        Pokemon torracat = helper.createDefaultPokemon(PixelmonSpecies.TORRACAT)
                .heldItem((HeldItem) ItemRegistration.INCINIUM_Z.value())
                .moves(AttackRegistry.DARKEST_LARIAT)
                .build();
        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(torracat);
        TestParticipant player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    final Attack lastAttack = player1.asWrapper().lastAttack;

                    if (lastAttack.isZ) {
                        return TestResult.failure("The Torracat used " + lastAttack.getMove().getAttackName() + ". Its attack should not have been a Z-Move.");
                    }

                    return TestResult.success();
                });
    }
}
