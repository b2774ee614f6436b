/*
 * Checks that a held Light Clay lengthens Light Screen, Reflect and Aurora Veil from 5 turns to 8.
 * It also checks that when Snatch steals a screen, the stealer's held item, not the original
 * user's, decides the length. Each test builds two Pokémon through the helper and starts a single
 * battle with forceChance() and noCrits(). It then runs one full turn and reads the screen status
 * off a participant's wrapper. After that one turn the remaining count has already dropped by one,
 * so 8 turns reads as 7 and 5 reads as 4.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.AuroraVeil;
import com.pixelmonmod.pixelmon.battles.status.LightScreen;
import com.pixelmonmod.pixelmon.battles.status.Reflect;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Automated tests for {@link ItemRegistration#LIGHT_CLAY}.
 *
 * These tests and their naming convention describe the expected behavior of the item.
 */
@BattleTestClass
public class LightClayTests {

    /**
     * Holds no state; every test is a static method that receives its own helper.
     */
    public LightClayTests() {
    }

    @BattleTest
    public static CompletableFuture<TestResult> testLightClayMakesLightScreenLastEightTurns(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.AMAURA)
            .heldItem((HeldItem) ItemRegistration.LIGHT_CLAY.value())
            .moves(AttackRegistry.LIGHT_SCREEN) // With Light Clay, this lasts 8 turns
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .moves(AttackRegistry.SPLASH) // Nothing special, just used to attack
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        TestParticipant player2 = helper.createParticipant(pokemon2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto(); // Use Light Screen
                player2.attackAuto(); // Not relevant, just attack
            });
            StatusBase status = player1.asWrapper().getStatus(StatusType.LightScreen);
            // instanceof is false for null, so a missing screen falls to the else branch instead
            // of failing on the cast.
            if (status instanceof LightScreen) {
                int remainingTurns = ((LightScreen) status).getRemainingTurns();
                // 8 turns from Light Clay, minus the turn just played, leaves 7.
                if (remainingTurns != 7) {
                    return TestResult.failure("The Amaura has a screen for " + remainingTurns + " more turns when it should have a screen for 7 more turns instead.");
                }
                return TestResult.success();
            } else {
                return TestResult.failure("The Amaura should have the Light Screen status.");
            }
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testLightClayMakesReflectLastEightTurns(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.DOTTLER)
            .heldItem((HeldItem) ItemRegistration.LIGHT_CLAY.value())
            .moves(AttackRegistry.REFLECT) // With Light Clay, this lasts 8 turns
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .moves(AttackRegistry.SPLASH) // Nothing special, just used to attack
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        TestParticipant player2 = helper.createParticipant(pokemon2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto(); // Use Reflect
                player2.attackAuto(); // Not relevant, just attack
            });
            // Reflect is read through its own StatusType and cast to Reflect for its counter, with
            // the same 8 - 1 = 7 expectation as Light Screen.
            StatusBase status = player1.asWrapper().getStatus(StatusType.Reflect);
            if (status instanceof Reflect) {
                int remainingTurns = ((Reflect) status).getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The Dottler has a screen for " + remainingTurns + " more turns when it should have a screen for 7 more turns instead.");
                }
                return TestResult.success();
            } else {
                return TestResult.failure("The Dottler should have the Reflect status.");
            }
        });
    }

    /**
     * Aurora Veil needs snow, so the foe's Snow Warning supplies it before Arctovish's move is
     * checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLightClayMakesAuroraVeilLastEightTurns(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.ARCTOVISH)
            .heldItem((HeldItem) ItemRegistration.LIGHT_CLAY.value())
            .moves(AttackRegistry.AURORA_VEIL) // With Light Clay, this lasts 8 turns
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.VANILLUXE)
            .ability(AbilityRegistry.SNOW_WARNING) // Sets up the snow that Aurora Veil needs
            .moves(AttackRegistry.SLEEP_TALK) // Nothing special, just used to attack
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        TestParticipant player2 = helper.createParticipant(pokemon2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto(); // Use Aurora Veil
                player2.attackAuto(); // Not relevant, just attack
            });
            // Weather is checked first, on the global status controller, so a veil missing for
            // lack of snow is reported as a weather failure rather than a duration one.
            if (!controller.globalStatusController().hasStatus(StatusType.Snow)) {
                return TestResult.failure("The battlefield should have snowy weather.");
            }
            StatusBase status = player1.asWrapper().getStatus(StatusType.AuroraVeil);
            if (status instanceof AuroraVeil) {
                int remainingTurns = ((AuroraVeil) status).getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The Arctovish has a screen for " + remainingTurns + " more turns when it should have a screen for 7 more turns instead.");
                }
                return TestResult.success();
            } else {
                return TestResult.failure("The Arctovish should have the AuroraVeil status.");
            }
        });
    }

    /**
     * Amaura holds Light Clay, but Purrloin steals the screen. The stolen screen lands on Purrloin
     * with the default 5 turns, which reads as 4 after the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSnatchDoesNotStealTheExtendedDuration(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.AMAURA)
            .heldItem((HeldItem) ItemRegistration.LIGHT_CLAY.value())
            .moves(AttackRegistry.LIGHT_SCREEN) // With Light Clay, this lasts 8 turns
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.PURRLOIN)
            .moves(AttackRegistry.SNATCH) // Steals the Light Screen from Amaura, and makes it last 5 turns
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        TestParticipant player2 = helper.createParticipant(pokemon2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto(); // Use Light Screen
                player2.attackAuto(); // Use Snatch
            });
            // The status is read from player2, the stealer, because Snatch moves the effect to its
            // side.
            StatusBase status = player2.asWrapper().getStatus(StatusType.LightScreen);
            if (status instanceof LightScreen) {
                int remainingTurns = ((LightScreen) status).getRemainingTurns();
                if (remainingTurns != 4) {
                    return TestResult.failure("The Purrloin has a screen for " + remainingTurns + " more turns when it should have a screen for 4 more turns instead.");
                }
                return TestResult.success();
            } else {
                return TestResult.failure("The Purrloin should have the Light Screen status.");
            }
        });
    }

    /**
     * Reverse of the previous case: only the stealer holds Light Clay, so the stolen screen gets 8
     * turns, read as 7.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testScreensStolenBySnatchAreExtendedIfTheStealerHasLightClay(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.AMAURA)
            .moves(AttackRegistry.LIGHT_SCREEN) // Will be stolen; without Light Clay this would last the normal 5 turns
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.PURRLOIN)
            .heldItem((HeldItem) ItemRegistration.LIGHT_CLAY.value())
            .moves(AttackRegistry.SNATCH) // Steals the Light Screen from Amaura, but makes it last 8 turns due to Light Clay
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        TestParticipant player2 = helper.createParticipant(pokemon2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto(); // Use Light Screen
                player2.attackAuto(); // Use Snatch
            });
            StatusBase status = player2.asWrapper().getStatus(StatusType.LightScreen);
            if (status instanceof LightScreen) {
                int remainingTurns = ((LightScreen) status).getRemainingTurns();
                // Getting 7 here, against 4 in the previous test, shows that the held item of the
                // Pokémon that ends up with the screen is what counts.
                if (remainingTurns != 7) {
                    return TestResult.failure("The Purrloin has a screen for " + remainingTurns + " more turns when it should have a screen for 7 more turns instead.");
                }
                return TestResult.success();
            } else {
                return TestResult.failure("The Purrloin should have the Light Screen status.");
            }
        });
    }
}
