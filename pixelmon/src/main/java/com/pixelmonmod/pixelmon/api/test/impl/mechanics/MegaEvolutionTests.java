/*
 * Drives scripted battles through BattleTestHelper to check Mega Evolution. Each test builds
 * Pokémon with fixed moves, abilities and held Mega Stones, wraps them as participants, starts a
 * single battle with forced chance rolls, queues both sides' actions inside
 * controller.takeFullTurn, then inspects the resolved state. The weather tests check that the Mega
 * form's new ability replaces the current weather on evolving, on re-entering after U-turn or
 * Chilly Reception, on a hard switch, and when replacing a fainted Pokémon. Other tests check
 * ability, type and base-stat changes that must be undone after the Pokémon is healed and sent
 * back in, and that the Mega form persists across switches. State is read through participant
 * wrappers and the battle's global status controller, and the first failed check becomes the
 * TestResult.
 */
package com.pixelmonmod.pixelmon.api.test.impl.mechanics;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.stat.ImmutableBattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.Holder;

/**
 * Tests for Mega Evolution in particular, including the Mega Stones.
 */
@BattleTestClass
public class MegaEvolutionTests {

    /**
     * Tests that a new Ability triggers and replaces the current weather when a Mega Charizard Y enters the battlefield (using Charizardite Y's Ability "Drought")
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNewAbilityTriggersOnMegaEvolution(BattleTestHelper helper) {
        // Charizard holds Charizardite Y but starts with Solar Power, so any Sun must come from
        // the Mega form's ability. Weather Ball is its one move, and its recorded type shows which
        // weather was active when it was used.
        var charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).heldItem((HeldItem) ItemRegistration.CHARIZARDITE_Y.value()).ability(AbilityRegistry.SOLAR_POWER).moves(AttackRegistry.WEATHER_BALL).build();
        var player1 = helper.createParticipant(charizard);
        // Pelipper's Drizzle sets Rain when it enters, which gives Drought a weather to replace.
        // Sleep Talk is its only move.
        var pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SLEEP_TALK).build();
        var player2 = helper.createParticipant(pelipper);

        // forceChance and noCrits remove random rolls, so each queued action has a fixed outcome.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // Both sides' moves and the Mega Evolution request are queued in one takeFullTurn
            // call, and the checks below read state only after it returns.
            controller.takeFullTurn(() -> {
                // Move slots count from 1 in the order given to the builder, so slot 1 here is
                // Weather Ball aimed at Pelipper.
                player1.attackTarget(charizard, 1, pelipper);
                player2.attackAutoTarget(1);
                // evolve is queued after the attacks, yet the Fire check below requires the Mega
                // form and its Drought to be in place before Weather Ball resolves.
                player1.evolve();
            });

            // Validating that a new ability triggers and replaces the current weather
            if (!player1.asWrapper().isMega || !player1.asWrapper().getForm().isForm("megay")) {
                return TestResult.failure("Charizard did not mega evolve into Mega Charizard Y.");
            }

            // Weather lives in the battle controller's global status controller, which both sides
            // share, so reading it through player1's controller sees the field's weather.
            Weather weather = player1.bc.globalStatusController().getWeather();
            if (!(weather instanceof Sunny)) {
                return TestResult.failure("Mega Charizard Y's Drought did not trigger Sun to replace Pelipper's Rain");
            } else if (player1.asWrapper().lastAttack == null) {
                return TestResult.failure("Mega Charizard Y's last attack was not saved.");
            } else if (!player1.asWrapper().lastAttack.getType().is(Type.FIRE)) {
                return TestResult.failure("Mega Charizard Y's WeatherBall did not change to Fire in Sun.");
            }

            return TestResult.success();
        });
    }

    /**
     * Tests that Mega Charizard Y's Ability "Drought" is triggered again when it switches back in after being switched out with U-Turn
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNewAbilityTriggersOnSwitchMoveAfterSwitchingOut(BattleTestHelper helper) {
        // U-turn is Charizard's only move, so its attack switches it out mid-turn. Later,
        // Slowking's Chilly Reception switches out the other way, so Charizard re-enters through a
        // move rather than a hard switch.
        var charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).heldItem((HeldItem) ItemRegistration.CHARIZARDITE_Y.value()).ability(AbilityRegistry.SOLAR_POWER).moves(AttackRegistry.U_TURN).build();
        var slowking = helper.createDefaultPokemon(PixelmonSpecies.SLOWKING).moves(AttackRegistry.CHILLY_RECEPTION).build();
        // Charizard is listed first and is the Pokémon on the field at the start; Slowking waits
        // in reserve for U-turn to bring in.
        var player1 = helper.createParticipant(charizard, slowking);
        var pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.SLEEP_TALK).build();
        var player2 = helper.createParticipant(pelipper);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackTarget(charizard, 1, pelipper);
                player2.attackAutoTarget(1);
                player1.evolve();
                player1.switchPokemon(charizard, slowking); // U-Turn brings Slowking in
            });

            // asWrapper names the Pokémon explicitly because player1 has two party members and the
            // one on the field changes during the test.
            if (!player1.asWrapper(charizard).isMega || !player1.asWrapper(charizard).getForm().isForm("megay")) {
                return TestResult.failure("Charizard did not mega evolve into Mega Charizard Y.");
            } else if (!(player1.bc.globalStatusController().getWeather() instanceof Sunny)) {
                return TestResult.failure("Mega Charizard Y's Drought did not trigger Sun to replace Pelipper's Rain");
            } else if (!player1.asWrapper(slowking).onBattlefield || player1.asWrapper(charizard).onBattlefield) {
                return TestResult.failure("Charizard did not switch out.");
            }

            // Slowking uses Chilly Reception and switches back to Charizard, whose Drought brings the Sun back
            controller.takeFullTurn(() -> {
                // Chilly Reception sets Snow and switches Slowking out; the following
                // switchPokemon call names Charizard as the Pokémon it brings in.
                player1.attackAutoTarget(slowking, 1);
                player1.switchPokemon(slowking, charizard);
                player2.attackAutoTarget(1);
            });

            // This mirrors the earlier switch check: Slowking must now be off the field and
            // Charizard back on.
            if (player1.asWrapper(slowking).onBattlefield || !player1.asWrapper(charizard).onBattlefield) {
                return TestResult.failure("Slowking did not switch out.");
            } else {
                Weather weather = player1.bc.globalStatusController().getWeather();

                // The pattern binding tests the weather's class and its counter together.
                // Requiring exactly 4 remaining turns ties the result to the Sun set on this turn,
                // not just to the kind of weather.
                if (!(weather instanceof Sunny sunny) || sunny.getRemainingTurns() != 4) {
                    return TestResult.failure("Mega Charizard Y's Drought did not refresh Sun to replace Slowking's Snow.");
                }
            }

            return TestResult.success();
        });
    }

    /**
     * Tests that Mega Charizard Y's Ability "Drought" is triggered with a hard switch, replacing the Rain set by Pelipper's RainDance
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNewAbilityTriggersOnHardSwitchAfterSwitchingOut(BattleTestHelper helper) {
        // Pelipper gets Rain Dance in slot 1 and Roost in slot 2. On turn one, Rain Dance re-sets
        // Rain after Drought; on turn two, Roost leaves the weather alone while Charizard hard
        // switches in.
        var charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).heldItem((HeldItem) ItemRegistration.CHARIZARDITE_Y.value()).ability(AbilityRegistry.SOLAR_POWER).moves(AttackRegistry.U_TURN).build();
        var slowking = helper.createDefaultPokemon(PixelmonSpecies.SLOWKING).moves(AttackRegistry.CHILLY_RECEPTION).build();
        var player1 = helper.createParticipant(charizard, slowking);
        var pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.RAIN_DANCE, AttackRegistry.ROOST).build();
        var player2 = helper.createParticipant(pelipper);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackTarget(charizard, 1, pelipper);
                player2.attackAutoTarget(1);
                player1.evolve();
                player1.switchPokemon(charizard, slowking); // U-Turn brings Slowking in
            });

            if (!player1.asWrapper(charizard).isMega || !player1.asWrapper(charizard).getForm().isForm("megay")) {
                return TestResult.failure("Charizard did not mega evolve into Mega Charizard Y.");
            } else if (!(player1.bc.globalStatusController().getWeather() instanceof Rainy)) {
                return TestResult.failure("Mega Charizard Y's Drought should not block Pelipper's RainDance");
            } else if (!player1.asWrapper(slowking).onBattlefield || player1.asWrapper(charizard).onBattlefield) {
                return TestResult.failure("Charizard did not switch out.");
            }

            // Charizard hard switches back in while Pelipper uses Roost
            controller.takeFullTurn(() -> {
                // player1 queues no move this turn; the switch is its whole action, so Drought has
                // to fire from a plain switch-in.
                player1.switchPokemon(slowking, charizard);
                // Slot 2 is Roost, chosen so Pelipper sets no weather on this turn.
                player2.attackAutoTarget(2);
            });

            Weather weather = player1.bc.globalStatusController().getWeather();
            // The required count of 4 matches the U-turn test, so re-entering by a hard switch
            // must leave Sun with the same remaining turns as re-entering through a move.
            if (!(weather instanceof Sunny sunny) || sunny.getRemainingTurns() != 4) {
                return TestResult.failure("Mega Charizard Y's Drought did not refresh Sun to replace Pelipper's Rain.");
            }

            return TestResult.success();
        });
    }

    /**
     * Tests that Mega Charizard Y's Ability "Drought" is triggered again when it replaces a fainted Pokémon to override the current weather
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNewAbilityTriggersOnReplacingFaintedPokemon(BattleTestHelper helper) {
        // Shedinja gets Protect only. Tyranitar's Sand Stream and its one move, Sandstorm, both
        // set sand, and the test expects Shedinja to faint from it before Charizard comes back.
        var charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).heldItem((HeldItem) ItemRegistration.CHARIZARDITE_Y.value()).ability(AbilityRegistry.SOLAR_POWER).moves(AttackRegistry.U_TURN).build();
        var shedinja = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).moves(AttackRegistry.PROTECT).build();
        var player1 = helper.createParticipant(charizard, shedinja);
        var tyranitar = helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR).ability(AbilityRegistry.SAND_STREAM).moves(AttackRegistry.SANDSTORM).build();
        var player2 = helper.createParticipant(tyranitar);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackTarget(charizard, 1, tyranitar);
                player2.attackAutoTarget(1);
                player1.evolve();
                player1.switchPokemon(charizard, shedinja); // Shedinja comes in and faints from Sand
                player1.switchPokemon(shedinja, charizard); // Charizard replaces the fainted Shedinja
            });

            if (!player1.asWrapper(charizard).isMega || !player1.asWrapper(charizard).getForm().isForm("megay")) {
                return TestResult.failure("Charizard did not mega evolve into Mega Charizard Y.");
            } else if (!player1.asWrapper(shedinja).isFainted()) {
                return TestResult.failure("Shedinja did not faint from Tyranitar's Sandstorm.");
            }

            Weather weather = player1.bc.globalStatusController().getWeather();

            // This requires exactly 5 remaining turns for the Sun set when Charizard replaces the
            // fainted Shedinja, one more than the switch-in tests above require.
            if (!(weather instanceof Sunny sunny) || sunny.getRemainingTurns() != 5) {
                return TestResult.failure("Mega Charizard Y's Drought did not trigger Sun to replace Tyranitar's Sandstorm");
            }

            return TestResult.success();
        });
    }

    /**
     * Tests that Mega Evolution changes the Pokémon's ability, types and base stats, and that they are restored after it is revived
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMegaEvolvingAndFaintingAndReviving(BattleTestHelper helper) {
        // Pinsir starts with Hyper Cutter and holds Pinsirite. Tackle is its only move, so the
        // type of its last attack shows whether the Mega form's ability changed the move.
        var pinsir = helper.createDefaultPokemon(PixelmonSpecies.PINSIR).ability(AbilityRegistry.HYPER_CUTTER).heldItem((HeldItem) ItemRegistration.PINSIRITE.value()).moves(AttackRegistry.TACKLE).build();
        var ducklett = helper.createDefaultPokemon(PixelmonSpecies.DUCKLETT).moves(AttackRegistry.SPLASH).build();
        var player1 = helper.createParticipant(pinsir, ducklett);
        var virizion = helper.createDefaultPokemon(PixelmonSpecies.VIRIZION).moves(AttackRegistry.SLEEP_TALK).build();
        // Iron Thorns has Stone Edge in slot 1 and Sleep Talk in slot 2. The later turns pick slot
        // 2 where Stone Edge is not wanted.
        var ironThorns = helper.createDefaultPokemon(PixelmonSpecies.IRONTHORNS).moves(AttackRegistry.STONE_EDGE, AttackRegistry.SLEEP_TALK).build();
        var player2 = helper.createParticipant(virizion, ironThorns);

        // Only forceChance is set here; noCrits is not, and the checks below look at types,
        // effectiveness and base stats, not at damage amounts.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(pinsir, 1);
                player1.evolve(pinsir);
                player2.attackAutoTarget(virizion, 1);
                // Virizion attacks and is switched for Iron Thorns in the same turn. The
                // effectiveness check still names Virizion as the defender, so it does not depend
                // on which Pokémon is on the field.
                player2.switchPokemon(virizion, ironThorns);
            });

            PixelmonWrapper pinsirPW = player1.asWrapper(pinsir);

            // Pinsir is Mega Evolved, becomes Flying-Type
            if (pinsirPW.isMega && pinsirPW.isMega()) {
                // Aerilate should have turned Tackle into a Flying-type move
                if (pinsirPW.tempAbility == null) {
                    // tempAbility holds the ability granted by the Mega form. It is null-checked
                    // first because the next branch calls isAbility on it.
                    return TestResult.failure("The Pinsir's (temporary) ability should not be null.");
                } else if (!pinsirPW.tempAbility.isAbility(AbilityRegistry.AERILATE)) {
                    return TestResult.failure("The Pinsir's (temporary) ability should be Aerilate.");
                } else if (!pinsirPW.lastAttack.getType().is(Type.FLYING)) {
                    return TestResult.failure("The Pinsir's Tackle should have been Flying-type.");
                } else if (pinsirPW.lastAttack.getTypeEffectiveness(pinsirPW, player2.asWrapper(virizion)) != Effectiveness.MAX.value()) {
                    // getTypeEffectiveness takes the attacker and defender wrappers. A Flying move
                    // against Virizion's Grass and Fighting types is super effective twice over,
                    // which is why Effectiveness.MAX is expected.
                    return TestResult.failure("The Pinsir's Tackle should have become Flying-type and dealt 4x damage to the Virizion.");
                } else if (pinsirPW.getTypes().size() != 2) {
                    // Exactly two types are required, and the loop below then rejects any type
                    // that is neither Bug nor Flying.
                    return TestResult.failure("The Pinsir should have two types.");
                }

                for (Holder<Type> type : pinsirPW.getTypes()) {
                    if (!type.is(Type.BUG) && !type.is(Type.FLYING))
                        return TestResult.failure("The Mega Evolved Pinsir should be part Flying-type.");
                }

                // getForm() now returns the Mega form, so getBattleStats gives that form's base
                // stats.
                ImmutableBattleStats megaBaseStats = pinsirPW.getForm().getBattleStats();

                if (megaBaseStats.getStat(BattleStatsType.ATTACK) != 155) {
                    return TestResult.failure("The Mega Evolved Pinsir's Base Attack should have jumped from 125 to 155.");
                } else if (megaBaseStats.getStat(BattleStatsType.DEFENSE) != 120) {
                    return TestResult.failure("The Mega Evolved Pinsir's Base Defense should have jumped from 100 to 120.");
                } else if (megaBaseStats.getStat(BattleStatsType.SPECIAL_ATTACK) != 65) {
                    return TestResult.failure("The Mega Evolved Pinsir's Base Special Attack should have jumped from 55 to 65.");
                } else if (megaBaseStats.getStat(BattleStatsType.SPECIAL_DEFENSE) != 90) {
                    return TestResult.failure("The Mega Evolved Pinsir's Base Special Defense should have jumped from 70 to 90.");
                } else if (megaBaseStats.getStat(BattleStatsType.SPEED) != 105) {
                    return TestResult.failure("The Mega Evolved Pinsir's Base Speed should have jumped from 85 to 105.");
                }

                // Pinsir takes Stone Edge and is switched out for Ducklett
                controller.takeFullTurn(() -> {
                    // On this turn Iron Thorns uses slot 1, Stone Edge, the only damaging move it
                    // is given in this test.
                    player1.attackAutoTarget(pinsir, 1);
                    player2.attackAutoTarget(ironThorns, 1);
                    player1.switchPokemon(pinsir, ducklett);
                });

                // Revive Pinsir before sending it back in
                player1.asWrapper(pinsir).heal();

                // After healing, Ducklett switches back to Pinsir, and Iron Thorns uses slot 2,
                // Sleep Talk, instead of Stone Edge.
                controller.takeFullTurn(() -> {
                    player1.switchPokemon(ducklett, pinsir);
                    player2.attackAutoTarget(ironThorns, 2);
                });

                // This extra turn makes Pinsir use Tackle again, so lastAttack records the move's
                // type outside the Mega form.
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(pinsir, 1);
                    player2.attackAutoTarget(ironThorns, 2);
                });

                pinsirPW = player1.asWrapper(pinsir);

                // The outer block could only be entered with both the isMega field and isMega()
                // true; now both must be false.
                if (pinsirPW.isMega || pinsirPW.isMega()) {
                    return TestResult.failure("The Pinsir should no longer be Mega Evolved.");
                }

                if (pinsirPW.tempAbility != null) {
                    return TestResult.failure("The Pinsir's (temporary) ability should be null.");
                } else if (!pinsirPW.getBattleAbility().isAbility(AbilityRegistry.HYPER_CUTTER)) {
                    return TestResult.failure("The Pinsir's (temporary) ability should be Hyper Cutter.");
                } else if (!pinsirPW.lastAttack.getType().is(Type.NORMAL)) {
                    return TestResult.failure("The Pinsir's Tackle should have been Normal-type.");
                } else if (pinsirPW.lastAttack.getTypeEffectiveness(pinsirPW, player2.asWrapper(ironThorns)) != Effectiveness.NOT.value()) {
                    return TestResult.failure("The Pinsir's Tackle should have been Normal-type and dealt 1/2x damage to the Iron Thorns.");
                }

                for (Holder<Type> type : pinsirPW.getTypes()) {
                    // Any Flying type left on the wrapper means the Mega typing was not undone.
                    if (type.is(Type.FLYING))
                        return TestResult.failure("The Pinsir should no longer be Flying-type.");
                }

                // These stats come from the current form again, so they must now match the base
                // form.
                ImmutableBattleStats baseStats = pinsirPW.getForm().getBattleStats();

                if (baseStats.getStat(BattleStatsType.ATTACK) != 125) {
                    return TestResult.failure("The Pinsir's Base Attack should have returned to 125 from 155.");
                } else if (baseStats.getStat(BattleStatsType.DEFENSE) != 100) {
                    return TestResult.failure("The Pinsir's Base Defense should have returned to 100 from 120.");
                } else if (baseStats.getStat(BattleStatsType.SPECIAL_ATTACK) != 55) {
                    return TestResult.failure("The Pinsir's Base Special Attack should have returned to 55 from 65.");
                } else if (baseStats.getStat(BattleStatsType.SPECIAL_DEFENSE) != 70) {
                    return TestResult.failure("The Pinsir's Base Special Defense should have returned to 70 from 90.");
                } else if (baseStats.getStat(BattleStatsType.SPEED) != 85) {
                    return TestResult.failure("The Pinsir's Base Speed should have returned to 85 from 105.");
                }

                return TestResult.success();
            }

            // This line is reached only when the first isMega check fails; every other result is
            // returned inside that block.
            return TestResult.failure("The Pinsir should have Mega Evolved.");
        });
    }

    /**
     * Tests that Mega Evolution properly remains when the Pokémon switches out
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMegaEvolvedPokemonSwitchingOutAndBackIn(BattleTestHelper helper) {
        // Charizard has no ability set and Smokescreen as its only move, because this test checks
        // only the form, not weather or damage.
        var charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).heldItem((HeldItem) ItemRegistration.CHARIZARDITE_Y.value()).moves(AttackRegistry.SMOKESCREEN).build();
        var grotle = helper.createDefaultPokemon(PixelmonSpecies.GROTLE).moves(AttackRegistry.SLEEP_TALK).build();
        var player1 = helper.createParticipant(charizard, grotle);
        var kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON).moves(AttackRegistry.REFLECT_TYPE).build();
        var player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Mega Evolution occurs on Turn 1
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(charizard, 1);
                player1.evolve(charizard);
                player2.attackAutoTarget(kecleon, 1);
            });

            // isMega() is checked before the form name, so Mega Evolution into the wrong form gets
            // its own failure message.
            if (!player1.asWrapper(charizard).isMega()) {
                return TestResult.failure("The Charizard should have been Mega Evolved after Turn 1.");
            } else if (!player1.asWrapper(charizard).getForm().is("megay")) {
                return TestResult.failure("The Charizard is Mega Evolved, but is not its Mega Y form.");
            }

            // Switch Charizard out on Turn 2
            controller.takeFullTurn(() -> {
                // On turn two the only action queued for player1 is the switch, so Charizard
                // leaves the field without using a move.
                player1.switchPokemon(charizard, grotle);
                player2.attackAutoTarget(kecleon, 1);
            });

            // Each switch is confirmed before the Mega checks, so a switch that did not happen is
            // reported on its own.
            if (player1.asWrapper(charizard).getOnBattleField()) {
                return TestResult.failure("The Charizard should have switched out.");
            }

            // Switch Charizard back in on Turn 3
            controller.takeFullTurn(() -> {
                player1.switchPokemon(grotle, charizard);
                player2.attackAutoTarget(kecleon, 1);
            });

            // Charizard must be back on the field before the Mega state is checked, so the checks
            // below read the Charizard that actually re-entered.
            if (!player1.asWrapper(charizard).getOnBattleField()) {
                return TestResult.failure("The Charizard should have switched in.");
            }

            // Charizard should still be Mega Evolved
            if (!player1.asWrapper(charizard).isMega()) {
                return TestResult.failure("The Charizard should still be Mega Evolved after Turn 3.");
            } else if (!player1.asWrapper(charizard).getForm().is("megay")) {
                return TestResult.failure("The Charizard is Mega Evolved, but is not its Mega Y form.");
            }

            return TestResult.success();
        });
    }
}
