/*
 * Checks that a non-extreme weather move fails while the MysteriousAirCurrent weather is active,
 * and that it leaves that weather in place. On turn one, Rayquaza's participant calls evolve() and
 * uses Dragon Ascent while Castform uses Endure. On turn two, Rayquaza uses Protect while Castform
 * uses Sunny Day. The test passes only if no Sunny status exists and the global weather is still a
 * MysteriousAirCurrent.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class NonExtremeWeatherFailsDuringDeltaStreamTest {

    @BattleTest
    public static CompletableFuture<TestResult> testNonExtremeWeatherFailsDuringDeltaStream(BattleTestHelper helper) {

        TestParticipant rayquaza = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .moves(AttackRegistry.DRAGON_ASCENT, AttackRegistry.PROTECT)
                        .build()
        );

        TestParticipant castform = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CASTFORM)
                        .moves(AttackRegistry.ENDURE, AttackRegistry.SUNNY_DAY)
                        .build()
        );

        return helper.setupSingleBattleBuilder(rayquaza, castform)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Move indices follow the order given to moves(): 1 is the first move listed
                    // and 2 the second.
                    controller.takeFullTurn(() -> {
                        rayquaza.evolve();
                        rayquaza.attackOpponent(1); // Dragon Ascent
                        // Endure keeps Castform in the battle through Dragon Ascent, so it can
                        // still use Sunny Day on turn two.
                        castform.attackSelf(1); // Endure
                    });

                    controller.takeFullTurn(() -> {
                        // Rayquaza protects instead of attacking, so Sunny Day is the only
                        // weather-related action on the second turn.
                        rayquaza.attackSelf(2); // Protect
                        castform.attackSelf(2); // Sunny day
                    });

                    // Checked first so that a Sun that actually started gets its own failure
                    // message, not the generic missing-weather one.
                    if (controller.globalStatusController().hasStatus(StatusType.Sunny)) {
                        return TestResult.failure("Castform managed to start Sun under a MysteriousAirCurrent");
                    }

                    // Passes only when the weather is still the same kind. A weather that was
                    // replaced or has ended gives the second failure.
                    if (controller.globalStatusController().getWeather() instanceof MysteriousAirCurrent) {
                        return TestResult.success();
                    } else {
                        return TestResult.failure("The weather Rayquaza created disappeared.");
                    }
                });
    }
}
