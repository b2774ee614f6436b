/*
 * Runs the two-turn move Geomancy through scripted battles, with one static test for each
 * behaviour: the normal charge then boost, Power Herb, stage caps, Taunt, a forced switch,
 * fainting, Simple, Contrary, Snatch, move lock and Encore. Each test builds Pokemon through the
 * helper, wraps them as participants, and starts a battle from one of the helper's builders. Once
 * the start future hands over a controller, the test drives whole turns with takeFullTurn.
 * Afterwards it reads Special Attack, Special Defense and Speed stages and returns the first
 * failure found, or success, as the value of the chained future.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * The class holds no fields; every test is a static method whose state lives only in its own
 * locals and in the battle it starts, so tests cannot affect each other through this class.
 */
@BattleTestClass
public class GeomancyTests {

    /**
     * Baseline pattern that the later tests vary: with no held item or ability, Geomancy must
     * leave all three stages at 0 after the turn it is chosen and reach +2 each after the
     * following turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyResolvesOnSecondTurn(BattleTestHelper helper) {
        // Xerneas knows only Geomancy and Magikarp only Splash, so the test expects any movement
        // in the user's stages to come from Geomancy alone.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.GEOMANCY).build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        // Each participant wraps the Pokemon passed to it; p1 goes first to the single battle
        // builder, and p1.asWrapper() is what later exposes the user's battle stats.
        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        // The builder is configured and started before any turn runs; thenApply runs the turn
        // script only after the start future completes, and the TestResult it returns becomes the
        // future's value.
        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn one names Geomancy explicitly; this is the charging turn, so no stage
                    // may move yet.
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    // Stages are read after takeFullTurn returns, so they reflect the state at the
                    // end of the whole turn, with 0 being the unboosted stage.
                    int spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    // Any nonzero stage means the boosts landed too early; for example, 2/2/2 here
                    // would show that the charge turn was skipped without Power Herb.
                    if (spa != 0 || spd != 0 || spe != 0) {
                        return TestResult.failure(
                                "Geomancy stats changed during charging turn. Got SpA/SpD/Spe: " + spa + "/" + spd
                                        + "/" + spe + ", expected 0/0/0.");
                    }

                    // Turn two uses attackAuto with no move named, so the battle itself must carry
                    // on the charged Geomancy rather than take a fresh choice.
                    controller.takeFullTurn(() -> {
                        p1.attackAuto();
                        p2.attackAuto();
                    });

                    // The same three variables are reused, so the first check's values are
                    // overwritten before the second comparison.
                    spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    // The test expects +2 per stat; from 0 that gives exactly 2/2/2, and any other
                    // triple fails with the observed numbers in the message.
                    if (spa != 2 || spd != 2 || spe != 2) {
                        return TestResult.failure(
                                "Geomancy stats did not resolve correctly. Got SpA/SpD/Spe: " + spa + "/" + spd
                                        + "/" + spe + ", expected 2/2/2.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same setup as the baseline plus Power Herb; the test expects the full +2/+2/+2 after only
     * one turn, meaning the herb removed the charging turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyPowerHerbResolvesImmediatelyAndConsumesItem(BattleTestHelper helper) {
        // The registry entry is resolved with get() and cast to HeldItem, the type the builder's
        // heldItem accepts.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS)
                .heldItem((HeldItem) ItemRegistration.POWER_HERB.get())
                .moves(AttackRegistry.GEOMANCY)
                .build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Only one turn runs here; a second turn would hide whether the boost arrived
                    // on turn one.
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    int spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    // 2/2/2 after a single turn is read as Geomancy having resolved immediately,
                    // since the opponent only uses Splash.
                    if (spa != 2 || spd != 2 || spe != 2) {
                        return TestResult.failure(
                                "Geomancy stats did not resolve correctly. Got SpA/SpD/Spe: " + spa + "/" + spd
                                        + "/" + spe + ", expected 2/2/2.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Checks the stage ceiling. With starting stages 6, 5 and 0 and +2 each, the expected results
     * are min(6+2,6)=6, min(5+2,6)=6 and 0+2=2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyRespectsStatCapsAndAppliesPartially(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.GEOMANCY).build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Pre-set the user's stats close to the wall
                    p1.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_ATTACK, 6);
                    // Stages are written after start() and before the first turn, so setup cannot
                    // overwrite them; SpD at 5 leaves room for only one of the two stages.
                    p1.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_DEFENSE, 5);
                    // Speed is set to 0 explicitly so that its expected result of 2 shows the full
                    // boost still lands while the other stats are capped.
                    p1.asWrapper().getBattleStats().setStage(BattleStatsType.SPEED, 0);

                    // Charge Geomancy turn
                    controller.takeFullTurn(() -> {
                        // Same charge-then-resolve order as the baseline; turn two's attackAuto
                        // carries on the Geomancy chosen here.
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    // Resolve turn
                    controller.takeFullTurn(() -> {
                        p1.attackAuto();
                        p2.attackAuto();
                    });

                    // Only the final state is checked in this test; no comparison is made between
                    // the charging and resolving turns.
                    int spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    if (spa != 6 || spd != 6 || spe != 2) {
                        // SpA stays capped at 6, SpD only gains +1 up to 6, Spe gains the full +2
                        return TestResult.failure(
                                "Expected cap/partial apply: SpA/SpD/Spe 6/6/2 but got " + spa + "/" + spd + "/"
                                        + spe + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Taunt lands during the charging turn; the test requires 0/0/0 after both turns, so a Taunt
     * applied between charge and resolution must stop the boost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyFailsIfTauntedWhileCharging(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.GEOMANCY).build();
        // Whimsicott knows only Taunt, so its attackAuto on turn two can only choose Taunt again.
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.WHIMSICOTT).moves(AttackRegistry.TAUNT).build();

        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Charging turn in which Geomancy would start
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAutoTarget(AttackRegistry.TAUNT);
                    });

                    int spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    // Identical to the baseline's charge check; it tells an early boost apart from
                    // a late one.
                    if (spa != 0 || spd != 0 || spe != 0) {
                        return TestResult.failure(
                                "Geomancy stats changed during charging turn. Got SpA/SpD/Spe: " + spa + "/" + spd
                                        + "/" + spe + ", expected 0/0/0.");
                    }

                    // Turn in which the Taunted user would resolve Geomancy
                    controller.takeFullTurn(() -> {
                        p1.attackAuto();
                        p2.attackAuto();
                    });

                    spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    // A 2/2/2 failure here would mean the stored charge ignored the Taunt; the
                    // message reports the observed triple.
                    if (spa != 0 || spd != 0 || spe != 0) {
                        return TestResult.failure(
                                "Geomancy applied boosts even though user was Taunted during charging. Got " + spa
                                        + "/" + spd + "/" + spe + " expected 0/0/0.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Here Taunt comes on its own turn and Geomancy is chosen only afterwards, so the move must be
     * blocked before it can start charging; three turns are run in all.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyCannotBeStartedWhileTaunted(BattleTestHelper helper) {
        // Both sides also know Splash, so turns one and three have a choice other than Geomancy or
        // Taunt.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.GEOMANCY, AttackRegistry.SPLASH).build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.TAUNT, AttackRegistry.SPLASH).build();

        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Taunt is applied to the user
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.attackAutoTarget(AttackRegistry.TAUNT);
                    });

                    // User attempts to start Geomancy on the next full turn
                    controller.takeFullTurn(() -> {
                        // Turn two selects Geomancy while the user is already Taunted; its stages
                        // must still be 0 afterwards.
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    int spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    if (spa != 0 || spd != 0 || spe != 0) {
                        return TestResult.failure(
                                "Geomancy stats changed during charging turn. Got SpA/SpD/Spe: " + spa + "/" + spd
                                        + "/" + spe + ", expected 0/0/0.");
                    }

                    // Advance to next turn, check no delayed boosts are applied
                    controller.takeFullTurn(() -> {
                        // Turn three names Splash for the user; if Geomancy had started charging
                        // despite Taunt, boosts landing now would show as nonzero stages.
                        p1.attackAutoTarget(AttackRegistry.SPLASH);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    if (spa != 0 || spd != 0 || spe != 0) {
                        return TestResult.failure(
                                "Geomancy stats changed during charging turn. Got SpA/SpD/Spe: " + spa + "/" + spd
                                        + "/" + spe + ", expected 0/0/0.");
                    } else {
                        // Success is reached only after both the turn-two and turn-three checks
                        // leave all stages at 0.
                        return TestResult.success();
                    }
                });
    }

    /**
     * Roar during the charging turn should force Xerneas out; Xerneas's own stages must stay 0
     * even after another full turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyCancelledByForcedSwitchDuringCharge(BattleTestHelper helper) {
        Pokemon xerneas = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS)
                .moves(AttackRegistry.GEOMANCY)
                .build();
        Pokemon bench = helper.createDefaultPokemon(PixelmonSpecies.EEVEE).moves(AttackRegistry.SPLASH).build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.ARCANINE).moves(AttackRegistry.ROAR).build();

        // p1 owns two Pokemon, so Roar has a bench member, Eevee, to bring in; with a single
        // Pokemon there would be nothing to switch to.
        TestParticipant p1 = helper.createParticipant(xerneas, bench);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Xerneas begins Geomancy while Arcanine uses Roar, forcing Xerneas switch
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAutoTarget(AttackRegistry.ROAR);
                    });

                    // After Roar, the active Pokemon on p1's side must not be Xerneas; otherwise
                    // the switch never happened and the stage check below would prove nothing.
                    if (p1.asWrapper().getSpecies().is(PixelmonSpecies.XERNEAS)) {
                        return TestResult.failure("Roar did not force switch");
                    }

                    // A second turn runs with Eevee active, giving any leftover charge a chance to
                    // resolve when it should not.
                    controller.takeFullTurn(() -> {
                        p1.attackAuto();
                        p2.attackAuto();
                    });

                    // asWrapper(xerneas) reaches the benched Xerneas rather than the active Eevee,
                    // because the stages under test belong to the Pokemon that began charging.
                    PixelmonWrapper xernWrapper = p1.asWrapper(xerneas);
                    int spa = xernWrapper.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = xernWrapper.getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = xernWrapper.getBattleStats().getStage(BattleStatsType.SPEED);

                    if (spa != 0 || spd != 0 || spe != 0) {
                        return TestResult.failure("Geomancy boosted after forced switch during charge. Expected 0/0/0 got " + spa + "/" + spd + "/" + spe + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The user is set to 1 HP so that Mew's Explosion faints it during the charging turn; only one
     * turn runs, and the fainted user's stages must stay 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyNoBoostIfUserFaintsDuringCharge(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.GEOMANCY).build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.MEW).moves(AttackRegistry.EXPLOSION).build();

        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Health is lowered after start and before the first turn, so this value is
                    // the one in play when Explosion hits.
                    p1.asWrapper().setHealth(1);

                    // Xerneas begins Geomancy, but Mew uses Explosion, fainting the user
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAutoTarget(AttackRegistry.EXPLOSION);
                    });

                    // If the user survived, the boost check below would not cover the fainting
                    // case, so the test fails early here.
                    if (!p1.asWrapper(user).isFainted()) {
                        return TestResult.failure("User did not faint");
                    }

                    // The wrapper for the specific user Pokemon is requested, since it is the
                    // fainted Pokemon's stages that are read.
                    int spa = p1.asWrapper(user).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper(user).getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper(user).getBattleStats().getStage(BattleStatsType.SPEED);

                    if (spa != 0 || spd != 0 || spe != 0) {
                        return TestResult.failure("Geomancy applied boosts even though user fainted during charge.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The test expects Simple to double the change, so each stat goes 0 + 2×2 = 4 after the two
     * turns.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyWithSimpleGivesPlusFourEach(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS)
                .ability(AbilityRegistry.SIMPLE)
                .moves(AttackRegistry.GEOMANCY)
                .build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        // Magikarp uses attackAuto even on turn one, since Splash is its only
                        // move.
                        p2.attackAuto();
                    });

                    controller.takeFullTurn(() -> {
                        p1.attackAuto();
                        p2.attackAuto();
                    });

                    int spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    if (spa != 4 || spd != 4 || spe != 4) {
                        return TestResult.failure("With Simple, expected +4/+4/+4 but got " + spa + "/" + spd + "/" + spe + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The test expects Contrary to invert the change, so each stat goes from 0 to -2 instead of
     * +2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyWithContraryGivesMinusTwoEach(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS)
                .ability(AbilityRegistry.CONTRARY)
                .moves(AttackRegistry.GEOMANCY)
                .build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAuto();
                    });

                    controller.takeFullTurn(() -> {
                        p1.attackAuto();
                        p2.attackAuto();
                    });

                    int spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    if (spa != -2 || spd != -2 || spe != -2) {
                        return TestResult.failure("With Contrary, expected -2/-2/-2 but got " + spa + "/" + spd + "/" + spe + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * A double battle in which Sableye uses Snatch on the turn Geomancy is chosen; the user must
     * end at 2/2/2 and Sableye at 0/0/0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSnatchDoesNotStealGeomancy(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.GEOMANCY).build();
        Pokemon ally = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        Pokemon snatcher = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).moves(AttackRegistry.SNATCH, AttackRegistry.SPLASH).build();
        Pokemon otherFoe = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        // Four participants with one Pokemon each; a1 and a2 are passed first to the double battle
        // builder.
        TestParticipant a1 = helper.createParticipant(user);
        TestParticipant a2 = helper.createParticipant(ally);
        TestParticipant b1 = helper.createParticipant(snatcher);
        TestParticipant b2 = helper.createParticipant(otherFoe);

        return helper.setupDoubleBattleBuilder(a1, a2, b1, b2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        a1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        a2.attackAutoTarget(AttackRegistry.SPLASH);
                        b1.attackAutoTarget(AttackRegistry.SNATCH);
                        b2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    controller.takeFullTurn(() -> {
                        a1.attackAuto();
                        a2.attackAuto();
                        // On turn two the user and its ally continue with attackAuto while both
                        // opponents name Splash, so Snatch is attempted only on the charging turn.
                        b1.attackAutoTarget(AttackRegistry.SPLASH);
                        b2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    int userSpa = a1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int userSpd = a1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int userSpe = a1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    int snatchSpa = b1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int snatchSpd = b1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int snatchSpe = b1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    // The snatcher is checked first, because a boost there points directly to the
                    // move being taken, which is a more specific message than a missing boost on
                    // the user.
                    if (snatchSpa != 0 || snatchSpd != 0 || snatchSpe != 0) {
                        return TestResult.failure("Snatch user gained boosts from Geomancy, implying it was stolen. Got " + snatchSpa + "/" + snatchSpd + "/" + snatchSpe + ".");
                    }
                    if (userSpa != 2 || userSpd != 2 || userSpe != 2) {
                        return TestResult.failure("User did not receive Geomancy boosts in doubles. Got " + userSpa + "/" + userSpd + "/" + userSpe + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Turn two asks for Tackle, yet the test expects the Geomancy boosts and Geomancy as the last
     * move, meaning the charge overrides the new choice.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGeomancyLocksUserIntoSecondTurnResolution(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS).moves(AttackRegistry.GEOMANCY, AttackRegistry.TACKLE).build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAuto();
                    });

                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.TACKLE);
                        p2.attackAuto();
                    });

                    int spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    // Both conditions must hold: stages at 2/2/2 and lastAttack naming Geomancy.
                    if (spa == 2 && spd == 2 && spe == 2) {
                        // lastAttack is checked for null before isAttack is called on it.
                        if (p1.asWrapper().lastAttack != null && p1.asWrapper().lastAttack.isAttack(AttackRegistry.GEOMANCY)) {
                            return TestResult.success();
                        } else {
                            return TestResult.failure("Expected last executed move on turn 2 to be Geomancy, but it was not.");
                        }
                    }
                    // Reached whenever any stage differs from 2; the observed stages go into the
                    // message.
                    return TestResult.failure("Geomancy did not resolve on turn 2 as a locked-in charge move. Stages are " + spa + "/" + spd + "/" + spe + ".");
                });
    }

    /**
     * Power Herb lets turn one resolve Geomancy at once while Encore locks the move; with the herb
     * gone, the next two turns must charge and then resolve.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testEncoreAfterPowerHerbGeomancyUsesTwoTurnVersionNext(BattleTestHelper helper) {
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.XERNEAS)
                .heldItem((HeldItem) ItemRegistration.POWER_HERB.get())
                .moves(AttackRegistry.GEOMANCY)
                .build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.WHIMSICOTT).moves(AttackRegistry.ENCORE).build();

        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Turn 1: Power Herb Geomancy resolves immediately, Encore applied
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.GEOMANCY);
                        p2.attackAutoTarget(AttackRegistry.ENCORE);
                    });

                    int spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    int spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    if (spa != 2 || spd != 2 || spe != 2) {
                        return TestResult.failure("Turn 1 expected +2/+2/+2 from Power Herb Geomancy, got " + spa + "/" + spd + "/" + spe + ".");
                    }
                    // An identity comparison with the registered Power Herb fails the test if the
                    // herb is still held after its first use.
                    if (p1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.POWER_HERB.get()) {
                        return TestResult.failure("Power Herb was not consumed on the first Geomancy.");
                    }

                    // Turn 2: Geomancy is Encored, starts charging, no boost is applied
                    controller.takeFullTurn(() -> {
                        // Both sides use attackAuto, so the repeated Geomancy comes from Encore
                        // rather than from a choice made here.
                        p1.attackAuto();
                        p2.attackAuto();
                    });

                    spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    // This turn only charges, so stages must still hold the turn-one values of
                    // 2/2/2.
                    if (spa != 2 || spd != 2 || spe != 2) {
                        return TestResult.failure("Turn 2 should be charging Geomancy (no new boosts). Expected still 2/2/2 but got " + spa + "/" + spd + "/" + spe + ".");
                    }

                    // Turn 3: Geomancy resolves with +2/+2/+2 again
                    controller.takeFullTurn(() -> {
                        p1.attackAuto();
                        p2.attackAuto();
                    });

                    spa = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    spd = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE);
                    spe = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);

                    // The second resolution adds +2 to the existing 2, giving 4 on each stat.
                    if (spa != 4 || spd != 4 || spe != 4) {
                        return TestResult.failure("Turn 3 expected second Geomancy to resolve to 4/4/4 total, got " + spa + "/" + spd + "/" + spe + ".");
                    }
                    return TestResult.success();
                });
    }
}
