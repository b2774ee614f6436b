/*
 * Checks that the Cloud Nine ability suppresses weather effects while leaving the weather itself
 * in place, and that it does not override the primal weathers. Each test follows the same steps.
 * It builds two participants with fixed abilities, moves and sometimes held items, and starts a
 * single battle with both. Inside thenApply it queues both sides' actions, runs a full turn with
 * takeFullTurn, then reads the battle state and returns a failure naming the broken rule or a
 * success. Actions must be queued on both participants before takeFullTurn, and every check reads
 * state only after the turn has resolved.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Every test method is static, takes the shared BattleTestHelper and returns a future TestResult,
 * so the harness can collect results without building an instance.
 */
@BattleTestClass
public class CloudNineTests {

    /**
     * Golduck sets sun on its own side with Sunny Day while Cherrim, holding Lagging Tail, acts
     * after it with Solar Beam. If sun were honoured, Solar Beam would fire at once and Cherrim
     * would switch form.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCloudNinePreventsWeatherEffects(BattleTestHelper helper) {
        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.SUNNY_DAY)
                .build());

        // Lagging Tail makes Cherrim move last, so the sun is already up when Solar Beam and
        // Flower Gift react to the weather.
        TestParticipant cherrim = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CHERRIM)
                .ability(AbilityRegistry.FLOWER_GIFT)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .moves(AttackRegistry.SOLAR_BEAM)
                .build());

        return helper.setupSingleBattleBuilder(golduck, cherrim)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    // Move slots are numbered from 1 here; each participant has a single move, so
                    // slot 1 is that move.
                    golduck.attackSelf(1);
                    cherrim.attackOpponent(1);
                    manager.takeFullTurn();

                    // Under no weather Solar Beam spends this turn charging, so Golduck keeps 100
                    // percent health. Any damage means the sun let the beam skip its charge.
                    if (golduck.asWrapper().getHealthPercent() != 100) {
                        return TestResult.failure("Cloud Nine should treat the weather as none for the purposes moves");
                    } else if (!manager.globalStatusController().hasStatus(StatusType.Sunny)) {
                        return TestResult.failure("Cloud Nine should not remove the weather, just suppress the effects");
                    } else if (manager.globalStatusController().getWeather() != null) {
                        return TestResult.failure("Cloud Nine should treat the weather as none.");
                    } else if (!cherrim.asWrapper().getForm().isForm("overcast")) {
                        return TestResult.failure("Cloud Nine should treat the weather as none for the purposes of forms and abilities");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Drought sets sun when Groudon enters, and both sides use self-targeted moves so nothing else
     * changes. Pledge power is then computed directly instead of being used in battle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineSunNegatesFireAndWaterAttacks(BattleTestHelper helper) {
        TestParticipant groudon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DROUGHT)
                .moves(AttackRegistry.REST)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.CALM_MIND)
                .build());

        return helper.setupSingleBattleBuilder(groudon, golduck)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    groudon.attackSelf(1);
                    golduck.attackSelf(1);
                    manager.takeFullTurn();

                    // modifyPowerAndAccuracy receives the user, the target, both battle abilities
                    // and the move's base power, and returns an array whose index 0 is the
                    // adjusted power. Under sun a Fire move would come back above base power; with
                    // Cloud Nine it must come back equal.
                    int firePledgeMod = AttackRegistry.FIRE_PLEDGE.getValueUnsafe().ofMutable().modifyPowerAndAccuracy(groudon.asWrapper(), golduck.asWrapper(),
                            groudon.asWrapper().getBattleAbility(), golduck.asWrapper().getBattleAbility(),
                            AttackRegistry.FIRE_PLEDGE.getValueUnsafe().getBasePower())[0];

                    // Any value other than the unmodified base power fails, whether it was raised
                    // or lowered.
                    if (firePledgeMod != AttackRegistry.FIRE_PLEDGE.getValueUnsafe().getBasePower()) {
                        return TestResult.failure("Cloud Nine should negate the effects of Sun on Fire-type attacks");
                    }

                    // Here Golduck is the user and Groudon the target, so the Water move is
                    // checked from the other side of the same weather.
                    int waterPledgeMod = AttackRegistry.WATER_PLEDGE.getValueUnsafe().ofMutable().modifyPowerAndAccuracy(golduck.asWrapper(), groudon.asWrapper(),
                            golduck.asWrapper().getBattleAbility(), groudon.asWrapper().getBattleAbility(),
                            AttackRegistry.WATER_PLEDGE.getValueUnsafe().getBasePower())[0];

                    if (waterPledgeMod != AttackRegistry.WATER_PLEDGE.getValueUnsafe().getBasePower()) {
                        return TestResult.failure("Cloud Nine should negate the effects of Sun on Water-type attacks");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Drizzle sets rain when Kyogre enters. The test mirrors the sun test and adds Thunder, whose
     * accuracy rain would change.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineRainNegatesFireAndWaterAttacks(BattleTestHelper helper) {
        TestParticipant kyogre = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .ability(AbilityRegistry.DRIZZLE)
                .moves(AttackRegistry.REST)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.CALM_MIND)
                .build());

        return helper.setupSingleBattleBuilder(kyogre, golduck)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    kyogre.attackSelf(1);
                    golduck.attackSelf(1);
                    manager.takeFullTurn();

                    // In rain a Water move would gain power and a Fire move would lose it, so both
                    // are compared against their base power.
                    int firePledgeMod = AttackRegistry.FIRE_PLEDGE.getValueUnsafe().ofMutable().modifyPowerAndAccuracy(kyogre.asWrapper(), golduck.asWrapper(),
                            kyogre.asWrapper().getBattleAbility(), golduck.asWrapper().getBattleAbility(),
                            AttackRegistry.FIRE_PLEDGE.getValueUnsafe().getBasePower())[0];

                    if (firePledgeMod != AttackRegistry.FIRE_PLEDGE.getValueUnsafe().getBasePower()) {
                        return TestResult.failure("Cloud Nine should negate the effects of Rain on Fire-type attacks");
                    }

                    int waterPledgeMod = AttackRegistry.WATER_PLEDGE.getValueUnsafe().ofMutable().modifyPowerAndAccuracy(golduck.asWrapper(), kyogre.asWrapper(),
                            golduck.asWrapper().getBattleAbility(), kyogre.asWrapper().getBattleAbility(),
                            AttackRegistry.WATER_PLEDGE.getValueUnsafe().getBasePower())[0];

                    if (waterPledgeMod != AttackRegistry.WATER_PLEDGE.getValueUnsafe().getBasePower()) {
                        return TestResult.failure("Cloud Nine should negate the effects of Rain on Water-type attacks");
                    }

                    // Index 1 of the returned array is accuracy. The Thunder check below treats a
                    // negative value as the never-miss result that rain grants.
                    int thunderAccuracy = AttackRegistry.THUNDER.getValueUnsafe().ofMutable().modifyPowerAndAccuracy(kyogre.asWrapper(), golduck.asWrapper(),
                            kyogre.asWrapper().getBattleAbility(), golduck.asWrapper().getBattleAbility(), AttackRegistry.THUNDER.getValueUnsafe().getBasePower())[1];

                    // Only a negative accuracy fails. Any non-negative value means Thunder goes
                    // through its normal accuracy check.
                    if (thunderAccuracy < 0) {
                        return TestResult.failure("Cloud Nine should negate the auto-hit effects of Rain on Thunder");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Sand Stream starts the sandstorm when Tyranitar enters. Both sides then use self-targeting
     * moves, so any lost health on Golduck can only come from end-of-turn sandstorm damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineStopsSandStormDamage(BattleTestHelper helper) {
        TestParticipant tyranitar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR)
                .ability(AbilityRegistry.SAND_STREAM)
                .moves(AttackRegistry.DRAGON_DANCE)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.CALM_MIND)
                .build());

        return helper.setupSingleBattleBuilder(tyranitar, golduck)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    tyranitar.attackSelf(1);
                    golduck.attackSelf(1);
                    manager.takeFullTurn();

                    // The sandstorm must still be present as a global status; Cloud Nine is
                    // expected to mute it, not block or clear it.
                    if (!manager.globalStatusController().hasStatus(StatusType.Sandstorm)) {
                        return TestResult.failure("Cloud Nine should not block adding the weather, just suppress the effects");
                    } else if (!golduck.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Cloud Nine should negate the damage-dealing effects of Sandstorm");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Sandstorm would raise a Rock type's Special Defense, so Golduck's Water Gun damage on
     * Tyranitar shows whether that boost was applied.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineStopsSandStormRockSpDefBoost(BattleTestHelper helper) {
        TestParticipant tyranitar = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR)
                .ability(AbilityRegistry.SAND_STREAM)
                .moves(AttackRegistry.LUCKY_CHANT)
                .build());

        // Lagging Tail makes Golduck attack after Tyranitar's Lucky Chant, so the hit cannot be a
        // critical that would inflate the damage.
        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .moves(AttackRegistry.WATER_GUN)
                .build());

        return helper.setupSingleBattleBuilder(tyranitar, golduck)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    tyranitar.attackSelf(1);
                    golduck.attackOpponent(1);
                    manager.takeFullTurn();

                    // The 84 to 102 window is the accepted health deficit for an unboosted Special
                    // Defense. A boosted stat would leave the deficit below this window.
                    if (!helper.inRange(tyranitar.asWrapper().getHealthDeficit(), 84, 102)) {
                        return TestResult.failure("Cloud Nine should negate the SpDef boosting effects of Sandstorm on Rock-types");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Soundproof is used instead of Snow Warning, so hail only starts when Abomasnow uses the Hail
     * move in this turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineStopsHailDamage(BattleTestHelper helper) {
        TestParticipant abomasnow = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW)
                .ability(AbilityRegistry.SOUNDPROOF)
                .moves(AttackRegistry.HAIL)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.CALM_MIND)
                .build());

        return helper.setupSingleBattleBuilder(abomasnow, golduck)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    // attackAutoTarget lets the battle choose the target for Hail, which affects
                    // the whole field rather than one opponent.
                    abomasnow.attackAutoTarget(1);
                    golduck.attackSelf(1);
                    manager.takeFullTurn();

                    // Hail must still be set after the turn. Golduck's health is then compared to
                    // full to catch end-of-turn hail damage.
                    if (!manager.globalStatusController().hasStatus(StatusType.Hail)) {
                        return TestResult.failure("Cloud Nine should not prevent weather from starting, only their effects.");
                    } else if (!golduck.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Cloud Nine should negate the damage-dealing effects of Hail");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * The test runs two turns. The first sets snow, and the second measures Golduck's Waterfall
     * against Abomasnow, an Ice type whose Defense snow would otherwise raise.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineStopsSnowIceTypeDefBoost(BattleTestHelper helper) {
        TestParticipant abomasnow = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW)
                .ability(AbilityRegistry.SOUNDPROOF)
                .moves(AttackRegistry.SNOWSCAPE, AttackRegistry.LUCKY_CHANT)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.WATERFALL, AttackRegistry.SLEEP_TALK)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .build());

        return helper.setupSingleBattleBuilder(abomasnow, golduck)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    // Turn 1 has Abomasnow use Snowscape from slot 1 while Golduck uses Sleep Talk
                    // from slot 2, which only passes the turn because Golduck is not asleep.
                    abomasnow.attackAutoTarget(1);
                    golduck.attackSelf(2);
                    manager.takeFullTurn();
                    // Turn 2 has Abomasnow use Lucky Chant from slot 2. Lagging Tail keeps
                    // Golduck's Waterfall after it, so the hit cannot crit.
                    abomasnow.attackSelf(2);
                    golduck.attackOpponent(1);
                    manager.takeFullTurn();

                    if (!manager.globalStatusController().hasStatus(StatusType.Snow)) {
                        return TestResult.failure("Cloud Nine should not prevent weather from starting, only their effects.");
                    } else if (!helper.inRange(abomasnow.asWrapper().getHealthDeficit(), 46, 55)) {
                        return TestResult.failure("Cloud Nine should negate the Def boosting effects of Snow on Ice-types.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Groudon holds the Red Orb and Golduck tries Rain Dance. The extreme sun must remain, showing
     * Cloud Nine does not stop the primal weather from blocking other weathers.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineDoesNotStopDesolateLand(BattleTestHelper helper) {
        // Groudon's own Sunny Day is not expected to change the outcome; the check only needs the
        // extreme sun to hold against Golduck's Rain Dance.
        TestParticipant groudon = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .ability(AbilityRegistry.DROUGHT)
                .heldItem((HeldItem) ItemRegistration.RED_ORB.value())
                .moves(AttackRegistry.SUNNY_DAY)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.RAIN_DANCE)
                .build());

        return helper.setupSingleBattleBuilder(groudon, golduck)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    groudon.attackAutoTarget(1);
                    golduck.attackAutoTarget(1);
                    manager.takeFullTurn();

                    // getWeather is expected to return an instance here, unlike in the first test.
                    // The weather must be Sunny and must have its extreme flag set, and either
                    // condition failing counts as a failure.
                    if (!(manager.globalStatusController().getWeather() instanceof Sunny) || !manager.globalStatusController().getWeather().extreme) {
                        return TestResult.failure("Cloud Nine should not negate Desolate Land's ability to prevent other weathers from activating");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Same shape as the sun case, but Kyogre holds the Blue Orb, and Golduck's Rain Dance together
     * with Kyogre's Sunny Day must both leave the extreme rain unchanged.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineDoesNotStopPrimordealSea(BattleTestHelper helper) {
        TestParticipant kyogre = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .ability(AbilityRegistry.DRIZZLE)
                .heldItem((HeldItem) ItemRegistration.BLUE_ORB.value())
                .moves(AttackRegistry.SUNNY_DAY)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.RAIN_DANCE)
                .build());

        return helper.setupSingleBattleBuilder(kyogre, golduck)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    kyogre.attackAutoTarget(1);
                    golduck.attackAutoTarget(1);
                    manager.takeFullTurn();

                    // Both conditions must hold: the active weather must be a Rainy instance, and
                    // its extreme flag must be set.
                    if (!(manager.globalStatusController().getWeather() instanceof Rainy) || !manager.globalStatusController().getWeather().extreme) {
                        return TestResult.failure("Cloud Nine should not negate Primordial Sea's ability to prevent other weathers from activating");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Delta Stream comes from the ability itself with no held item. Sunny Day and Rain Dance are
     * both tried against it in the same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> checkCloudNineDoesNotStopDeltaStream(BattleTestHelper helper) {
        TestParticipant rayquaza = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .ability(AbilityRegistry.DELTA_STREAM)
                .moves(AttackRegistry.SUNNY_DAY)
                .build());

        TestParticipant golduck = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOLDUCK)
                .ability(AbilityRegistry.CLOUD_NINE)
                .moves(AttackRegistry.RAIN_DANCE)
                .build());

        return helper.setupSingleBattleBuilder(rayquaza, golduck)
                .forceChance()
                .start()
                .thenApply(manager -> {
                    rayquaza.attackAutoTarget(1);
                    golduck.attackAutoTarget(1);
                    manager.takeFullTurn();

                    // The weather must remain a MysteriousAirCurrent with extreme set after both
                    // weather moves have resolved.
                    if (!(manager.globalStatusController().getWeather() instanceof MysteriousAirCurrent) || !manager.globalStatusController().getWeather().extreme) {
                        return TestResult.failure("Cloud Nine should not negate Delta Stream's ability to prevent other weathers from activating");
                    } else {
                        return TestResult.success();
                    }
                });
    }
}
