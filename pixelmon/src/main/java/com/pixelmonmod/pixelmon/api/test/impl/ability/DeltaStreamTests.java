/*
 * Battle tests that check how the Delta Stream ability affects a live battle's weather. Each
 * method builds two TestParticipant teams through the shared BattleTestHelper and starts a single
 * battle. In the future's continuation it queues actions and runs turns with takeFullTurn, then
 * inspects the global weather, stat stages, held item or health. A MysteriousAirCurrent weather
 * object marks Delta Stream as in force, and tests assert that it is present or absent. Both sides
 * queue their actions before a turn is taken, or inside the callback passed to takeFullTurn, and
 * each test returns its first failure, otherwise success.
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
import com.pixelmonmod.pixelmon.battles.status.MysteriousAirCurrent;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods; each takes the BattleTestHelper and returns a future TestResult
 * that completes once its battle checks have run.
 */
@BattleTestClass
public class DeltaStreamTests {

    /**
     * No turn is taken, so the weather is checked as soon as the battle future completes and only
     * the switch-in at battle start can have set it. Abra with Magic Guard and Teleport is an
     * opponent that brings no weather of its own.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamWeatherActivesOnSwitchIn(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .ability(AbilityRegistry.DELTA_STREAM)
                .moves(AttackRegistry.ROOST)
                .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.TELEPORT)
                .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {
            if (c.globalStatusController().getWeather() instanceof MysteriousAirCurrent) {
                return TestResult.success();
            } else {
                return TestResult.failure("Delta Stream should activate on switch in");
            }
        });
    }

    /**
     * Tornadus is pure Flying, so Electric, Ice and Rock moves are super effective only through
     * its Flying type. Weakness Policy raises Attack and Special Attack by two stages after a
     * super-effective hit, so any nonzero stage shows the weakness was not negated.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamNegatesTheTypeWeaknessOfFlying(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.TORNADUS)
                .ability(AbilityRegistry.DELTA_STREAM)
                .heldItem((HeldItem) ItemRegistration.WEAKNESS_POLICY.value())
                .moves(AttackRegistry.RECOVER)
                .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .moves(AttackRegistry.THUNDER_SHOCK, AttackRegistry.POWDER_SNOW, AttackRegistry.POWER_GEM)
                .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {
            // i runs 1, 2, 3, choosing Thunder Shock, Powder Snow and Power Gem in turn from the
            // defender's move slots. Slot numbers start at 1, as attackSelf(1) picks Recover, the
            // attacker's only move. Both checks run after every turn, so the first move that
            // triggers the item fails the test.
            for (int i = 1; i < 4; i++) { // iterate through the moves
                // Recover targets its user, so it is queued with attackSelf rather than
                // attackAutoTarget.
                attacker.attackSelf(1);
                defense.attackAutoTarget(i);
                c.takeFullTurn();

                if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                    return TestResult.failure("Delta Stream should negate the type weakness of Flying");
                }

                if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                    return TestResult.failure("Delta Stream should negate the type weakness of Flying");
                }
            }

            return TestResult.success();
        });
    }

    /**
     * Rayquaza is Dragon and Flying, and Dragon Pulse is super effective through the Dragon type,
     * which Delta Stream leaves alone. The expected result is the Weakness Policy firing, with
     * both stages at +2 and the item gone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotNegateTypeWeaknessOfOtherTypesEvenIfFlyingType(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .ability(AbilityRegistry.DELTA_STREAM)
                .heldItem((HeldItem) ItemRegistration.WEAKNESS_POLICY.value())
                .moves(AttackRegistry.RECOVER)
                .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE)
                .ability(AbilityRegistry.OWN_TEMPO)
                .moves(AttackRegistry.DRAGON_PULSE)
                .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {
            attacker.attackAutoTarget(1);
            defense.attackAutoTarget(1);

            c.takeFullTurn();

            // Exactly +2 is required: 0 means the item never fired, while any other value means
            // some other boost or drop took place.
            if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                return TestResult.failure("Delta Stream should not negate the type weaknesses of any other type, even if the " +
                        "Pokemon is Flying-type");
            }

            if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) {
                return TestResult.failure("Delta Stream should not negate the type weaknesses of any other type, even if the " +
                        "Pokemon is Flying-type");
            }

            // Compares by reference against the registered item value; once the item has been
            // consumed, the held item no longer matches it.
            if (attacker.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.WEAKNESS_POLICY.value()) {
                return TestResult.failure("Delta Stream should not negate the type weakness of other types");
            }
            
            return TestResult.success();
        });
    }

    /**
     * Here the Delta Stream user is the defender's Lugia, while the attacker's Pressure Pokémon
     * take the rocks. Ho-Oh is Fire and Flying, so Stealth Rock, a Rock-type hazard, is four times
     * effective and should cost half its maximum health, just as it would without Delta Stream.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStealthRockDamageNotReduced(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.HOOH)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                .ability(AbilityRegistry.DELTA_STREAM)
                .moves(AttackRegistry.STEALTH_ROCK)
                .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {
            // Turn one only lays the hazard; Roost simply gives Rayquaza an action so that both
            // sides act.
            attacker.attackAutoTarget(1); // roost
            defense.attackAutoTarget(1); // stealth rock
            c.takeFullTurn();

            // Turn two brings Ho-Oh in through a switch queued inside the takeFullTurn callback,
            // so its entry onto the rocks happens within this turn.
            c.takeFullTurn(() -> {
                attacker.switchPokemon(attacker.asWrapper(), attacker.allPokemon[1]); //Ho-Oh switches in onto the stealth rock
                defense.attackAutoTarget(1); //stealth rock
            });

            // asWrapper is read after the switch, so the health is that of the Pokémon now in
            // front. The expected value rounds half the maximum: 300 gives 150, and an odd 301
            // gives 150.5, which rounds to 151.
            int targetHealth = Math.round(attacker.asWrapper().getMaxHealth() / 2F);
            int health = attacker.asWrapper().getHealth();
            if (health != targetHealth) {
                // Reports the actual and expected health together through TestResult.equal instead
                // of a plain failure message.
                return TestResult.equal(health, targetHealth, "Delta Stream should not reduce the damage of Stealth Rock");
            }

            return TestResult.success();
        });
    }

    /**
     * Defender slot 0 is Abra, which leads and sets no weather; slots 1 to 4 each bring a weather
     * ability and the matching weather move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPreventsMovesAndAbilitiesFromChangingTheWeather(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.HELPING_HAND)
                        .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.ABRA)
                        .ability(AbilityRegistry.MAGIC_GUARD)
                        .moves(AttackRegistry.TELEPORT)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                        .ability(AbilityRegistry.DRIZZLE)
                        .moves(AttackRegistry.RAIN_DANCE)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                        .ability(AbilityRegistry.DROUGHT)
                        .moves(AttackRegistry.SUNNY_DAY)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.TYRANITAR)
                        .ability(AbilityRegistry.SAND_STREAM)
                        .moves(AttackRegistry.SANDSTORM)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.ABOMASNOW)
                        .ability(AbilityRegistry.SNOW_WARNING)
                        .moves(AttackRegistry.HAIL)
                        .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {
            // Each pass tests one weather setter twice: first its ability on switch-in, then its
            // weather move on the following turn. The weather must still be MysteriousAirCurrent
            // after both turns, and the loop stops at the first change.
            for (int i = 1; i <= 4; i++) { //drizzle, drought, sand stream, snow warning check
                // Helping Hand only gives the Delta Stream user an action for the turn.
                attacker.attackSelf(1); //helping hand
                defense.switchPokemon(defense.asWrapper(), defense.allPokemon[i]); //weather inducing abilities
                c.takeFullTurn();

                if (!(c.globalStatusController().getWeather() instanceof MysteriousAirCurrent)) {
                    return TestResult.failure("Delta Stream should prevent moves and abilities from changing the weather");
                }

                attacker.attackSelf(1); //helping hand
                // Slot 1 is the only move of whichever Pokémon the defender now has active.
                defense.attackAutoTarget(1); //weather moves
                c.takeFullTurn();

                if (!(c.globalStatusController().getWeather() instanceof MysteriousAirCurrent)) {
                    return TestResult.failure("Delta Stream should prevent moves and abilities from changing the weather");
                }
            }

            return TestResult.success();
        });
    }

    /**
     * Ho-Oh and Lugia both have Pressure, so once Rayquaza leaves, no Delta Stream user remains on
     * the field. The weather is expected to clear within that same turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamFadesAfterSwitchOut(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.HELPING_HAND)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.HOOH)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {

            c.takeFullTurn(() -> {
                attacker.switchPokemon(attacker.asWrapper(), attacker.allPokemon[1]); //the Delta Stream user switches out
                defense.attackAutoTarget(1); //roost
            });

            // Checked right after the switch turn, with no extra turn taken, so the weather must
            // be gone by the end of that turn.
            if (c.globalStatusController().getWeather() instanceof MysteriousAirCurrent) {
                return TestResult.failure("Delta Stream should fade after switch out");
            }

            return TestResult.success();
        });
    }

    /**
     * Same switch as the previous test, but the defender is also a Delta Stream Rayquaza, so the
     * weather has to persist while one holder stays in battle. Bulk Up only boosts its user and
     * leaves the field as it is.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamNotFadesAfterSwitchOutWithOtherActive(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.HELPING_HAND)
                        .build(),
                helper.createDefaultPokemon(PixelmonSpecies.HOOH)
                        .ability(AbilityRegistry.PRESSURE)
                        .moves(AttackRegistry.ROOST)
                        .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{
                helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                        .ability(AbilityRegistry.DELTA_STREAM)
                        .moves(AttackRegistry.BULK_UP)
                        .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {

            c.takeFullTurn(() -> {
                attacker.switchPokemon(attacker.asWrapper(), attacker.allPokemon[1]); //one Delta Stream user switches out
                defense.attackAutoTarget(1); //bulk up
            });

            if (!(c.globalStatusController().getWeather() instanceof MysteriousAirCurrent)) {
                return TestResult.failure("Delta Stream should not fade after switch out with other active");
            }

            return TestResult.success();
        });
    }

    /**
     * Gastro Acid suppresses the only Delta Stream on the field, so the weather should end by the
     * close of that turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamFadesWhenSuppressed(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .ability(AbilityRegistry.DELTA_STREAM)
                .moves(AttackRegistry.HELPING_HAND)
                .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.GASTRO_ACID)
                .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {
            // The attacker's Helping Hand is queued with attackSelf, as in the other weather
            // tests.
            attacker.attackSelf(1);
            defense.attackAutoTarget(1);
            c.takeFullTurn();

            if (c.globalStatusController().getWeather() instanceof MysteriousAirCurrent) {
                return TestResult.failure("Delta Stream should fake if the ability is suppressed and there is not another " +
                        "active");
            }

            return TestResult.success();
        });
    }

    /**
     * Both sides hold Delta Stream; suppressing the attacker's copy leaves the defender's active,
     * so the weather must remain.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamDoesNotFadeWhenSuppressedAndAnotherActive(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .ability(AbilityRegistry.DELTA_STREAM)
                .moves(AttackRegistry.HELPING_HAND)
                .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .ability(AbilityRegistry.DELTA_STREAM)
                .moves(AttackRegistry.GASTRO_ACID)
                .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {
            attacker.attackSelf(1);
            defense.attackAutoTarget(1);
            c.takeFullTurn();

            if (!(c.globalStatusController().getWeather() instanceof MysteriousAirCurrent)) {
                return TestResult.failure("Delta Stream should not fade if the ability is suppressed and there is another " +
                        "active");
            }

            return TestResult.success();
        });
    }

    /**
     * Entrainment replaces the target's ability with the user's, leaving Rayquaza with Pressure
     * and no Delta Stream holder on the field. The weather is checked right after that single
     * turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDeltaStreamFadesWhenAbilityChangedAndNoOtherActive(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .ability(AbilityRegistry.DELTA_STREAM)
                .moves(AttackRegistry.HELPING_HAND)
                .build()});
        TestParticipant defense = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.LUGIA)
                .ability(AbilityRegistry.PRESSURE)
                .moves(AttackRegistry.ENTRAINMENT)
                .build()});

        return helper.createSingleBattle(attacker, defense).thenApply(c -> {
            attacker.attackSelf(1);
            defense.attackAutoTarget(1);
            c.takeFullTurn();

            if (c.globalStatusController().getWeather() instanceof MysteriousAirCurrent) {
                return TestResult.failure("Delta Stream should fade if the ability is changed and there is not another " +
                        "active");
            }

            return TestResult.success();
        });
    }
}
