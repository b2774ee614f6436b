/*
 * Checks, through sixteen battle tests, that the Damp, Heat, Icy and Smooth Rock held items leave
 * the matching weather with 7 turns remaining after the first turn. Each test builds a rock holder
 * and a Magikarp opponent with createDefaultPokemon, wraps them as TestParticipants, starts a
 * single battle and plays exactly one full turn. The weather comes from one of three sources: a
 * weather move, a move used in a turn where evolve() is called first, or an ability. The lambda
 * passed to thenApply then reads the global status controller and returns a TestResult rather than
 * throwing, so a failure message carries the wrong turn count or the missing condition.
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
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Holds no state: every test is a static method taking the helper, so each one builds its own
 * Pokémon, participants and battle, and none can leave weather or items behind for another.
 */
@BattleTestClass
public class WeatherRockTests {

    /**
     * Test that Rain lasts for 8 turns when using a Damp Rock.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDampRockExtendsTheDurationOfRainFromRainDance(BattleTestHelper helper) {
        // The holder gets Damp Rock and Rain Dance as its only move, so attackAuto has just one
        // move to pick and the rain can only come from that move.
        Pokemon palpitoad = helper.createDefaultPokemon(PixelmonSpecies.PALPITOAD).heldItem((HeldItem) ItemRegistration.DAMP_ROCK.value()).moves(AttackRegistry.RAIN_DANCE).build();
        // Magikarp with only Splash is the opponent in nearly every test; Splash sets no weather
        // and deals no damage, so the only weather in play is the one the rock holder creates.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        // Participants are created before the battle so the same references can be used inside the
        // turn lambda to choose actions and, in the Dynamax tests, to inspect the holder
        // afterwards.
        TestParticipant player1 = helper.createParticipant(palpitoad);
        TestParticipant player2 = helper.createParticipant(magikarp);
        // forceChance and noCrits are set on the builder before start(), so they are in place from
        // the first turn; thenApply runs the checks once the battle has started, and the lambda's
        // TestResult becomes the value of the returned future.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // Both sides' actions are chosen inside this lambda; the checks after it run once
            // takeFullTurn returns, so they see the battle as it stands at the end of turn one.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // The weather type is checked first and the remaining count is read only when it is
            // Rainy, so a wrong or absent weather fails with its own message instead of reporting
            // a count from some other weather.
            if (controller.globalStatusController().hasStatus(StatusType.Rainy)) {
                // Worked example: the rock's duration is 8 turns counting the turn the weather
                // starts, and one full turn has passed by now, so 8 - 1 = 7 should remain; any
                // other value, such as 4, fails below.
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                // The comparison is exact, so a duration that is too long fails just as one that
                // is too short does.
                if (remainingTurns != 7) {
                    return TestResult.failure("The rain will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Rainy condition.");
            }
            // Reached only when Rainy is active with exactly 7 turns left.
            return TestResult.success();
        });
    }

    /**
     * Test that Rain lasts for 8 turns when using a Damp Rock with Max Geyser.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDampRockExtendsTheDurationOfRainFromMaxGeyser(BattleTestHelper helper) {
        // Bubble Beam is the holder's only move and no weather move is present, so the rain this
        // test expects has to come from using it while Dynamaxed.
        Pokemon palpitoad = helper.createDefaultPokemon(PixelmonSpecies.PALPITOAD).heldItem((HeldItem) ItemRegistration.DAMP_ROCK.value()).moves(AttackRegistry.BUBBLE_BEAM).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(palpitoad);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // evolve() is called before the attack inside the same turn; the check below
                // requires the Palpitoad to be Dynamaxed afterwards, so this call is what the test
                // relies on to change which move Bubble Beam becomes.
                player1.evolve();
                player1.attackAuto();
                player2.attackAuto();
            });
            // Checked before the weather so a failure to Dynamax is reported as such; otherwise it
            // would show up only as a missing Rainy condition with no hint of the cause.
            if (!player1.asWrapper().isDynamax()) {
                return TestResult.failure("The Palpitoad should have Dynamaxed.");
            }
            // From here the check matches the Rain Dance test: Rainy must be active with exactly 7
            // of its 8 turns left.
            if (controller.globalStatusController().hasStatus(StatusType.Rainy)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The rain will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Rainy condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Rain lasts for 8 turns when using a Damp Rock with Drizzle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDampRockExtendsTheDurationOfRainFromDrizzle(BattleTestHelper helper) {
        // The variable holds a Kyogre. No ability is set and both sides only use Splash, so the
        // rain must come from the ability createDefaultPokemon gives Kyogre.
        Pokemon palpitoad = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).heldItem((HeldItem) ItemRegistration.DAMP_ROCK.value()).moves(AttackRegistry.SPLASH).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(palpitoad);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // Neither side picks a weather move here; the turn only lets the ability's rain and
            // the rock's extra duration be observed after one full turn.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Rainy)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The rain will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Rainy condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Sunlight lasts for 8 turns when using a Heat Rock.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHeatRockExtendsTheDurationOfHarshSunlightFromSunnyDay(BattleTestHelper helper) {
        // Sunkern holds Heat Rock with Sunny Day as its only move, the sunlight counterpart of the
        // Rain Dance test.
        Pokemon sunkern = helper.createDefaultPokemon(PixelmonSpecies.SUNKERN).heldItem((HeldItem) ItemRegistration.HEAT_ROCK.value()).moves(AttackRegistry.SUNNY_DAY).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(sunkern);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // Sunny is the status every Heat Rock test looks for; the rest of the check is the
            // same 8-total, 7-remaining rule.
            if (controller.globalStatusController().hasStatus(StatusType.Sunny)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The harsh sunlight will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Sunny condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Sunlight lasts for 8 turns when using a Heat Rock with Max Flare.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHeatRockExtendsTheDurationOfHarshSunlightFromMaxFlare(BattleTestHelper helper) {
        // Fire Fang is Flareon's only move, so the move it uses once Dynamaxed is built from it.
        Pokemon flareon = helper.createDefaultPokemon(PixelmonSpecies.FLAREON).heldItem((HeldItem) ItemRegistration.HEAT_ROCK.value()).moves(AttackRegistry.FIRE_FANG).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(flareon);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Same order as the Palpitoad test: evolve() before the attack, so the Dynamax
                // check and then the sunlight check both concern this one turn.
                player1.evolve();
                player1.attackAuto();
                player2.attackAuto();
            });
            // A Flareon that did not Dynamax would use a plain Fire Fang, which sets no sunlight,
            // so this check separates that case from a wrong weather duration.
            if (!player1.asWrapper().isDynamax()) {
                return TestResult.failure("The Flareon should have Dynamaxed.");
            }
            if (controller.globalStatusController().hasStatus(StatusType.Sunny)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The harsh sunlight will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Sunny condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Sunlight lasts for 8 turns when using a Heat Rock with Drought.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHeatRockExtendsTheDurationOfHarshSunlightFromDrought(BattleTestHelper helper) {
        // Groudon's only move is Sleep Talk and no ability is set, so the sunlight has to come
        // from its default ability; Sleep Talk is used as a move that sets no weather of its own.
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).heldItem((HeldItem) ItemRegistration.HEAT_ROCK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(groudon);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Sunny)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The harsh sunlight will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Sunny condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Sunlight lasts for 8 turns when using a Heat Rock with Orichalcum Pulse.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHeatRockExtendsTheDurationOfHarshSunlightFromOrichalcumPulse(BattleTestHelper helper) {
        // Same setup as the Groudon test with Koraidon: Sleep Talk keeps the move from setting
        // weather, and the sunlight is left to Koraidon's default ability.
        Pokemon koraidon = helper.createDefaultPokemon(PixelmonSpecies.KORAIDON).heldItem((HeldItem) ItemRegistration.HEAT_ROCK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(koraidon);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Sunny)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The harsh sunlight will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Sunny condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Hail lasts for 8 turns when using an Icy Rock.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIcyRockExtendsTheDurationOfHailFromHail(BattleTestHelper helper) {
        // Sealeo with Icy Rock and Hail checks StatusType.Hail, which is kept apart from the Snow
        // status checked later even though both use the same rock.
        Pokemon sealeo = helper.createDefaultPokemon(PixelmonSpecies.SEALEO).heldItem((HeldItem) ItemRegistration.ICY_ROCK.value()).moves(AttackRegistry.HAIL).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(sealeo);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Hail)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The hailstorm will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Hail condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Hail lasts for 8 turns when using an Icy Rock with Max Hailstorm.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIcyRockExtendsTheDurationOfHailFromMaxHailstorm(BattleTestHelper helper) {
        // Powder Snow is the only move, so the Dynamax move expected to raise hail in this test is
        // built from it.
        Pokemon sealeo = helper.createDefaultPokemon(PixelmonSpecies.SEALEO).heldItem((HeldItem) ItemRegistration.ICY_ROCK.value()).moves(AttackRegistry.POWDER_SNOW).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(sealeo);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // evolve() comes first again; the Sealeo must be Dynamaxed before its Powder Snow,
                // as the next check requires.
                player1.evolve();
                player1.attackAuto();
                player2.attackAuto();
            });
            if (!player1.asWrapper().isDynamax()) {
                return TestResult.failure("The Sealeo should have Dynamaxed.");
            }
            // Hail, not Snow, is the expected status here; a Snow result would fail with the
            // missing Hail condition message.
            if (controller.globalStatusController().hasStatus(StatusType.Hail)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The hailstorm will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Hail condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Snow lasts for 8 turns when using an Icy Rock.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIcyRockExtendsTheDurationOfSnowFromSnowscape(BattleTestHelper helper) {
        // Frosmoth holds Icy Rock and uses Snowscape, so this and the next two tests look for
        // StatusType.Snow rather than Hail.
        Pokemon frosmoth = helper.createDefaultPokemon(PixelmonSpecies.FROSMOTH).heldItem((HeldItem) ItemRegistration.ICY_ROCK.value()).moves(AttackRegistry.SNOWSCAPE).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(frosmoth);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Snow)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The snowstorm will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Snow condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Snow lasts for 8 turns when using an Icy Rock with Chilly Reception.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIcyRockExtendsTheDurationOfSnowFromChillyReception(BattleTestHelper helper) {
        // Chilly Reception is Slowking's only move and the snow must come from it; the remaining
        // checks match the Snowscape test.
        Pokemon slowking = helper.createDefaultPokemon(PixelmonSpecies.SLOWKING).heldItem((HeldItem) ItemRegistration.ICY_ROCK.value()).moves(AttackRegistry.CHILLY_RECEPTION).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(slowking);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Snow)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The snowstorm will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Snow condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Snow lasts for 8 turns when using an Icy Rock with Snow Warning.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIcyRockExtendsTheDurationOfSnowFromSnowWarning(BattleTestHelper helper) {
        // Unlike the Kyogre, Groudon and Koraidon tests, the ability is set explicitly to Snow
        // Warning, so the snow does not depend on Snover's default ability, and Sleep Talk keeps
        // the holder's move from setting weather.
        Pokemon snover = helper.createDefaultPokemon(PixelmonSpecies.SNOVER).ability(AbilityRegistry.SNOW_WARNING).heldItem((HeldItem) ItemRegistration.ICY_ROCK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(snover);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Snow)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The snowstorm will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Snow condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Sandstorm lasts for 8 turns when using a Smooth Rock.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmoothRockExtendsTheDurationOfSandstormFromSandstorm(BattleTestHelper helper) {
        // Sandshrew holds Smooth Rock and uses Sandstorm, the move-based case for the sandstorm
        // group.
        Pokemon sandshrew = helper.createDefaultPokemon(PixelmonSpecies.SANDSHREW).heldItem((HeldItem) ItemRegistration.SMOOTH_ROCK.value()).moves(AttackRegistry.SANDSTORM).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(sandshrew);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Sandstorm)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The sandstorm will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Sandstorm condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Sandstorm lasts for 8 turns when using a Smooth Rock with Max Rockfall.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmoothRockExtendsTheDurationOfSandstormFromMaxRockfall(BattleTestHelper helper) {
        // Rollout is the only move, so the Dynamax move used after evolve() in this turn is built
        // from it.
        Pokemon sandshrew = helper.createDefaultPokemon(PixelmonSpecies.SANDSHREW).heldItem((HeldItem) ItemRegistration.SMOOTH_ROCK.value()).moves(AttackRegistry.ROLLOUT).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(sandshrew);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // evolve() precedes the attack, as in the other Dynamax tests; the next check
                // requires the Sandshrew to be Dynamaxed.
                player1.evolve();
                player1.attackAuto();
                player2.attackAuto();
            });
            if (!player1.asWrapper().isDynamax()) {
                return TestResult.failure("The Sandshrew should have Dynamaxed.");
            }
            if (controller.globalStatusController().hasStatus(StatusType.Sandstorm)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The sandstorm will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Sandstorm condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Sandstorm lasts for 8 turns when using a Smooth Rock with Sand Stream.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmoothRockExtendsTheDurationOfSandstormFromSandStream(BattleTestHelper helper) {
        // Sand Stream is set explicitly and the only move is Sleep Talk, so the sandstorm can only
        // come from the ability.
        Pokemon hippopotas = helper.createDefaultPokemon(PixelmonSpecies.HIPPOPOTAS).ability(AbilityRegistry.SAND_STREAM).heldItem((HeldItem) ItemRegistration.SMOOTH_ROCK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        TestParticipant player1 = helper.createParticipant(hippopotas);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Sandstorm)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The sandstorm will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Sandstorm condition.");
            }
            return TestResult.success();
        });
    }

    /**
     * Test that Sandstorm lasts for 8 turns when using a Smooth Rock with Sand Spit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSmoothRockExtendsTheDurationOfSandstormFromSandSpit(BattleTestHelper helper) {
        // Sand Spit is set explicitly; Sleep Talk keeps the holder from starting any weather
        // through its own move.
        Pokemon sandaconda = helper.createDefaultPokemon(PixelmonSpecies.SANDACONDA).ability(AbilityRegistry.SAND_SPIT).heldItem((HeldItem) ItemRegistration.SMOOTH_ROCK.value()).moves(AttackRegistry.SLEEP_TALK).build();
        // The only opponent in the file using Tackle instead of Splash: Sand Spit raises a
        // sandstorm when its holder is hit by an attack, so Magikarp has to land a damaging move
        // during the turn for any sandstorm to appear.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.TACKLE).build();
        TestParticipant player1 = helper.createParticipant(sandaconda);
        TestParticipant player2 = helper.createParticipant(magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (controller.globalStatusController().hasStatus(StatusType.Sandstorm)) {
                int remainingTurns = controller.globalStatusController().getWeather().getRemainingTurns();
                if (remainingTurns != 7) {
                    return TestResult.failure("The sandstorm will last for " + remainingTurns + " more turns instead of the expected 7 turns (this turn included adds up to 8 turns total).");
                }
            } else {
                return TestResult.failure("The global status controller does not have the Sandstorm condition.");
            }
            return TestResult.success();
        });
    }

}
