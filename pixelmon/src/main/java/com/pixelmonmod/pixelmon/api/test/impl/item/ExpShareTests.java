/*
 * Battle tests for experience sharing, checking that a benched Pokémon gains experience from a
 * fainted opponent and that the Pokémon that fought is not paid twice. Each test starts a single
 * battle and records experience only after the battle has started. It then runs one turn in which
 * the lead attacks and the opposing side switches from its first Pokémon to a Magikarp, and
 * compares experience before and after. Two tests compare the fighter's gain with the benched
 * gain, sharing either through a held Exp. Share or through the participant's hasExpAll flag; the
 * third only requires that the holder's level or experience went up.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class ExpShareTests {
    /**
     * Two level 80 Tauros, one fighting with Body Slam and one benched holding the Exp. Share; the
     * level 10 Blissey is expected to faint during the turn so experience is handed out.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testExpShareDoesNotDoubleDipParticipants(BattleTestHelper helper) {
        // A high shared level keeps the reward from a level 10 opponent from causing a level-up,
        // which the later check rejects because the deltas could no longer be compared.
        int level = 80;
        Pokemon lead = helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
                .level(level)
                .moves(AttackRegistry.BODY_SLAM)
                .build();
        Pokemon benched = helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
                .level(level)
                .heldItem((HeldItem) ItemRegistration.EXP_SHARE.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .level(10)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // The Magikarp is what switchPokemon brings in for the Blissey, so the opposing side still
        // has a Pokémon after the Blissey faints.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(lead, benched);
        TestParticipant player2 = helper.createParticipant(blissey, magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Baselines are read inside thenApply, after the battle has started, so only
                    // experience gained in this turn is counted.
                    int leadExp = lead.getExperience();
                    int benchedExp = benched.getExperience();
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                        player2.switchPokemon(blissey, magikarp);
                    });

                    // Ensure neither Tauros levelled up
                    if (lead.getPokemonLevel() != level || benched.getPokemonLevel() != level) {
                        return TestResult.failure("A Tauros levelled up, so the experience deltas can't be compared. Lower the fainted Pokemon's level or raise the Tauros levels.");
                    }


                    int leadGain = lead.getExperience() - leadExp;
                    int benchedGain = benched.getExperience() - benchedExp;

                    if (benchedGain <= 0) {
                        return TestResult.failure("The benched Tauros holding the Exp. Share received no experience.");
                    }

                    // The fighter must get exactly twice the benched share, with one extra point
                    // allowed for rounding; a benched gain of 150 accepts a lead gain of 300 or
                    // 301. A gain of 450 would mean the fighter received its own share plus the
                    // shared half again.
                    if (!helper.inRange(leadGain, benchedGain * 2, benchedGain * 2 + 1)) {
                        return TestResult.failure("The participating Tauros should have received double the benched Tauros's half share and nothing more.\n"
                                + " Lead gain:    " + leadGain + "\n"
                                + " Benched gain: " + benchedGain);
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same scenario as the Exp. Share test, but sharing comes from the participant flag rather
     * than a held item, so the benched Tauros holds nothing.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testExpAllDoesNotDoubleDipParticipants(BattleTestHelper helper) {
        int level = 80;
        Pokemon lead = helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
                .level(level)
                .moves(AttackRegistry.BODY_SLAM)
                .build();
        Pokemon benched = helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
                .level(level)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon blissey = helper.createDefaultPokemon(PixelmonSpecies.BLISSEY)
                .level(10)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(lead, benched);
        // Set before the battle is built, so the flag is already on when the Blissey faints.
        player1.hasExpAll = true;
        TestParticipant player2 = helper.createParticipant(blissey, magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    int leadExp = lead.getExperience();
                    int benchedExp = benched.getExperience();
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                        player2.switchPokemon(blissey, magikarp);
                    });

                    // Ensure neither Tauros levelled up
                    if (lead.getPokemonLevel() != level || benched.getPokemonLevel() != level) {
                        return TestResult.failure("A Tauros levelled up, so the experience deltas can't be compared. Lower the fainted Pokemon's level or raise the Tauros levels.");
                    }

                    int leadGain = lead.getExperience() - leadExp;
                    int benchedGain = benched.getExperience() - benchedExp;

                    if (benchedGain <= 0) {
                        return TestResult.failure("The benched Tauros received no experience from the EXP All.");
                    }

                    // The same two-to-one rule applies, so sharing with the whole side must not
                    // pay the fighter extra either.
                    if (!helper.inRange(leadGain, benchedGain * 2, benchedGain * 2 + 1)) {
                        return TestResult.failure("The participating Tauros should have received double the benched Tauros's half share and nothing more.\n"
                                + " Lead gain:    " + leadGain + "\n"
                                + " Benched gain: " + benchedGain);
                    }

                    return TestResult.success();
                });
    }

    /**
     * This test has a Pokémon hold an Exp. Share and ensures that it gains experience or levels up from a fainted battler.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testExpShareAwardsExperience(BattleTestHelper helper) {
        // Grovyle is the attacker and the Quagsire is expected to faint to Leaf Storm, awarding
        // experience to the benched, item-holding Treecko.
        Pokemon grovyle = helper.createDefaultPokemon(PixelmonSpecies.GROVYLE)
                .moves(AttackRegistry.LEAF_STORM)
                .build();

        // Low level so the shared experience may well cause a level-up, which is accepted as
        // success just like a raised experience total.
        int level = 5;
        Pokemon treecko = helper.createDefaultPokemon(PixelmonSpecies.TREECKO)
                .heldItem((HeldItem) ItemRegistration.EXP_SHARE.value())
                .level(level)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        Pokemon quagsire = helper.createDefaultPokemon(PixelmonSpecies.QUAGSIRE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(grovyle, treecko);
        TestParticipant player2 = helper.createParticipant(quagsire, magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    int exp = treecko.getExperience();
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                        player2.switchPokemon(quagsire, magikarp);
                    });

                    int newLevel = treecko.getPokemonLevel();
                    int newExp = treecko.getExperience();

                    // Fails only when the level is unchanged and experience did not rise; if the
                    // level rose, the test passes whatever the experience value then reads.
                    if (newLevel == level && newExp <= exp) {
                        return TestResult.failure("The Treecko did not raise its level"
                                + " and the Treecko still has the same amount of Exp as it did before the battle. ");
                    }

                    return TestResult.success();
                });
    }
}
