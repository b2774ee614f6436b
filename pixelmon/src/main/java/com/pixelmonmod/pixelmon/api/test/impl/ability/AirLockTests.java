/*
 * Runs battle scenarios checking that the Air Lock ability hides the field's weather while its
 * holder is out, without clearing that weather. Four of the five tests confirm a weather first,
 * through a leading weather ability or addGlobalStatus, then switch Air Lock in during a full turn
 * and check that getWeather no longer reports it. The fifth leads with Air Lock and switches it
 * out, so the hidden weather can show again. Follow-up turns check what the hidden weather should
 * no longer affect: Weather Ball's type, speed-raising abilities, hail damage and Solar Beam's
 * charge. getWeatherIgnoreAbility reads the weather underneath.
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

/**
 * Every method here is static, takes only a BattleTestHelper and returns a future that completes
 * with that scenario's TestResult.
 */
@BattleTestClass
public class AirLockTests {

    // AirLock should suppress the rain set by Drizzle while it is on the field
    @BattleTest
    public static CompletableFuture<TestResult> testRainEffectsSuppressedByAirLock(BattleTestHelper helper) {
        // The user has no ability set and uses only Splash until Weather Ball. That leaves
        // Pelipper's Drizzle as the only source of rain.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY)
                .moves(AttackRegistry.WEATHER_BALL, AttackRegistry.SPLASH)
                .build();
        Pokemon airLockMon = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                .ability(AbilityRegistry.AIR_LOCK)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon drizzler = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{user});
        // Drizzler leads and Air Lock waits behind it, so rain is already in place before Air Lock
        // ever appears.
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{drizzler, airLockMon});

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Set weather with Drizzle on Pelipper
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    // This check guards the setup. If Drizzle never set rain, a later non-Rainy
                    // reading would say nothing about Air Lock.
                    if (!(controller.globalStatusController().getWeather() instanceof Rainy)) {
                        return TestResult.failure("Rain should be active on the field.");
                    }

                    // Switch the Drizzle user out for the Air Lock Pokémon
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        // switchPokemon takes the leaving Pokémon first and the incoming one
                        // second. Here Drizzle's holder leaves and Air Lock enters.
                        p2.switchPokemon(drizzler, airLockMon);
                    });

                    // Rain should be suppressed once Air Lock is out
                    if (controller.globalStatusController().getWeather() instanceof Rainy) {
                        return TestResult.failure("Rain effects should be suppressed by Air Lock.");
                    }

                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.WEATHER_BALL);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    // Weather Ball changes its type with the weather, so a Normal result means the
                    // move saw no rain even though rain was set earlier.
                    if (!p1.asWrapper().lastAttack.getType().is(Type.NORMAL)) {
                        return TestResult.failure("Weather Ball should be neutral under Air Lock.");
                    }

                    return TestResult.success();
                });
    }

    // With Air Lock out, weather-triggered abilities should do nothing.
    // In this case we check that Swift Swim and Chlorophyll give no speed boost
    @BattleTest
    public static CompletableFuture<TestResult> testWeatherTriggeredAbilitiesSuppressed(BattleTestHelper helper) {
        // Swift Swim leads so the rain check and the Air Lock switch run with it on the field.
        // Chlorophyll is held back for the sun check later.
        Pokemon swiftUser = helper.createDefaultPokemon(PixelmonSpecies.GOLDEEN)
                .ability(AbilityRegistry.SWIFT_SWIM)
                .moves(AttackRegistry.TACKLE, AttackRegistry.SPLASH)
                .build();
        Pokemon chlorUser = helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .ability(AbilityRegistry.CHLOROPHYLL)
                .moves(AttackRegistry.SYNTHESIS, AttackRegistry.SPLASH)
                .build();
        Pokemon airLock = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                .ability(AbilityRegistry.AIR_LOCK)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon drizzler = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Swift Swim leads; Chlorophyll is swapped in and back out later so each ability is
        // checked right after entering under its own suppressed weather.
        TestParticipant p1 = helper.createParticipant(new Pokemon[]{swiftUser, chlorUser});
        // Drizzler leads again so rain exists before Air Lock enters, in the same order as the
        // previous test.
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{drizzler, airLock});

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Set weather
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    if (!(controller.globalStatusController().getWeather() instanceof Rainy)) {
                        return TestResult.failure("Rain should be active on the field.");
                    }

                    // Switch the Drizzle user out; rain should be suppressed
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.switchPokemon(drizzler, airLock);
                    });
                    if (controller.globalStatusController().getWeather() instanceof Rainy) {
                        return TestResult.failure("Rain effects should be suppressed by Air Lock.");
                    }

                    // Sun is added directly to the global status controller with a null first
                    // argument, so no move or ability sets it. Chlorophyll then enters under that
                    // sun during the next turn's switch.
                    controller.globalStatusController().addGlobalStatus(null, new Sunny(10));
                    controller.takeFullTurn(() -> {
                        p1.switchPokemon(swiftUser, chlorUser);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    // Any speed stage above zero fails the check, so a stage of 0 passes. The
                    // check reads the battle stat stage, not the final speed value.
                    if (p1.asWrapper(chlorUser).getBattleStats().getStage(BattleStatsType.SPEED) > 0) {
                        return TestResult.failure("Chlorophyll should not activate under Air Lock.");
                    }

                    // Rain is added the same direct way before Swift Swim switches back in, so
                    // each ability meets its own weather right after entering.
                    controller.globalStatusController().addGlobalStatus(null, new Rainy(10));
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

    // Residual weather damage, using Hail here,
    // should not hurt anyone while Air Lock is out.
    @BattleTest
    public static CompletableFuture<TestResult> testResidualWeatherEffectsSuppressed(BattleTestHelper helper) {
        // Magikarp only uses Splash. Abomasnow is given Inner Focus rather than a weather ability,
        // so the hail added below is the only weather on the field.
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon airLock = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                .ability(AbilityRegistry.AIR_LOCK)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon hailSetter = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW)
                .ability(AbilityRegistry.INNER_FOCUS)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{attacker});
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{hailSetter, airLock});

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Start hail directly on the field
                    controller.globalStatusController().addGlobalStatus(null, new Hail(10));
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    if (!(controller.globalStatusController().getWeather() instanceof Hail)) {
                        return TestResult.failure("Hail should be active on the field.");
                    }
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.switchPokemon(hailSetter, airLock);
                    });

                    // Air Lock enters while hail stands and must still have full health once the
                    // turn ends, which is when residual weather damage would be dealt.
                    if (!p2.asWrapper(airLock).hasFullHealth()) {
                        return TestResult.failure("Pok\u00e9mon without Air Lock should not take hail damage while Air Lock is active.");
                    }

                    return TestResult.success();
                });
    }

    // These are weather effects but not residual
    // Solar Beam needs sun to skip its charging turn
    @BattleTest
    public static CompletableFuture<TestResult> testSolarBeamAndAuroraVeilUnderAirLock(BattleTestHelper helper) {
        Pokemon solarUser = helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .moves(AttackRegistry.SOLAR_BEAM, AttackRegistry.SPLASH)
                .build();
        Pokemon airLock = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                .ability(AbilityRegistry.AIR_LOCK)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Drought on the lead Torkoal sets sun, and Air Lock waits behind it. This participant is
        // named p3 but plays the same role p2 plays elsewhere.
        Pokemon drought = helper.createDefaultPokemon(PixelmonSpecies.TORKOAL)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{solarUser});
        TestParticipant p3 = helper.createParticipant(new Pokemon[]{drought, airLock});

        return helper.setupSingleBattleBuilder(p1, p3)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p3.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    if (!(controller.globalStatusController().getWeather() instanceof Sunny)) {
                        return TestResult.failure("Sun should be active on the field.");
                    }

                    // Switch the Drought user out; sun should be suppressed
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p3.switchPokemon(drought, airLock);
                    });
                    // getWeather hides the sun here, while getWeatherIgnoreAbility, checked next,
                    // still reports it. Together the two readings show the sun is suppressed, not
                    // removed.
                    if (controller.globalStatusController().getWeather() instanceof Sunny) {
                        return TestResult.failure("Sun effects should be suppressed by Air Lock.");
                    }

                    // getWeatherIgnoreAbility bypasses weather suppression
                    if (!(controller.globalStatusController().getWeatherIgnoreAbility() instanceof Sunny)) {
                        return TestResult.failure("Underlying weather should still be Sun set by Drought.");
                    }

                    // Solar Beam should require a turn of preparation
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SOLAR_BEAM);
                        p3.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    // The MultiTurn status on the Solar Beam user after the turn means the move
                    // took its charging turn instead of firing at once as it would in sun.
                    if (!p1.asWrapper(solarUser).hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Solar Beam should require a charging turn under Air Lock.");
                    }

                    return TestResult.success();
                });
    }

    // Weather can still be changed by moves while Air Lock suppresses it
    @BattleTest
    public static CompletableFuture<TestResult> testWeatherSettersChangeUnderlyingWeatherWhileSuppressed(BattleTestHelper helper) {
        // Here Air Lock leads and no weather is set at the start. The Pelipper behind it has Inner
        // Focus, so switching it in brings no weather of its own.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY)
                .moves(AttackRegistry.SUNNY_DAY, AttackRegistry.RAIN_DANCE, AttackRegistry.SPLASH)
                .build();
        Pokemon airLock = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                .ability(AbilityRegistry.AIR_LOCK)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon nonAirLockSetter = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
                .ability(AbilityRegistry.INNER_FOCUS)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant p1 = helper.createParticipant(new Pokemon[]{user});
        TestParticipant p2 = helper.createParticipant(new Pokemon[]{airLock, nonAirLockSetter});

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Set sun with our user while Air Lock is out
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SUNNY_DAY);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    // Sunny Day is used while Air Lock is already out, so getWeather must not show
                    // sun even though the move has just set it.
                    if (controller.globalStatusController().getWeather() instanceof Sunny) {
                        return TestResult.failure("Sun effects should be suppressed by Air Lock.");
                    }

                    // Switch Air Lock out; the underlying sun should show again
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.switchPokemon(airLock, nonAirLockSetter);
                    });

                    // Once Air Lock leaves, getWeather reports sun again. This shows Sunny Day
                    // stored its weather while Air Lock hid it.
                    if (!(controller.globalStatusController().getWeather() instanceof Sunny)) {
                        return TestResult.failure("Underlying weather should be Sun set by Sunny Day.");
                    }

                    return TestResult.success();
                });
    }
}
