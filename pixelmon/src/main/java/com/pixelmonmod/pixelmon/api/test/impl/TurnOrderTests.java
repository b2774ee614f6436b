/*
 * Sets up a double battle in which Seadra uses Rain Dance, Omanyte (with Swift Swim) uses Rest,
 * and both opposing Pokémon aim Covet and Poison Powder at Omanyte. After one full turn it checks,
 * in order, that rain is active, that Omanyte is poisoned and that Omanyte is below full HP. It
 * returns the first failed check as the result, and the later checks are not run.
 */
package com.pixelmonmod.pixelmon.api.test.impl;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TurnOrderTests {

    @BattleTest
    public static CompletableFuture<TestResult> testSwiftSwimDoublesSpeedImmediately(BattleTestHelper helper) {
        // Once Seadra's Rain Dance sets rain, Omanyte's Swift Swim should let it use Rest before the opponents hit it,
        // so it ends the turn damaged and poisoned.
        Pokemon seadra = helper.createDefaultPokemon(PixelmonSpecies.SEADRA).moves(AttackRegistry.RAIN_DANCE).build();
        Pokemon omanyte = helper.createDefaultPokemon(PixelmonSpecies.OMANYTE).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.REST).build();

        Pokemon tinkatink = helper.createDefaultPokemon(PixelmonSpecies.TINKATINK).moves(AttackRegistry.COVET).build();
        Pokemon bellsprout = helper.createDefaultPokemon(PixelmonSpecies.BELLSPROUT).moves(AttackRegistry.POISON_POWDER).build();

        TestParticipant player1 = helper.createParticipant(2, new Pokemon[]{seadra, omanyte});
        TestParticipant player2 = helper.createParticipant(2, new Pokemon[]{tinkatink, bellsprout});

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
                controller.takeFullTurn(() -> {
                player1.attackSelf(seadra, 1);
                player1.attackSelf(omanyte, 1);
                // Both opponents target Omanyte rather than Seadra, so Omanyte takes both hits and
                // the powder, and it is the only Pokémon whose status and HP are examined
                // afterward.
                player2.attackTarget(tinkatink, 1, omanyte);
                player2.attackTarget(bellsprout, 1, omanyte);
                });
            // Rain is checked first because a later poison or HP failure alone would not show
            // whether the weather was ever set.
            if (!(controller.globalStatusController().getWeather() instanceof Rainy)) {
                return TestResult.failure("The weather was not set to Rain.");
            }
            // The wrapper from asWrapper holds Omanyte's in-battle status and HP after the turn,
            // which the next two checks read.
            PixelmonWrapper omanytePW = player1.asWrapper(omanyte);
            if (!omanytePW.hasStatus(StatusType.Poison)) {
                return TestResult.failure("The Omanyte should have been poisoned and should not have cured its poison status with Rest.");
            }
            if (omanytePW.hasFullHealth()) {
                return TestResult.failure("The Omanyte should have taken damage and should not have restored any HP with Rest.");
            }
            return TestResult.success();
        });
    }

}
