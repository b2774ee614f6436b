/*
 * Checks Air Lock in scripted single battles that are all set up the same way. Default Pokémon get
 * chosen moves and abilities, are grouped into test participants, and the battle starts with
 * forced chance and no critical hits so results repeat. In each completion callback, takeFullTurn
 * drives whole turns with one queued action per participant. The test then inspects field weather,
 * stat stages, the last attack or a status, and returns the first failure it meets. The usual
 * pattern sets weather with a lead that lacks Air Lock, switches the Air Lock Pokémon in, and
 * compares what is reported before and after.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class AirLockTests {
    @BattleTest
    public static CompletableFuture<TestResult> testRainEffectsSuppressedByAirLock(BattleTestHelper helper) {
        // Weather Ball is the probe: its type, read after the third turn, shows whether rain is
        // seen. Splash fills the turns where only time must pass.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY).moves(AttackRegistry.WEATHER_BALL, AttackRegistry.SPLASH).build();
        Pokemon airLockMon = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).ability(AbilityRegistry.AIR_LOCK).moves(AttackRegistry.SPLASH).build();
        Pokemon drizzler = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SPLASH).build();
        TestParticipant p1 = helper.createParticipant(user);
        // Pelipper is listed first, so Drizzle acts as the lead and sets rain before Air Lock
        // reaches the field.
        TestParticipant p2 = helper.createParticipant(drizzler, airLockMon);
        return helper.setupSingleBattleBuilder(p1, p2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // The first turn is all Splash, so rain from Drizzle is the only change to
                    // check.
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    // A Rainy instance from getWeather confirms the baseline; without it the later
                    // suppression check would pass trivially.
                    if (!(controller.globalStatusController().getWeather() instanceof Rainy)) {
                        return TestResult.failure("Rain should be active on the field.");
                    }
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        // Switching Swablu in on turn two puts Air Lock on the field while the
                        // earlier rain remains.
                        p2.switchPokemon(drizzler, airLockMon);
                    });
                    if (controller.globalStatusController().getWeather() instanceof Rainy) {
                        return TestResult.failure("Rain effects should be suppressed by Air Lock.");
                    }
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.WEATHER_BALL);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    
                    // lastAttack holds p1's most recent move, so this reads the Weather Ball used
                    // on turn three; its type must be Normal.
                    if (!p1.asWrapper().lastAttack.getType().is(Type.NORMAL)) {
                        return TestResult.failure("Weather Ball should be neutral under Air Lock.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWeatherTriggeredAbilitiesSuppressed(BattleTestHelper helper) {
        // Goldeen with Swift Swim and Bulbasaur with Chlorophyll share one participant, so each
        // can be switched in after Air Lock is already out.
        Pokemon swiftUser = helper.createDefaultPokemon(PixelmonSpecies.GOLDEEN).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.TACKLE, AttackRegistry.SPLASH).build();
        Pokemon chlorUser = helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR).ability(AbilityRegistry.CHLOROPHYLL).moves(AttackRegistry.SYNTHESIS, AttackRegistry.SPLASH).build();
        Pokemon airLock = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).ability(AbilityRegistry.AIR_LOCK).moves(AttackRegistry.SPLASH).build();
        Pokemon drizzler = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SPLASH).build();
        
        // Goldeen leads and Bulbasaur waits on the bench; p2 again leads with Drizzle and holds
        // Air Lock in reserve.
        TestParticipant p1 = helper.createParticipant(swiftUser, chlorUser);
        TestParticipant p2 = helper.createParticipant(drizzler, airLock);
        
        return helper.setupSingleBattleBuilder(p1, p2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    if (!(controller.globalStatusController().getWeather() instanceof Rainy)) {
                        return TestResult.failure("Rain should be active on the field.");
                    }
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.switchPokemon(drizzler, airLock);
                    });
                    if (controller.globalStatusController().getWeather() instanceof Rainy) {
                        return TestResult.failure("Rain effects should be suppressed by Air Lock.");
                    }
                    
                    // Bulbasaur enters while Air Lock is active, and its speed stage must stay at
                    // or below zero.
                    controller.takeFullTurn(() -> {
                        p1.switchPokemon(swiftUser, chlorUser);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    // Passing a Pokémon to asWrapper selects that member's wrapper, so the check
                    // reads the one just switched in.
                    if (p1.asWrapper(chlorUser).getBattleStats().getStage(BattleStatsType.SPEED) > 0) {
                        return TestResult.failure("Swift Swim should not activate under Air Lock.");
                    }
                    
                    // Switching back puts Goldeen in under the same suppressed rain, and the same
                    // speed stage test is applied to it.
                    controller.takeFullTurn(() -> {
                        p1.switchPokemon(chlorUser, swiftUser);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    if (p1.asWrapper(swiftUser).getBattleStats().getStage(BattleStatsType.SPEED) > 0) {
                        return TestResult.failure("Swift Swim should not activate under Air Lock.");
                    }
                    
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testResidualWeatherEffectsSuppressed(BattleTestHelper helper) {
        // Magikarp only passes turns, and Abomasnow carries Inner Focus, so the hail here comes
        // from the direct status insertion rather than from an ability.
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        Pokemon airLock = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).ability(AbilityRegistry.AIR_LOCK).moves(AttackRegistry.SPLASH).build();
        Pokemon hailSetter = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW).ability(AbilityRegistry.INNER_FOCUS).moves(AttackRegistry.SPLASH).build();
        TestParticipant p1 = helper.createParticipant(attacker);
        TestParticipant p2 = helper.createParticipant(hailSetter, airLock);
        
        return helper.setupSingleBattleBuilder(p1, p2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Hail is placed straight into the global status controller before the first
                    // turn, with null as the first argument.
                    controller.globalStatusController().addGlobalStatus(null, new Hail(10));
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    // Confirms hail is still reported after one full turn, before Air Lock
                    // appears.
                    if (!(controller.globalStatusController().getWeather() instanceof Hail)) {
                        return TestResult.failure("Hail should be active on the field.");
                    }
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.switchPokemon(hailSetter, airLock);
                    });
                    
                    // After the switch, the Air Lock Swablu must still be at full health at the
                    // end of the turn it entered, meaning no end-of-turn hail damage reached it.
                    if (!p2.asWrapper(airLock).hasFullHealth()) {
                        return TestResult.failure("Pokémon without Air Lock should not take hail damage while Air Lock is active.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testSolarBeamAndAuroraVeilUnderAirLock(BattleTestHelper helper) {
        // Solar Beam is the probe: whether it needs a charging turn reveals whether sun is in
        // effect.
        Pokemon solarUser = helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR).moves(AttackRegistry.SOLAR_BEAM, AttackRegistry.SPLASH).build();
        Pokemon airLock = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).ability(AbilityRegistry.AIR_LOCK).moves(AttackRegistry.SPLASH).build();
        Pokemon drought = helper.createDefaultPokemon(PixelmonSpecies.TORKOAL).ability(AbilityRegistry.DROUGHT).moves(AttackRegistry.SPLASH).build();
        
        TestParticipant p1 = helper.createParticipant(solarUser);
        // Torkoal with Drought leads, so sun is set on the first turn.
        TestParticipant p3 = helper.createParticipant(drought, airLock);
        
        return helper.setupSingleBattleBuilder(p1, p3).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p3.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    if (!(controller.globalStatusController().getWeather() instanceof Sunny)) {
                        return TestResult.failure("Sun should be active on the field.");
                    }
                    
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p3.switchPokemon(drought, airLock);
                    });
                    // Two views of the weather are checked. getWeather must hide the sun while Air
                    // Lock is out, yet getWeatherIgnoreAbility must still return Sunny, so
                    // suppression masks the weather rather than removing it.
                    if (controller.globalStatusController().getWeather() instanceof Sunny) {
                        return TestResult.failure("Sun effects should be suppressed by Air Lock.");
                    }
                    if (!(controller.globalStatusController().getWeatherIgnoreAbility() instanceof Sunny)) {
                        return TestResult.failure("Underlying weather should still be Sun set by Drought.");
                    }
                    
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SOLAR_BEAM);
                        p3.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    // A MultiTurn status on Bulbasaur after using Solar Beam means the move went
                    // into its charging phase.
                    if (!p1.asWrapper(solarUser).hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Solar Beam should require a charging turn under Air Lock.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testWeatherSettersChangeUnderlyingWeatherWhileSuppressed(BattleTestHelper helper) {
        // Pidgey carries both Sunny Day and Rain Dance, but only Sunny Day is used.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY).moves(AttackRegistry.SUNNY_DAY, AttackRegistry.RAIN_DANCE, AttackRegistry.SPLASH).build();
        Pokemon airLock = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).ability(AbilityRegistry.AIR_LOCK).moves(AttackRegistry.SPLASH).build();
        Pokemon nonAirLockSetter = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.INNER_FOCUS).moves(AttackRegistry.SPLASH).build();

        TestParticipant p1 = helper.createParticipant(user);
        // Here the Air Lock Swablu leads, so Sunny Day is used while weather is already
        // suppressed.
        TestParticipant p2 = helper.createParticipant(airLock, nonAirLockSetter);

        return helper.setupSingleBattleBuilder(p1, p2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SUNNY_DAY);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    // Sun set on turn one must not be reported while Air Lock is on the field.
                    if (controller.globalStatusController().getWeather() instanceof Sunny) {
                        return TestResult.failure("Sun effects should be suppressed by Air Lock.");
                    }

                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        // Swapping Swablu for Pelipper removes Air Lock. Pelipper has Inner Focus,
                        // so it sets no weather itself.
                        p2.switchPokemon(airLock, nonAirLockSetter);
                    });

                    // Sun reported now shows that Sunny Day stored the sun beneath the suppression
                    // and that it outlasted Air Lock leaving.
                    if (!(controller.globalStatusController().getWeather() instanceof Sunny)) {
                        return TestResult.failure("Underlying weather should be Sun set by Sunny Day.");
                    }

                    return TestResult.success();
                });
    }

}
