/*
 * Checks the Primordial Sea ability through scripted battles. Each test builds its own
 * participants from default Pokémon, each given one ability and one move, and starts a single
 * battle with forceChance and noCrits set. Inside thenApply it plays turns with takeFullTurn,
 * queuing both sides' actions in a lambda. It then reads weather, health, stats or statuses and
 * returns a TestResult. Most tests treat a Rainy weather with its extreme flag set as proof that
 * the ability is in effect.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class PrimordealSeaTests {

    /**
     * Checks only the switch-in effect: no turn is taken, so the weather is read as soon as
     * start() completes.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testChangesWeatherOnSwitchIn(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ABRA).ability(AbilityRegistry.MAGIC_GUARD).moves(AttackRegistry.TELEPORT).build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    // Only a Rainy instance with extreme set passes, so a Rainy whose extreme flag
                    // is false fails this test just as other weather would.
                    Weather weather = controller.globalStatusController().getWeather();
                    if (weather instanceof Rainy rainy && rainy.extreme) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Weather was not changed by Primordial Sea");
                });
    }

    /**
     * Kyogre uses Water Pledge on Blastoise while Blastoise uses Splash on itself, so Blastoise's
     * lost health comes from Kyogre's attack.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIncreasesPowersOfWaterTypes(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.WATER_PLEDGE).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLASTOISE).ability(AbilityRegistry.TORRENT).moves(AttackRegistry.SPLASH).build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    // The lambda queues both sides' choices for one turn, and the code after it
                    // reads the results, so the turn has resolved when takeFullTurn returns.
                    controller.takeFullTurn(() -> {
                        teamA.attackOpponent(1);
                        teamB.attackSelf(1);
                    });
                    // The test passes only on an exact deficit of 105. A value one higher or lower
                    // fails as surely as an unboosted hit, so changes to the damage formula, the
                    // species' stats or Water Pledge itself will break it.
                    int healthDeficit = teamB.asWrapper().getHealthDeficit();
                    if (healthDeficit != 105) {
                        return TestResult.failure("Water type attack damage was not boosted by Primordial Sea expected 105 but got " + teamB.asWrapper().getHealthDeficit());
                    }
                    return TestResult.success();
                });
    }

    /**
     * Charizard's Flamethrower targets Kyogre while Kyogre uses Helping Hand on its own side, so
     * any loss of Kyogre's health is read as the Fire move not being blocked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesFireAttacksToFail(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).ability(AbilityRegistry.BLAZE).moves(AttackRegistry.FLAMETHROWER).build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    // Full health after the turn is the pass condition; even 1 HP of damage fails
                    // the test.
                    if (!teamA.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Fire type attack was not blocked by Primordial Sea");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Counterpart to the previous test: a Fire-type status move must still land. Charizard carries
     * No Guard here instead of Blaze.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotCausesFireStatusAttacksToFail(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.WILL_O_WISP).build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    // A null result from getStatus means Kyogre has no Burn, which the test reads
                    // as Will-O-Wisp having been blocked.
                    if (teamA.asWrapper().getStatus(StatusType.Burn) == null) {
                        return TestResult.failure("Fire type status attack was blocked by Primordial Sea");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Team B leads with Abra, then brings in each weather setter in turn and has it use its
     * weather move. The extreme rain must survive both the setter's ability on entry and its move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAllowWeatherChange(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build());
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA).ability(AbilityRegistry.MAGIC_GUARD).moves(AttackRegistry.TELEPORT).build();
        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.RAIN_DANCE).build();
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DROUGHT).moves(AttackRegistry.SUNNY_DAY).build();
        Pokemon tyraniar = helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR).ability(AbilityRegistry.SAND_STREAM).moves(AttackRegistry.SANDSTORM).build();
        Pokemon abomasnow = helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW).ability(AbilityRegistry.SNOW_WARNING).moves(AttackRegistry.HAIL).build();
        // The array order matches the party order given to createParticipant, and the loop relies
        // on teamBPokes[i - 1] being the Pokémon that is currently active.
        Pokemon[] teamBPokes = {abra, kyogre, groudon, tyraniar, abomasnow};
        TestParticipant teamB = helper.createParticipant(abra, kyogre, groudon, tyraniar, abomasnow);
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    // i runs from 1 to 4, covering the four setters after Abra. For example, i = 1
                    // switches Abra out for the Drizzle Kyogre, and i = 4 switches Tyranitar out
                    // for Abomasnow.
                    for (int i = 1; i < 5; i++) {
                        // Lambdas can capture only effectively final locals, so the loop counter
                        // is copied before the takeFullTurn lambda uses it.
                        final int finalI = i;
                        controller.takeFullTurn(() -> {
                            teamA.attackSelf(1);
                            teamB.switchPokemon(teamBPokes[finalI - 1], teamBPokes[finalI]);
                        });
                        // First check, right after the switch, so a weather ability that fires on
                        // entry is caught here.
                        Weather weather = controller.globalStatusController().getWeather();
                        if (!(weather instanceof Rainy rainy && rainy.extreme)) {
                            return TestResult.failure("Weather was changed despite Primordial Sea being active");
                        }
                        // Second turn with the same setter still active: its only move is its
                        // weather move, and the check below catches that move replacing the
                        // weather.
                        controller.takeFullTurn(() -> {
                            teamA.attackSelf(1);
                            teamB.attackAutoTarget(1);
                        });
                        Weather weatherAfter = controller.globalStatusController().getWeather();
                        // Returning on the first failure ends the loop, so later setters are not
                        // tried once one of them has changed the weather.
                        if (!(weatherAfter instanceof Rainy && ((Rainy) weatherAfter).extreme)) {
                            return TestResult.failure("Weather was changed despite Primordial Sea being active");
                        }
                    }
                    return TestResult.success();
                });
    }

    /**
     * One battle walks team B through five Pokémon whose form, speed, healing or status cure
     * depends on rain. Each step relies on the switch before it, so reordering the turns or the
     * party changes which Pokémon each check reads.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTreatedAsRainDanceForAnyMoveOrFormThatRequiresIt(BattleTestHelper helper) {
        // Kyogre's only move is Sonic Boom, and every turn below calls attackSelf for team A.
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.SONIC_BOOM).build());
        Pokemon castform = helper.createDefaultPokemon(PixelmonSpecies.CASTFORM).ability(AbilityRegistry.FORECAST).moves(AttackRegistry.WEATHER_BALL).build();
        Pokemon kingdra = helper.createDefaultPokemon(PixelmonSpecies.KINGDRA).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.FOCUS_ENERGY).build();
        Pokemon ludicolo = helper.createDefaultPokemon(PixelmonSpecies.LUDICOLO).ability(AbilityRegistry.RAIN_DISH).moves(AttackRegistry.WATER_SPORT).build();
        Pokemon toxicroak = helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK).ability(AbilityRegistry.DRY_SKIN).moves(AttackRegistry.BULK_UP).build();
        // Manaphy is given a held item as well as Hydration; only the last two turns involve it.
        Pokemon manaphy = helper.createDefaultPokemon(PixelmonSpecies.MANAPHY).ability(AbilityRegistry.HYDRATION).heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value()).moves(AttackRegistry.REST).build();
        TestParticipant teamB = helper.createParticipant(castform, kingdra, ludicolo, toxicroak, manaphy);
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    // Castform should change to its Rainy form
                    controller.takeFullTurn(() -> {
                        // Castform uses Weather Ball on Kyogre. asWrapper() with no argument is
                        // then read for the active Pokémon, here Castform, and its form must be
                        // "rain".
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    if (!teamB.asWrapper().getForm().is("rain")) {
                        return TestResult.failure("Castform did not change to its Rainy form");
                    }
                    // Kingdra should get double speed
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.switchPokemon(castform, kingdra);
                    });
                    // Compares Kingdra's in-battle speed with twice its stat from getStats. For
                    // example, a speed stat of 150 must read 300 in battle; any other modifier on
                    // speed breaks the equality and fails the test.
                    if (teamB.asWrapper(kingdra).getBattleStats().getStatFromEnum(BattleStatsType.SPEED) != kingdra.getStats().get(BattleStatsType.SPEED) * 2) {
                        return TestResult.failure("Kingdra's speed was not doubled by Swift Swim expected " + kingdra.getStats().get(BattleStatsType.SPEED) * 2 + " but got " + teamB.asWrapper(kingdra).getBattleStats().getStatFromEnum(BattleStatsType.SPEED));
                    }
                    // Ludicolo should heal
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.switchPokemon(kingdra, ludicolo);
                    });
                    // This check fails only when the deficit is exactly 20; any other value,
                    // including 0, passes.
                    if (teamB.asWrapper().getHealthDeficit() == 20) {
                        return TestResult.failure("Ludicolo's health was not restored by Rain Dish");
                    }
                    // Toxicroak should heal
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.switchPokemon(ludicolo, toxicroak);
                    });
                    // Same rule as the Ludicolo check: only a deficit of exactly 20 fails, read
                    // from Toxicroak, the Pokémon just switched in.
                    if (teamB.asWrapper().getHealthDeficit() == 20) {
                        return TestResult.failure("Toxicroak's health was not restored by Dry Skin");
                    }
                    // Manaphy should cure its status
                    controller.takeFullTurn(() -> {
                        // This turn only brings Manaphy in; its status is checked after the
                        // following turn.
                        teamA.attackSelf(1);
                        teamB.switchPokemon(toxicroak, manaphy);
                    });
                    // Rest puts Manaphy to sleep so Hydration has a status to cure
                    controller.takeFullTurn(() -> {
                        // Manaphy's only move is Rest, used on itself.
                        teamA.attackSelf(1);
                        teamB.attackSelf(1);
                    });
                    // Passes when Manaphy ends the turn with at most one status entry; a count of
                    // two or more fails.
                    if (teamB.asWrapper().getStatuses().size() > 1) {
                        return TestResult.failure("Manaphy did not cure its status with Hydration");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Kyogre switches out for Ho-Oh in the first turn. With no Primordial Sea user left on the
     * field, the extreme rain must be gone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesFadeWhenSwitched(BattleTestHelper helper) {
        Pokemon kygore = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build();
        Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
        TestParticipant teamA = helper.createParticipant(kygore, hooh);
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.switchPokemon(kygore, hooh);
                        teamB.attackSelf(1);
                    });
                    // Only an extreme Rainy fails here; any other weather, or none, passes.
                    Weather weather = controller.globalStatusController().getWeather();
                    if (weather instanceof Rainy rainy && rainy.extreme) {
                        return TestResult.failure("Weather was not removed when Primordial Sea faded");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same switch as the previous test, but the opponent is a second Primordial Sea Kyogre. The
     * extreme rain must therefore remain after team A's Kyogre leaves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesNoFadeWhenSwitchedAndOneStillActive(BattleTestHelper helper) {
        Pokemon kygore = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build();
        Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
        TestParticipant teamA = helper.createParticipant(kygore, hooh);
        // Team B's Kyogre stays in for the whole turn, using Bulk Up on itself.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.BULK_UP).build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.switchPokemon(kygore, hooh);
                        teamB.attackSelf(1);
                    });
                    Weather weather = controller.globalStatusController().getWeather();
                    if (weather instanceof Rainy rainy && rainy.extreme) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Weather removed when Kyogre switched but another Kyogre was still active");
                });
    }

    /**
     * Lugia's Gastro Acid targets Kyogre. Once Kyogre's ability is suppressed, the extreme rain
     * must end even though Kyogre is still on the field.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesFadeWhenSuppressedByGastricAcid(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.GASTRO_ACID).build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    Weather weather = controller.globalStatusController().getWeather();
                    if (weather instanceof Rainy rainy && rainy.extreme) {
                        return TestResult.failure("Weather was not removed when Primordial Sea was suppressed by Gastro Acid");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Mirror of the previous test, with Lugia itself holding Primordial Sea. After Kyogre's
     * ability is suppressed, Lugia's copy must keep the extreme rain in place.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausesNoFadeWhenSuppressedByGastricAcidButAnotherActive(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build());
        // The opponent here is Lugia carrying Primordial Sea, so both active Pokémon start with
        // the ability.
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.GASTRO_ACID).build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    Weather weather = controller.globalStatusController().getWeather();
                    if (weather instanceof Rainy rainy && rainy.extreme) {
                        return TestResult.success();
                    }
                    return TestResult.failure("Weather was removed when Primordial Sea was suppressed by Gastro Acid but another Kyogre was still active");
                });
    }

    /**
     * Lugia's Entrainment targets Kyogre, and the extreme rain is expected to end once Kyogre's
     * Primordial Sea is replaced. The weather is checked after one full turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCausedFadeWhenAbilityChanged(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build());
        TestParticipant teamB = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ENTRAINMENT).build());
        return helper.setupSingleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackOpponent(1);
                    });
                    Weather weather = controller.globalStatusController().getWeather();
                    // Any weather other than an extreme Rainy passes, including no weather at all.
                    if (weather instanceof Rainy rainy && rainy.extreme) {
                        return TestResult.failure("Weather was not removed when Primordial Sea was removed by Entrainment");
                    }
                    return TestResult.success();
                });
    }
}
