/*
 * Builds a single battle between a Magikarp that knows only Splash and a Lugia given the Revenant
 * ability. Once the battle has started, it checks Lugia's battle wrapper for two types, four moves
 * and a held item, and returns a failure for the first condition that is not met.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;

import java.util.concurrent.CompletableFuture;

/**
 * Tests for the {@link AbilityRegistry#REVENANT} ability.
 */
@BattleTestClass
public class RevenantTests {

    @BattleTest
    public static CompletableFuture<TestResult> testRevenantCreation(BattleTestHelper helper) {
        // Magikarp gets Splash as its only move, so the opposing side is fixed and the test looks
        // only at Lugia's starting state.
        var magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        var revenantLugia = helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.REVENANT).build();
        var player1 = helper.createParticipant(magikarp);
        var player2 = helper.createParticipant(revenantLugia);

        // forceChance and noCrits fix random rolls. The checks run in thenApply once start
        // completes, so they read Lugia's state from the start of the battle, before any turn is
        // taken.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            if (player2.asWrapper().getTypes().size() != 2) {
                return TestResult.failure("A Pokémon with the Revenant ability should always start with two types.");
            } else if (player2.asWrapper().getMoveset().size() != 4) {
                return TestResult.failure("A Pokémon with the Revenant ability should always start with four moves.");
            } else if (!player2.asWrapper().hasHeldItem()) {
                return TestResult.failure("A Pokémon with the Revenant ability should always start with a held item.");
            }

            return TestResult.success();
        });
    }
}
