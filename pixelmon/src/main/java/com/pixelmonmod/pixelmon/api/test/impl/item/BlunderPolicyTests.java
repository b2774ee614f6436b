/*
 * Battle tests for the Blunder Policy held item, each building a one-turn battle and then checking
 * whether the holder lost its item and gained two Speed stages. Every test creates Pokémon with
 * the default builder and wraps them in TestParticipant objects. It then starts a single or double
 * battle with forced chance and no critical hits, queues every side's action inside one
 * takeFullTurn call, and reads held item and Speed stage through asWrapper. Three tests expect
 * activation: a forced miss in a single battle, and a forced miss on the Steenee under both Dragon
 * Darts targetings. The other five expect no activation for a one-hit knockout move, Population
 * Bomb ending early, Dig, type immunity and Protect.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Holds no state; each static test method builds its own Pokémon, participants and battle, so the
 * tests do not depend on each other or on the order they run in.
 */
@BattleTestClass
public class BlunderPolicyTests {

    /**
     * Expects the item to be used up and Speed to go from the fresh-battle stage of 0 to +2 after
     * the holder's attack is forced to miss.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlunderPolicyIncreasesSpeedWhenAttacksMiss(BattleTestHelper helper) {
        // Inferno is the Lampent's only move, so attackAuto has nothing else to pick; with chance
        // forced its accuracy roll would otherwise succeed, so the miss comes only from forceMiss.
        Pokemon lampent = helper.createDefaultPokemon(PixelmonSpecies.LAMPENT)
                .heldItem((HeldItem) ItemRegistration.BLUNDER_POLICY.value())
                .moves(AttackRegistry.INFERNO)
                .build();

        // Splash does nothing, so the Kabutops cannot disturb the Lampent's item or stat stages
        // during the turn.
        Pokemon kabutops = helper.createDefaultPokemon(PixelmonSpecies.KABUTOPS)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(lampent);
        TestParticipant player2 = helper.createParticipant(kabutops);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // All of both sides' actions for the turn are queued inside this lambda, so
                    // the checks after it see the state once the whole turn has resolved.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();

                        // Overrides the forced accuracy for the Lampent's attack on the Kabutops's
                        // side, producing the miss the item reacts to.
                        player1.forceMiss(player2);

                        player2.attackAuto();
                    });

                    // Both checks are needed: a consumed item alone would not show the boost, and
                    // Speed must be exactly 2, so a boost applied twice (stage 4) also fails.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Lampent's last attack missed, but the Lampent still has a held item.");
                    }

                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                        return TestResult.failure("The Lampent's Speed should have been raised by two stages.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Cubchoo is one level below the Eelektrik, so Sheer Cold cannot land even with forced
     * chance, and that kind of miss must not use up the item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlunderPolicyDoesNotActivateForOneHitKnockoutMoves(BattleTestHelper helper) {
        Pokemon cubchoo = helper.createDefaultPokemon(PixelmonSpecies.CUBCHOO)
                .heldItem((HeldItem) ItemRegistration.BLUNDER_POLICY.value())
                .level(42)
                .moves(AttackRegistry.SHEER_COLD)
                .build();

        // Level 43 is above the Cubchoo's 42; at an equal or lower level the one-hit knockout move
        // could land, and the miss this test depends on would not happen.
        Pokemon eelektrik = helper.createDefaultPokemon(PixelmonSpecies.EELEKTRIK)
                .level(43)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(cubchoo);
        TestParticipant player2 = helper.createParticipant(eelektrik);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();

                        player2.attackAuto();
                    });

                    // Full health confirms Sheer Cold really missed; without it, an unexpected hit
                    // would also leave the item in place and pass the later checks.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Eelektrik should have all of its HP.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Cubchoo's Sheer Cold missed, but the Cubchoo should still have a held item.");
                    }

                    // Stage 0 is the untouched starting value, so any boost from the item shows up
                    // as a nonzero stage.
                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("The Cubchoo's Speed should not have been raised by two stages.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Expects the Maushold to keep its item and Speed stage when its Population Bomb ends early,
     * with the forced first hit landing on the Eelektrik.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlunderPolicyDoesNotActivateForPopulationBombEndsEarly(BattleTestHelper helper) {
        Pokemon maushold = helper.createDefaultPokemon(PixelmonSpecies.MAUSHOLD)
                .heldItem((HeldItem) ItemRegistration.BLUNDER_POLICY.value())
                .moves(AttackRegistry.POPULATION_BOMB)
                .build();

        Pokemon eelektrik = helper.createDefaultPokemon(PixelmonSpecies.EELEKTRIK)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(maushold);
        TestParticipant player2 = helper.createParticipant(eelektrik);

        // As in the other tests, chance is forced here, so the first hit of Population Bomb
        // cannot fail its accuracy check.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();

                        player2.attackAuto();
                    });

                    // The Eelektrik's health is not asserted here, unlike the other tests, because
                    // Population Bomb's first hit is expected to connect.
                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Maushold should still have a held item.");
                    }

                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("The Maushold's Speed should not have been raised by two stages.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Relies on Dig being used before Ember in the turn, so Ember finds the Maushold
     * semi-invulnerable; that is not a miss for the item, which must stay held.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlunderPolicyDoesNotActivateIfTargetIsSemiInvulnerable(BattleTestHelper helper) {
        Pokemon lampent = helper.createDefaultPokemon(PixelmonSpecies.LAMPENT)
                .heldItem((HeldItem) ItemRegistration.BLUNDER_POLICY.value())
                .moves(AttackRegistry.EMBER)
                .build();

        Pokemon maushold = helper.createDefaultPokemon(PixelmonSpecies.MAUSHOLD)
                .moves(AttackRegistry.DIG)
                .build();

        TestParticipant player1 = helper.createParticipant(lampent);
        TestParticipant player2 = helper.createParticipant(maushold);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();

                        player2.attackAuto();
                    });

                    // Full health shows Ember did not connect with the digging Maushold, so the
                    // item checks test the semi-invulnerable case and not a normal hit.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Maushold should have all of its HP.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Lampent's Ember missed, but the Lampent should still have a held item.");
                    }

                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("The Lampent's Speed should not have been raised by two stages.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Pound is Normal-type and the Lampent is part Ghost, so the attack has no effect; that
     * immunity must not count as a miss that triggers the item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlunderPolicyDoesNotActivateDueToTypeImmunity(BattleTestHelper helper) {
        Pokemon maushold = helper.createDefaultPokemon(PixelmonSpecies.MAUSHOLD)
                .heldItem((HeldItem) ItemRegistration.BLUNDER_POLICY.value())
                .moves(AttackRegistry.POUND)
                .build();

        // The Lampent's Ember may damage the Maushold, but the checks read only the Lampent's
        // health and the Maushold's item and Speed.
        Pokemon lampent = helper.createDefaultPokemon(PixelmonSpecies.LAMPENT)
                .moves(AttackRegistry.EMBER)
                .build();

        TestParticipant player1 = helper.createParticipant(maushold);
        TestParticipant player2 = helper.createParticipant(lampent);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();

                        player2.attackAuto();
                    });

                    // Full health confirms Pound had no effect instead of landing.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Lampent should have all of its HP.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Maushold's Pound missed, but the Maushold should still have a held item.");
                    }

                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("The Maushold's Speed should not have been raised by two stages.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Protect is a priority move, so the Maushold shields itself before Ember resolves; being
     * blocked must not consume the item or raise Speed.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlunderPolicyDoesNotActivateDueToProtectionMoves(BattleTestHelper helper) {
        Pokemon lampent = helper.createDefaultPokemon(PixelmonSpecies.LAMPENT)
                .heldItem((HeldItem) ItemRegistration.BLUNDER_POLICY.value())
                .moves(AttackRegistry.EMBER)
                .build();

        Pokemon maushold = helper.createDefaultPokemon(PixelmonSpecies.MAUSHOLD)
                .moves(AttackRegistry.PROTECT)
                .build();

        TestParticipant player1 = helper.createParticipant(lampent);
        TestParticipant player2 = helper.createParticipant(maushold);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();

                        player2.attackAuto();
                    });

                    // Full health shows Protect blocked Ember rather than Ember landing.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Maushold should have all of its HP.");
                    }

                    if (!player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Lampent's Ember missed, but the Lampent should still have a held item.");
                    }

                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                        return TestResult.failure("The Lampent's Speed should not have been raised by two stages.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Double battle with the Dragapult alone on one side and the Eelektrik and Steenee on the
     * other. Dragon Darts is aimed at the Steenee and forced to miss it, and the test expects the
     * damage to land on the Eelektrik with no avoidance message, while the item still activates.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlunderPolicyActivatesIfDragonDartsMissesInitialTarget(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .heldItem((HeldItem) ItemRegistration.BLUNDER_POLICY.value())
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();

        Pokemon eelektrik = helper.createDefaultPokemon(PixelmonSpecies.EELEKTRIK)
                .moves(AttackRegistry.SPLASH)
                .build();

        Pokemon steenee = helper.createDefaultPokemon(PixelmonSpecies.STEENEE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, dragapult);
        TestParticipant player2 = helper.createParticipant(2, eelektrik, steenee);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Dragon Darts is aimed at the Steenee, the same Pokémon forceMiss names
                        // on the next line.
                        player1.attackTarget(dragapult, 1, steenee);

                        player1.forceMiss(dragapult, steenee);

                        player2.attackAutoTarget(eelektrik, 1);

                        // Sleep Talk fails while its user is awake and the Eelektrik uses Splash,
                        // so neither opponent changes the Dragapult's item or Speed.
                        player2.attackAutoTarget(steenee, 1);
                    });

                    // The Eelektrik must lose HP while the Steenee stays at full health, showing
                    // the forced miss on the Steenee did not cancel the move's damage.
                    if (player2.asWrapper(eelektrik).hasFullHealth()) {
                        return TestResult.failure("The Eelektrik should have been damaged by the Dragon Darts.");
                    }

                    if (!player2.asWrapper(steenee).hasFullHealth()) {
                        return TestResult.failure("The Steenee should not have been damaged by the Dragon Darts.");
                    }

                    // The log must not report a dodge: the miss on the Steenee is expected not to
                    // appear as the attack being avoided.
                    if (controller.battleLog().isMessagePresent("avoided the attack")) {
                        return TestResult.failure("The battle log contained a message about one of the Pok\u00e9mon avoiding the Dragon Darts.");
                    }

                    // Even though Dragon Darts still damaged the Eelektrik, the forced miss on the
                    // Steenee counts for the item, so it is consumed and Speed reaches +2.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Dragapult should not have a held item.");
                    }

                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                        return TestResult.failure("The Dragapult's Speed should have been raised by two stages.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same setup and expected outcome as the previous test, but with the Eelektrik chosen as the
     * target while the miss is still forced on the Steenee, so the item activates whichever target
     * is chosen.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testBlunderPolicyActivatesIfDragonDartsMissesSecondaryTarget(BattleTestHelper helper) {
        Pokemon dragapult = helper.createDefaultPokemon(PixelmonSpecies.DRAGAPULT)
                .heldItem((HeldItem) ItemRegistration.BLUNDER_POLICY.value())
                .moves(AttackRegistry.DRAGON_DARTS)
                .build();

        Pokemon eelektrik = helper.createDefaultPokemon(PixelmonSpecies.EELEKTRIK)
                .moves(AttackRegistry.SPLASH)
                .build();

        Pokemon steenee = helper.createDefaultPokemon(PixelmonSpecies.STEENEE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, dragapult);
        TestParticipant player2 = helper.createParticipant(2, eelektrik, steenee);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The chosen target is the Eelektrik here; forceMiss still names the
                        // Steenee, so the miss happens on the other opponent.
                        player1.attackTarget(dragapult, 1, eelektrik);

                        player1.forceMiss(dragapult, steenee);

                        player2.attackAutoTarget(eelektrik, 1);

                        player2.attackAutoTarget(steenee, 1);
                    });

                    if (player2.asWrapper(eelektrik).hasFullHealth()) {
                        return TestResult.failure("The Eelektrik should have been damaged by the Dragon Darts.");
                    }

                    if (!player2.asWrapper(steenee).hasFullHealth()) {
                        return TestResult.failure("The Steenee should not have been damaged by the Dragon Darts.");
                    }

                    if (controller.battleLog().isMessagePresent("avoided the attack")) {
                        return TestResult.failure("The battle log contained a message about one of the Pok\u00e9mon avoiding the Dragon Darts.");
                    }

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Dragapult should not have a held item.");
                    }

                    if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                        return TestResult.failure("The Dragapult's Speed should have been raised by two stages.");
                    }

                    return TestResult.success();
                });
    }
}
