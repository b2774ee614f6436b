/*
 * Battle tests checking that the Safety Goggles item is named in the battle log when a
 * sleep-inducing spore or powder move is used against its holder. Each test runs one automatic
 * turn in a single battle and passes only if the log contains the text "Safety Goggles".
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
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class SafetyGogglesTests {

    /**
     * Tapu Koko sets up terrain through Electric Surge while holding the goggles, and Amoonguss
     * uses Spore on it. The goggles must still be announced even though the terrain could also be
     * what stops the sleep.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSafetyGogglesAndTerrainRevealInLog(BattleTestHelper helper) {
        Pokemon tapukoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO).ability(AbilityRegistry.ELECTRIC_SURGE).heldItem(ItemRegistration.SAFETY_GOGGLES.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon amoonguss = helper.createDefaultPokemon(PixelmonSpecies.AMOONGUSS).moves(AttackRegistry.SPORE).build();
        TestParticipant player1 = helper.createParticipant(tapukoko);
        TestParticipant player2 = helper.createParticipant(amoonguss);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);
                    // A substring match on the item name is enough; the rest of the message's
                    // wording is not checked.
                    if (!controller.battleLog().isMessagePresent("Safety Goggles")) {
                        return TestResult.failure("Safety Goggles didn't announce in battle log in the presence of terrain.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Unlike the other tests, this one does not call forceChance, so Venusaur's Sleep Powder may
     * miss Yveltal; the goggles must be named in the log either way.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSafetyGogglesAndMissRevealInLog(BattleTestHelper helper) {
        Pokemon yveltal = helper.createDefaultPokemon(PixelmonSpecies.YVELTAL).heldItem(ItemRegistration.SAFETY_GOGGLES.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).moves(AttackRegistry.SLEEP_POWDER).build();
        TestParticipant player1 = helper.createParticipant(yveltal);
        TestParticipant player2 = helper.createParticipant(venusaur);

        return helper.setupSingleBattleBuilder(player1, player2)
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);
                    if (!controller.battleLog().isMessagePresent("Safety Goggles")) {
                        // When the log holds "avoided", the move is taken to have missed. That
                        // only changes the failure message: both branches fail because the goggles
                        // were never named.
                        if (controller.battleLog().isMessagePresent("avoided")) {
                            return TestResult.failure("Safety Goggles didn't announce in battle log on attack miss of a move that would be blocked by them.");
                        }
                        return TestResult.failure("Safety Goggles didn't announce in battle log on attack hit of a move that would be blocked by them.");
                    }
                    return TestResult.success();
                });
    }
}
