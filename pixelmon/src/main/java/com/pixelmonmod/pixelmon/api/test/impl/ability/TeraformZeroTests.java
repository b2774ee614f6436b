/*
 * Battle test for a Terapagos with Tera Shift. After one turn it must be in its Terastal form with
 * the Tera Shell ability, and after it Terastallizes, the Electric Terrain and rain set up by the
 * opponent must both be gone. The test first confirms that both field effects are active, then
 * takes the Terastallizing turn and confirms that both have been removed.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.TeraShell;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TeraformZeroTests {

    @BattleTest
    public static CompletableFuture<TestResult> testTeraformZero(BattleTestHelper helper) {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .ability(AbilityRegistry.TERA_SHIFT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Electric Surge supplies Electric Terrain, and move 1, Rain Dance, sets rain on the first
        // turn. Move 2, Sleep Talk, is used on the second turn, so that turn adds no field effect
        // of Pincurchin's own.
        Pokemon pincurchin = helper.createDefaultPokemon(PixelmonSpecies.PINCURCHIN)
                .ability(AbilityRegistry.ELECTRIC_SURGE)
                .moves(AttackRegistry.RAIN_DANCE, AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(pincurchin);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(terapagos);
                        player2.attackAutoTarget(pincurchin, 1);
                    });

                    if (!player1.asWrapper().getForm().is("terastal")) {
                        return TestResult.failure("The Terapagos should have changed to its Terastal form.");
                    }

                    // The battle ability is read from the wrapper. In the Terastal form it must be
                    // a TeraShell instance, not Tera Shift.
                    if (!(player1.asWrapper().getBattleAbility() instanceof TeraShell)) {
                        return TestResult.failure("The Terapagos should have the Tera Shell ability.");
                    }

                    // Both field effects must be confirmed active before the second turn.
                    // Otherwise, their absence afterwards would prove nothing.
                    if (!(controller.globalStatusController().getTerrain() instanceof ElectricTerrain)) {
                        return TestResult.failure("Electric Terrain should be active.");
                    }

                    if (!(controller.globalStatusController().getWeather() instanceof Rainy)) {
                        return TestResult.failure("Rainy weather should be active.");
                    }

                    controller.takeFullTurn(() -> {
                        // terastallize is queued ahead of the attack for the same battler, so
                        // Terapagos Terastallizes during this turn.
                        player1.terastallize(terapagos);
                        player1.attackAuto(terapagos);
                        player2.attackAutoTarget(pincurchin, 2);
                    });

                    if (!player1.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Terapagos should be Terastallized.");
                    }

                    // Terrain and weather are checked only after the Terastallizing turn, which is
                    // the step the test expects to clear them.
                    if (controller.globalStatusController().getTerrain() instanceof ElectricTerrain) {
                        return TestResult.failure("Electric Terrain should no longer be active.");
                    }

                    if (controller.globalStatusController().getWeather() instanceof Rainy) {
                        return TestResult.failure("Rainy weather should no longer be active.");
                    }
                    return TestResult.success();
                });
    }
}
