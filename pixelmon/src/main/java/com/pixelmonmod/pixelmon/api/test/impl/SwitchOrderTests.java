/*
 * Checks the order in which switch-in abilities trigger: weather abilities at battle start and
 * after faint replacements, and Intimidate on switches chosen at the start of a turn. Each test
 * builds default Pokemon and runs a single battle through setupSingleBattleBuilder with
 * forceChance. It then checks the global weather status and the order of log messages through
 * areMessagesInOrder, or reads attack stat stages. In the weather tests the ability that triggers
 * second is the one whose weather remains. So every test checks both the final weather and the
 * message order.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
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
public class SwitchOrderTests {

    /**
     * Groudon (its own ability) faces Pelipper with Drizzle and no speed item. The test expects
     * Drought to trigger before Drizzle, which leaves it raining.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStartOfBattleTriggersBasedOnSpeed(BattleTestHelper helper) {
        TestParticipant sun = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );

        TestParticipant rain = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                        .ability(AbilityRegistry.DRIZZLE)
                        .moves(AttackRegistry.SPLASH)
                        .build()
        );

        return helper.setupSingleBattleBuilder(sun, rain)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // No turn has been played yet, so only start-of-battle triggers, plus the
                    // setup ticks, can have set the weather. sun.bc is the participant's
                    // controller for this same battle.
                    if (!sun.bc.globalStatusController().hasStatus(StatusType.Rainy)) {
                        return TestResult.failure("It is not raining despite Pelipper being slower than Groudon.");
                    }

                    if (!controller.battleLog().areMessagesInOrder("drought", "drizzle")) {
                        return TestResult.failure("Drought and Drizzle did not trigger in order of base speed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same matchup, but Pelipper holds a Choice Scarf. The expected order flips to Drizzle before
     * Drought, which leaves it sunny, so the order must come from effective speed and not base
     * speed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStartOfBattleTriggersBasedOnOverallSpeed(BattleTestHelper helper) {
        TestParticipant sun = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );

        TestParticipant rain = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                        .ability(AbilityRegistry.DRIZZLE)
                        .moves(AttackRegistry.SPLASH)
                        .heldItem((HeldItem) ItemRegistration.CHOICE_SCARF.value())
                        .build()
        );

        return helper.setupSingleBattleBuilder(sun, rain)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    if (!sun.bc.globalStatusController().hasStatus(StatusType.Sunny)) {
                        return TestResult.failure("It is not sunny despite Groudon being slower than Scarf!Pelipper.");
                    }

                    if (!controller.battleLog().areMessagesInOrder("drizzle", "drought")) {
                        return TestResult.failure("Drought and Drizzle did not trigger in order of overall speed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Team one leads with a level-1 Magikarp and keeps Groudon in reserve; team two leads with an
     * Explosion Golem and keeps Pelipper in reserve. Explosion should take out both leads in one
     * turn. When both sides send in replacements, Groudon's Drought should trigger first and
     * Pelipper's Drizzle second, leaving rain.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPostFaintReplacementOrderBasedOnNewPokemonSpeed(BattleTestHelper helper) {
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .level(1) // Make our Magikarp easy to kill
                .build();

        Pokemon detonate = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                .moves(AttackRegistry.EXPLOSION)
                .build();

        Pokemon sun = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .moves(AttackRegistry.TACKLE)
                .build();

        TestParticipant teamOne = helper.createParticipant(target, sun);

        Pokemon rain = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant teamTwo = helper.createParticipant(detonate, rain);

        return helper.setupSingleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamOne.attackAuto();
                        teamTwo.attackOpponent(1); // Explosion
                        // Replacements for the fainted leads are given in the same callback as the
                        // attacks, so both switch in during this one full turn.
                        teamOne.switchPokemon(target, sun);
                        teamTwo.switchPokemon(detonate, rain);
                    });

                    // Both sides still have a Pokemon left, so an ended battle or a defeated
                    // participant means the faint was handled as a loss.
                    if (controller.battleEnded() || teamOne.isDefeated || teamTwo.isDefeated) {
                        return TestResult.failure("Explosion should not end the battle while both participants have replacement Pokemon.");
                    }

                    if (!teamOne.bc.globalStatusController().hasStatus(StatusType.Rainy)) {
                        return TestResult.failure("It is not rainy despite Groudon being faster than Pelipper.");
                    }

                    if (!controller.battleLog().areMessagesInOrder("drought", "drizzle")) {
                        return TestResult.failure("Drought and Drizzle did not trigger in order of overall speed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Mirror of the previous test with the sides swapped: Golem is on team one and Magikarp on
     * team two. The same Drought-then-Drizzle order is expected, so the order must depend on the
     * incoming Pokemon and not on which side they are on.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPostFaintReplacementOrderBasedOnNewPokemonSpeedReverseDetonate(BattleTestHelper helper) {
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .level(1) // Make our Magikarp easy to kill
                .build();

        Pokemon detonate = helper.createDefaultPokemon(PixelmonSpecies.GOLEM)
                .moves(AttackRegistry.EXPLOSION)
                .build();

        Pokemon sun = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .moves(AttackRegistry.TACKLE)
                .build();

        TestParticipant teamOne = helper.createParticipant(detonate, sun);

        Pokemon rain = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant teamTwo = helper.createParticipant(target, rain);

        return helper.setupSingleBattleBuilder(teamOne, teamTwo)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamOne.attackAuto();
                        // Team two's lead here is the Magikarp, which uses its first move while
                        // team one's Golem acts through attackAuto.
                        teamTwo.attackOpponent(1);
                        teamOne.switchPokemon(detonate, sun);
                        teamTwo.switchPokemon(target, rain);
                    });

                    if (controller.battleEnded() || teamOne.isDefeated || teamTwo.isDefeated) {
                        return TestResult.failure("Explosion should not end the reversed battle while both participants have replacement Pokemon.");
                    }

                    if (!teamOne.bc.globalStatusController().hasStatus(StatusType.Rainy)) {
                        return TestResult.failure("It is not rainy despite Groudon being faster than Pelipper.");
                    }

                    if (!controller.battleLog().areMessagesInOrder("drought", "drizzle")) {
                        return TestResult.failure("Drought and Drizzle did not trigger in order of overall speed.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Both sides switch on turn one, with Regieleki (team A) and Clefable (team B) leaving for
     * Arcanine and Gyarados, both with Intimidate. If the switches run in order of the leaving
     * Pokemon's speed, team A switches first. Arcanine's Intimidate then hits Clefable, and
     * Gyarados's Intimidate, which comes later, hits Arcanine.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStartOfTurnSwitchesOccurInOrderOfOldPokemonsSpeed(BattleTestHelper helper) {
        Pokemon starterA = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .moves(AttackRegistry.SPLASH)
                .build();

        Pokemon starterB = helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .moves(AttackRegistry.SPLASH)
                .build();

        Pokemon arcanine = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.MORNING_SUN)
                .build();

        Pokemon gyarados = helper.createDefaultPokemon(PixelmonSpecies.GYARADOS)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant teamA = helper.createParticipant(starterA, arcanine);
        TestParticipant teamB = helper.createParticipant(starterB, gyarados);

        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.switchPokemon(starterA, arcanine);
                        teamB.switchPokemon(starterB, gyarados);
                    });

                    // A stage of -1 on Arcanine means Gyarados entered after it and its Intimidate
                    // lowered Arcanine's attack.
                    if (teamA.asWrapper(arcanine).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                        return TestResult.failure("Intimidate did not decrease the attack of the opposing Pokemon by one stage");
                    }

                    // A stage of 0 on Gyarados means Arcanine's Intimidate triggered while
                    // Clefable was still on the field, before Gyarados came in.
                    if (teamB.asWrapper(gyarados).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("Intimidate targeted the switched in pokemon after switching in first");
                    }

                    return TestResult.success();
                });
    }
}
