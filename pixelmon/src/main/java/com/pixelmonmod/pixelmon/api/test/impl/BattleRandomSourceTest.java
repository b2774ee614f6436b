/*
 * Checks that the battle's random source gives the same results when its state is reset. Two
 * identical Glaceon with only Tackle fight under seed 1, and the random state is reset at the end
 * of each action-selection callback. The first turn records the damage each side takes as a
 * baseline. Then, 20 times, both are healed to full and another turn is played; any change from
 * the baseline damage fails the test.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class BattleRandomSourceTest {

    @BattleTest
    public static CompletableFuture<TestResult> testBattleRandomSource(BattleTestHelper helper) {
        TestParticipant glaceonOne = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLACEON)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );

        TestParticipant glaceonTwo = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GLACEON)
                        .moves(AttackRegistry.TACKLE)
                        .build()
        );

        // Any constant works here; the test only needs both turns to use the same seed.
        final long seed = 1L;

        return helper.setupSingleBattleBuilder(glaceonOne, glaceonTwo)
                .seed(seed)
                .start()
                .thenApply(controller -> {
                    // Wrappers are taken once, after start, and used across all 21 turns.
                    PixelmonWrapper pw1 = glaceonOne.asWrapper();
                    PixelmonWrapper pw2 = glaceonTwo.asWrapper();
                    // resetState runs after both attacks are chosen, so every turn's damage and
                    // chance rolls start from the same random state.
                    helper.autoTurn(controller, () -> controller.randomness().raw().resetState());
                    // The health deficit after the first turn is the damage taken, and it becomes
                    // the baseline for every later turn.
                    int damage1 = pw1.getHealthDeficit();
                    int damage2 = pw2.getHealthDeficit();
                    for (int i = 0; i < 20; i++) {
                        // Healing to full before each turn makes the next deficit measure only
                        // that turn's damage. Without it, damage would pile up and differ from the
                        // baseline even with identical rolls.
                        pw1.setHealth(pw1.getMaxHealth());
                        pw2.setHealth(pw2.getMaxHealth());
                        helper.autoTurn(controller, () -> controller.randomness().raw().resetState());
                        int damage1New = pw1.getHealthDeficit();
                        int damage2New = pw2.getHealthDeficit();
                        // Each of the 20 turns must match the baseline on both sides exactly. A
                        // single differing hit ends the test early.
                        if (damage1New != damage1 || damage2New != damage2) {
                            return TestResult.failure("Damage variance changed despite same seed and state in BattleRandomSource.");
                        }
                    }

                    return TestResult.success();
                });
    }
}
