package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Pumped;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * A class with tests for Razor Wind interactions.
 */
@BattleTestClass
public class RazorWindTests {

    /**
     * Razor Wind charges on the first turn and strikes on the second. PP is taken and lastAttack
     * is set only on the strike, so both are checked after each turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRazorWindDealsDamageOnSecondTurn(BattleTestHelper helper) {
        Pokemon fletchling = helper.createDefaultPokemon(PixelmonSpecies.FLETCHLING)
                .moves(AttackRegistry.RAZOR_WIND)
                .build();

        Pokemon helioptile = helper.createDefaultPokemon(PixelmonSpecies.HELIOPTILE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(1, fletchling);
        TestParticipant player2 = helper.createParticipant(1, helioptile);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The first turn should not deal damage because the Fletchling is charging.
                    controller.takeFullTurn(() -> {
                        // The move index passed here starts at 1, while getMoveset() below starts
                        // at 0, so index 1 and get(0) name the same Razor Wind slot.
                        player1.attackTarget(fletchling, 1, helioptile);
                        player2.attackAuto(helioptile);
                    });

                    // The Helioptile should have full HP after the first turn since Razor Wind is charging.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Helioptile should not have taken any damage after the first turn.");
                    }

                    // The Fletchling should have the same PP from Razor Wind after the first use of this move.
                    int maxPPRazorWind = player1.asWrapper().getMoveset().get(0).getMaxPP();
                    int currentPPRazorWind = player1.asWrapper().getMoveset().get(0).getPP();
                    if (currentPPRazorWind != maxPPRazorWind) {
                        return TestResult.failure("The Fletchling should not have had PP deducted from Razor Wind yet.");
                    }

                    // Moves that haven't finished their use don't count as the last move used.
                    if (player1.asWrapper().lastAttack != null) {
                        return TestResult.failure("Razor Wind should not count as the last move used before dealing damage.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackTarget(fletchling, 1, helioptile);
                        player2.attackAuto(helioptile);
                    });

                    // The Helioptile should have less than full HP now.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Helioptile should have taken damage after the second turn.");
                    }

                    // The Fletchling should have a PP lower from Razor Wind after the second turn.
                    maxPPRazorWind = player1.asWrapper().getMoveset().get(0).getMaxPP();
                    currentPPRazorWind = player1.asWrapper().getMoveset().get(0).getPP();
                    // For example, with 10 max PP the move reads 10 after the charging turn and 9
                    // after the strike. Two turns cost one PP in total.
                    if (currentPPRazorWind != maxPPRazorWind - 1) {
                        return TestResult.failure("The Fletchling should have had PP deducted from Razor Wind.");
                    }

                    // Razor Wind should be the last move the Fletchling used.
                    if (!player1.asWrapper().lastAttack.isAttack(AttackRegistry.RAZOR_WIND)) {
                        return TestResult.failure("Razor Wind should be the last move the Fletchling used.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ekans paralyses the charging Fletchling with Glare so the release turn never comes, and
     * Swablu's Mirror Move has nothing to copy. Nothing takes damage, no PP is spent and
     * Fletchling records no last move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRazorWindCanBeInterrupted(BattleTestHelper helper) {
        Pokemon fletchling = helper.createDefaultPokemon(PixelmonSpecies.FLETCHLING)
                .moves(AttackRegistry.RAZOR_WIND)
                .build();

        Pokemon ekans = helper.createDefaultPokemon(PixelmonSpecies.EKANS)
                .moves(AttackRegistry.GLARE)
                .build();

        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                .moves(AttackRegistry.MIRROR_MOVE)
                .build();

        TestParticipant player1 = helper.createParticipant(2, fletchling);
        TestParticipant player2 = helper.createParticipant(2, ekans, swablu);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The first turn should not deal damage because the Fletchling is charging.
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(fletchling, 1, ekans);
                        // Swablu has only Mirror Move, so Glare is the only thing here that can
                        // stop Fletchling. Its paralysis, with forceChance set, is what must
                        // cancel the release on turn 2.
                        player2.attackTarget(ekans, 1, fletchling);
                        // Mirror Move copies the target's last move. Fletchling's charging turn
                        // leaves its lastAttack null, so there is nothing to copy and Mirror Move
                        // fails on both turns.
                        player2.attackTarget(swablu, 1, fletchling);
                    });

                    // The Ekans should have full HP after the first turn since Razor Wind is charging.
                    if (!player2.asWrapper(ekans).hasFullHealth()) {
                        return TestResult.failure("The Ekans should not have taken any damage after the first turn.");
                    }

                    // The Swablu should have full HP.
                    if (!player2.asWrapper(swablu).hasFullHealth()) {
                        return TestResult.failure("The Swablu should not have taken any damage after the first turn.");
                    }

                    // The Fletchling should have full HP.
                    if (!player1.asWrapper(fletchling).hasFullHealth()) {
                        return TestResult.failure("The Fletchling should not have taken any damage after the first turn.");
                    }

                    // The Fletchling should have the same PP from Razor Wind after the first use of this move.
                    int maxPPRazorWind = player1.asWrapper().getMoveset().get(0).getMaxPP();
                    int currentPPRazorWind = player1.asWrapper().getMoveset().get(0).getPP();
                    if (currentPPRazorWind != maxPPRazorWind) {
                        return TestResult.failure("The Fletchling should not have had PP deducted from Razor Wind yet.");
                    }

                    // Moves that haven't finished their use don't count as the last move used.
                    if (player1.asWrapper(fletchling).lastAttack != null) {
                        return TestResult.failure("Razor Wind should not count as the last move used.");
                    }

                    // The Swablu's Mirror Move should have failed.
                    if (player2.asWrapper(swablu).lastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure("The Swablu's Mirror Move should have failed during the first turn.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackTarget(fletchling, 1, ekans);
                        player2.attackTarget(ekans, 1, fletchling);
                        player2.attackTarget(swablu, 1, fletchling);
                    });

                    // The Ekans should have full HP after the second turn since Razor Wind was interrupted.
                    if (!player2.asWrapper(ekans).hasFullHealth()) {
                        return TestResult.failure("The Ekans should not have taken any damage after the second turn.");
                    }

                    // The Swablu should still have full HP.
                    if (!player2.asWrapper(swablu).hasFullHealth()) {
                        return TestResult.failure("The Swablu should not have taken any damage after the second turn.");
                    }

                    // The Fletchling should have full HP
                    if (!player1.asWrapper(fletchling).hasFullHealth()) {
                        return TestResult.failure("The Fletchling should not have taken any damage after the second turn.");
                    }

                    // The Fletchling should have the same PP from Razor Wind after the second use of this move.
                    maxPPRazorWind = player1.asWrapper().getMoveset().get(0).getMaxPP();
                    currentPPRazorWind = player1.asWrapper().getMoveset().get(0).getPP();
                    // An interrupted release costs no PP, so PP is still at max after both turns.
                    if (currentPPRazorWind != maxPPRazorWind) {
                        return TestResult.failure("The Fletchling should not have had PP deducted from Razor Wind.");
                    }

                    // The Fletchling should still have no last move.
                    if (player1.asWrapper(fletchling).lastAttack != null) {
                        return TestResult.failure("The Fletchling's last move should not be Razor Wind.");
                    }

                    // The Swablu's Mirror Move should have failed again.
                    if (player2.asWrapper(swablu).lastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure("The Swablu's Mirror Move should have failed during the second turn.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Xurkitree puts the charging Absol to sleep with Hypnosis. Once the Absol wakes up, Razor Wind should
     * start charging again instead of dealing damage, so the Xurkitree should keep its full HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRazorWindIsInterruptedBySleep(BattleTestHelper helper) {
        Pokemon absol = helper.createDefaultPokemon(PixelmonSpecies.ABSOL)
                .moves(AttackRegistry.RAZOR_WIND)
                .build();

        Pokemon xurkitree = helper.createDefaultPokemon(PixelmonSpecies.XURKITREE)
                .moves(AttackRegistry.HYPNOSIS, AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(1, absol);
        TestParticipant player2 = helper.createParticipant(1, xurkitree);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .seed(0L)
                .start()
                .thenApply(controller -> {
                    // The first turn should not deal damage because the Absol is charging Razor Wind.
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(absol, 1, xurkitree);
                        // Move 2 is Sleep Talk, which fails while its user is awake, so Absol
                        // starts charging undisturbed and Hypnosis waits for the release turn.
                        player2.attackTarget(xurkitree, 2, absol);
                    });

                    // The Xurkitree should have full HP since Razor Wind is charging.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Xurkitree should not have taken any damage after the first turn.");
                    }

                    // The Absol should not be asleep yet.
                    if (player1.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("The Absol should not be asleep after the first turn.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackTarget(absol, 1, xurkitree);
                        // Move 1 is Hypnosis. It must land before Absol acts in this turn for the
                        // release to be stopped, so this step depends on Xurkitree moving first.
                        player2.attackTarget(xurkitree, 1, absol);
                    });

                    // The last turn should not deal damage because the Absol was put to sleep before attacking.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Xurkitree should not have taken any damage after the second turn.");
                    }

                    // The Absol should be asleep now.
                    if (!player1.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("The Absol should be asleep after being hit by Hypnosis.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackTarget(absol, 1, xurkitree);
                        player2.attackTarget(xurkitree, 2, absol);
                    });

                    // The last turn should not deal damage because the Absol is asleep.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Xurkitree should not have taken any damage after the third turn.");
                    }

                    // The Absol should still be asleep.
                    if (!player1.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("The Absol should be asleep after the third turn.");
                    }

                    // Sleep already covered turns 2 and 3, and each of turns 4 to 6 checks for the
                    // wake-up. Waking and then taking a charging turn leaves Xurkitree at full HP.
                    // Still sleeping fails the check and moves on to the next turn.
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(absol, 1, xurkitree);
                        player2.attackTarget(xurkitree, 2, absol);
                    });

                    // Once the Absol wakes up, Razor Wind should charge again instead of dealing damage.
                    if (!player1.asWrapper().hasStatus(StatusType.Sleep) && player2.asWrapper().hasFullHealth()) {
                        return TestResult.success();
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackTarget(absol, 1, xurkitree);
                        player2.attackTarget(xurkitree, 2, absol);
                    });

                    // The Absol may still be asleep, so try a few more turns.
                    if (!player1.asWrapper().hasStatus(StatusType.Sleep) && player2.asWrapper().hasFullHealth()) {
                        return TestResult.success();
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackTarget(absol, 1, xurkitree);
                        player2.attackTarget(xurkitree, 2, absol);
                    });

                    if (!player1.asWrapper().hasStatus(StatusType.Sleep) && player2.asWrapper().hasFullHealth()) {
                        return TestResult.success();
                    }

                    // Reached when Absol is still asleep after turn 6, or when Xurkitree took
                    // damage on a turn where Absol was awake.
                    return TestResult.failure("Reached the end of the Razor Wind Sleep test, but didn't succeed the conditions" +
                            " of the Absol waking up, using Razor Wind, and the move restarts the charging phase instead of the "+
                            "damage phase.");
                });
    }
    /**
     * The Watchog alternates Sleep Talk and Bite against the Absol. Bite should make the Absol flinch
     * before Razor Wind deals damage, so the Watchog should never take any damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRazorWindIsInterruptedByFlinch(BattleTestHelper helper) {
        Pokemon absol = helper.createDefaultPokemon(PixelmonSpecies.ABSOL)
                .moves(AttackRegistry.RAZOR_WIND)
                .build();

        Pokemon watchog = helper.createDefaultPokemon(PixelmonSpecies.WATCHOG)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.BITE)
                .build();

        TestParticipant player1 = helper.createParticipant(1, absol);
        TestParticipant player2 = helper.createParticipant(1, watchog);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The first turn should not deal damage because the Absol is charging Razor Wind.
                    controller.takeFullTurn(() -> {
                        player2.attackTarget(watchog, 1, absol);
                        player1.attackTarget(absol, 1, watchog);
                    });

                    // The Watchog should have full HP after the first turn.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Watchog should not have taken any damage after the first turn.");
                    }

                    controller.takeFullTurn(() -> {
                        // Bite is move 2. A flinch only stops a move when the flinching hit lands
                        // first in the turn, so Watchog has to act before Absol. forceChance is
                        // relied on to make Bite's flinch happen every time.
                        player2.attackTarget(watchog, 2, absol);
                        player1.attackTarget(absol, 1, watchog);
                    });

                    // Bite should make the Absol flinch, so Razor Wind deals no damage.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Watchog should not have taken any damage after the second turn.");
                    }

                    controller.takeFullTurn(() -> {
                        // Sleep Talk on the odd turns lets Absol start charging again, so each
                        // Bite meets a release turn and the cycle repeats twice.
                        player2.attackTarget(watchog, 1, absol);
                        player1.attackTarget(absol, 1, watchog);
                    });

                    // The third turn should not deal damage because the Absol is charging Razor Wind again.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Watchog should not have taken any damage after the third turn.");
                    }

                    controller.takeFullTurn(() -> {
                        player2.attackTarget(watchog, 2, absol);
                        player1.attackTarget(absol, 1, watchog);
                    });

                    // Bite should make the Absol flinch again.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Watchog should not have taken any damage after the fourth turn.");
                    }

                    controller.takeFullTurn(() -> {
                        player2.attackTarget(watchog, 1, absol);
                        player1.attackTarget(absol, 1, watchog);
                    });

                    // The fifth turn should not deal damage because the Absol is charging Razor Wind again.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Watchog should not have taken any damage after the fifth turn.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Fletchling is made Pumped before the first turn, so its critical-hit stage is already known
     * when Razor Wind releases on turn 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRazorWindHasIncreasedCriticalHitRatio(BattleTestHelper helper) {
        Pokemon fletchling = helper.createDefaultPokemon(PixelmonSpecies.FLETCHLING)
                .moves(AttackRegistry.RAZOR_WIND)
                .build();

        Pokemon helioptile = helper.createDefaultPokemon(PixelmonSpecies.HELIOPTILE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(1, fletchling);
        TestParticipant player2 = helper.createParticipant(1, helioptile);

        // noCrits is left out here because this test needs the critical hit to happen.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Make the Fletchling pumped to raise its critical-hit stage.
                    player1.asWrapper().addStatus(new Pumped(), player1.asWrapper());
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(fletchling, 1, helioptile);
                        player2.attackAuto(helioptile);
                    });

                    // The Helioptile should have full HP after the first turn since Razor Wind is charging.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Helioptile should not have taken any damage after the first turn.");
                    }

                    // With Pumped, the critical-hit ratio stage should be 2.
                    int critHitRatioStage = player1.asWrapper().getCritStage();
                    // Pumped alone gives stage 2 before Razor Wind's own +1 is added. On release
                    // the total is 3, which always crits under the main-series rule, so the
                    // didCrit check below does not depend on luck.
                    if (critHitRatioStage != 2) {
                        return TestResult.failure("The Fletchling's critical-hit ratio has a stage of " + critHitRatioStage + ". It should be at 2.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackTarget(fletchling, 1, helioptile);
                        player2.attackAuto(helioptile);
                    });

                    // The second turn deals damage.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Helioptile should have taken damage after the second turn.");
                    }

                    if (!player1.asWrapper().lastAttack.didCrit) {
                        return TestResult.failure("The Fletchling's Razor Wind should have crit.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Power Herb lets Razor Wind skip its charging turn, so damage appears after a single turn.
     * The herb then leaves the held slot and is recorded as the consumed item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRazorWindCanUsePowerHerb(BattleTestHelper helper) {
        Pokemon fletchling = helper.createDefaultPokemon(PixelmonSpecies.FLETCHLING)
                .heldItem((HeldItem) ItemRegistration.POWER_HERB.value())
                .moves(AttackRegistry.RAZOR_WIND)
                .build();

        Pokemon helioptile = helper.createDefaultPokemon(PixelmonSpecies.HELIOPTILE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(1, fletchling);
        TestParticipant player2 = helper.createParticipant(1, helioptile);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // One turn should deal damage as the Fletchling consumes its Power Herb.
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(fletchling, 1, helioptile);
                        player2.attackAuto(helioptile);
                    });

                    // The Helioptile should have less than full HP now after the attack in a single turn.
                    if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Helioptile should have taken damage.");
                    }

                    // After the herb is used, the held slot reads NO_ITEM rather than null.
                    if (player1.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.NO_ITEM.value()) {
                        return TestResult.failure("The Fletchling should not be holding an item.");
                    }

                    if (player1.asWrapper().getConsumedItem() != ItemRegistration.POWER_HERB.value()) {
                        return TestResult.failure("The Fletchling's consumed item should be the Power Herb it had.");
                    }

                    return TestResult.success();
                });
    }
}
