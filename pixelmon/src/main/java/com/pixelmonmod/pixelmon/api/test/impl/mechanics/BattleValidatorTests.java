package com.pixelmonmod.pixelmon.api.test.impl.mechanics;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.BattleException;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Disable;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Tests for move validation.
 */
@BattleTestClass
public class BattleValidatorTests {

    /**
     * Checks that a rampage move being disabled mid-move ends the move without crashing.
     *
     * @param helper the test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRampageMovesShouldNotCrashByBeingDisabledMidMove(BattleTestHelper helper) {
        // Build an expected battle with a Dratini using the "Outrage" attack and a Gengar using the "Endure" attack.
        // This occurs on two separate turns; "Outrage" is expected to be disabled after turn 1.
        Pokemon dratini = helper.createDefaultPokemon(PixelmonSpecies.DRATINI).moves(AttackRegistry.OUTRAGE).build();
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).moves(AttackRegistry.ENDURE).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{dratini});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{gengar});
        // The checks compare exact health and statuses, so the battle runs with forceChance and
        // without critical hits.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Gengar is given no move but Endure, so the Disable checked below is expected
                    // to result from turn 1 alone.
                    if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multi) {
                        // Set the remaining turns to two so it does not naturally end.
                        multi.numTurns = 2;
                    } else {
                        return TestResult.failure("Dratini was not given a Multi Turn status.");
                    }

                    // The Disable must be present and must target Outrage. A Disable on any other
                    // move fails here too.
                    if (!(player1.asWrapper().getStatus(StatusType.Disable) instanceof Disable disabled)
                            || !disabled.getDisabledMove().isAttack(AttackRegistry.OUTRAGE)) {
                        return TestResult.failure("Dratini's Outrage is not disabled.");
                    }
                    // Gengar's health is recorded between the turns, so the comparison below
                    // detects whether Outrage still struck in turn 2.
                    final int turn1HP = player2.asWrapper().getHealth();
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    // The rampage has to end once its move is disabled, while the Disable itself
                    // stays in place.
                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Dratini's Multi Turn move should have ended by being Disabled.");
                    } else if (!player1.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("Dratini's Outrage is no longer disabled.");
                    } else if (!player2.hasMessageContaining("pixelmon.status.disabled")) {
                        return TestResult.failure("Dratini's Outrage should announce having been disabled.");
                    } else if (player2.asWrapper().getHealth() != turn1HP) {
                        return TestResult.failure("Gengar should not have taken damage during turn 2.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a rampage move continues without crashing when its user is Tormented mid-move.
     *
     * @param helper the test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRampageMovesShouldNotCrashByBeingTormentedMidMove(BattleTestHelper helper) {
        // Build an expected battle with a Dratini using the "Outrage" attack holding "Lagging Tail" and a
        // Kingambit using "Torment" and then "Swords Dance".
        // This occurs on two separate turns; Kingambit uses "Torment" in turn 1.
        // Dratini is given the item "Lagging Tail" so it moves after Kingambit.
        Pokemon dratini = helper.createDefaultPokemon(PixelmonSpecies.DRATINI).moves(AttackRegistry.OUTRAGE)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .build();
        Pokemon kingambit = helper.createDefaultPokemon(PixelmonSpecies.KINGAMBIT).moves(AttackRegistry.TORMENT, AttackRegistry.SWORDS_DANCE)
                .build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{dratini});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{kingambit});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Kingambit's action is queued first. Dratini holds Lagging Tail, so Torment
                    // lands after Outrage has already started its rampage in turn 1.
                    controller.takeFullTurn(() -> {
                        // The argument picks a move slot counted from 1, as the Swords Dance call
                        // below shows.
                        player2.attackAutoTarget(1);
                        player1.attackAutoTarget(1);
                    });

                    if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multi) {
                        // Set the remaining turns to two so it does not naturally end.
                        multi.numTurns = 2;
                    } else {
                        return TestResult.failure("Dratini was not given a Multi Turn status.");
                    }

                    if (!player1.asWrapper().hasStatus(StatusType.Torment)) {
                        return TestResult.failure("Dratini is not Tormented.");
                    }

                    controller.takeFullTurn(() -> {
                        // Swords Dance is used instead of Torment, so the Torment checked after
                        // this turn must be the one from turn 1.
                        player2.attackAutoTarget(2); // Use "Swords Dance" after Tormenting.
                        player1.attackAutoTarget(1);
                    });
                    // Unlike Disable, Torment must not end the rampage. Both statuses are expected
                    // to remain together.
                    if (!player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Dratini's Multi Turn move should continue under Torment.");
                    } else if (!player1.asWrapper().hasStatus(StatusType.Torment)) {
                        return TestResult.failure("Dratini is not Tormented.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that Uproar ends without crashing when it is disabled mid-move.
     *
     * @param helper the test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUproarShouldEndAndNotCrashByBeingDisabledMidMove(BattleTestHelper helper) {
        // Build an expected battle with a Pidgey using the "Uproar" attack and a Wigglytuff with the ability
        // "Competitive" using the "Disable" attack.
        // This occurs on two separate turns; Wigglytuff disables "Uproar" in turn 1.
        // Wigglytuff is given the attack "Rest" as one more part of the proof that Pidgey's "Uproar"
        // has properly ended.
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.PIDGEY)
                .moves(AttackRegistry.UPROAR).build()});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{helper.createDefaultPokemon(PixelmonSpecies.WIGGLYTUFF)
                .ability(AbilityRegistry.COMPETITIVE).moves(AttackRegistry.DISABLE, AttackRegistry.REST)
                .build()});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(1);
                    });
                    // All three statuses are needed: the rampage, Uproar itself, and the Disable
                    // from Wigglytuff's first move.
                    if (!player1.asWrapper().hasAllStatuses(StatusType.MultiTurn, StatusType.Disable, StatusType.Uproar)) {
                        return TestResult.failure("Pidgey does not have its expected statuses.");
                    } else if (!(player1.asWrapper().getStatus(StatusType.Disable) instanceof Disable disabled)
                            || !disabled.getDisabledMove().isAttack(AttackRegistry.UPROAR)) {
                        return TestResult.failure("Pidgey's Uproar is not disabled.");
                    } else if (player2.asWrapper().hasFullHealth()) {
                        // Uproar should have hit Wigglytuff in turn 1.
                        return TestResult.failure("Wigglytuff was not damaged by Pidgey's Uproar.");
                    }
                    // Wigglytuff uses slot 2, Rest, in this turn. Rest can only succeed once
                    // Uproar has ended.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(2);
                    });
                    // Uproar still running after being disabled fails the test before the Disable
                    // and message checks.
                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn, StatusType.Uproar)) {
                        return TestResult.failure("Pidgey's Uproar should have ended by being Disabled.");
                    } else if (!player1.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("Pidgey's Uproar is no longer disabled.");
                    } else if (!player2.hasMessageContaining("pixelmon.status.disabled")) {
                        return TestResult.failure("Pidgey's Uproar should announce having been disabled.");
                    } else if (player2.asWrapper().hasFullHealth() && player2.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.success();
                    }

                    // This is reached when Rest did not take effect, which means Uproar still kept
                    // Wigglytuff awake.
                    return TestResult.failure("Wigglytuff should have managed to Rest after Pidgey's Uproar was disabled.");
                });
    }

    /**
     * Checks that being disabled mid-move does not crash momentum moves either, as in
     * {@link BattleValidatorTests#testRampageMovesShouldNotCrashByBeingDisabledMidMove(BattleTestHelper)}.
     *
     * @param helper the test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMomentumMovesShouldNotCrashByBeingDisabledMidMove(BattleTestHelper helper) {
        // Build an expected battle with a Golem using the "Rollout" attack and a Gengar using the "Endure" attack.
        // This occurs on two separate turns; "Rollout" is expected to be disabled after turn 1.
        Pokemon golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.ROLLOUT).build();
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).moves(AttackRegistry.ENDURE).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{golem});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{gengar});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    // Rollout is expected to carry a MultiTurn status from its first turn. Without
                    // one, the disable path under test never arises.
                    if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multi) {
                        // Set the remaining turns to four so it does not naturally end.
                        multi.numTurns = 4;
                    } else {
                        return TestResult.failure("Golem was not given a Multi Turn status.");
                    }
                    // The Disable must name Rollout specifically, not just be present.
                    if (!(player1.asWrapper().getStatus(StatusType.Disable) instanceof Disable disabled)
                            || !disabled.getDisabledMove().isAttack(AttackRegistry.ROLLOUT)) {
                        return TestResult.failure("Golem's Rollout is not disabled.");
                    }

                    // The baseline is taken after turn 1, so only Rollout damage in turn 2 can
                    // change it.
                    final int turn1HP = player2.asWrapper().getHealth();
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    // Disable must end the momentum chain even with turns left on the counter.
                    if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Golem's Multi Turn move should have ended by being Disabled.");
                    } else if (!player1.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("Golem's Rollout is no longer disabled.");
                    } else if (!player2.hasMessageContaining("pixelmon.status.disabled")) {
                        return TestResult.failure("Golem's Rollout should announce having been disabled.");
                    } else if (player2.asWrapper().getHealth() != turn1HP) {
                        return TestResult.failure("Gengar should not have taken damage during turn 2.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that being disabled mid-move does not crash charge moves either, as in
     * {@link BattleValidatorTests#testRampageMovesShouldNotCrashByBeingDisabledMidMove(BattleTestHelper)}.
     *
     * @param helper the test helper
     * @return the test result
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testChargeMovesShouldNotCrashByBeingDisabledMidMove(BattleTestHelper helper) {
        // Build an expected battle with an Electrode using the "Skull Bash" attack and a Muk using the "Disable"
        // and "Focus Punch" attacks.
        // This occurs on four separate turns; Muk alternates between "Disable" and "Focus Punch".
        Pokemon electrode = helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE).moves(AttackRegistry.SKULL_BASH).build();
        Pokemon muk = helper.createDefaultPokemon(PixelmonSpecies.MUK).moves(
                AttackRegistry.DISABLE, AttackRegistry.FOCUS_PUNCH
        ).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{electrode});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{muk});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // In turn 1 Muk uses slot 1, Disable, while Skull Bash is still charging. The
                    // check below expects that Disable not to land.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(1);
                    });
                    if (!player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Electrode was not given a Multi Turn status.");
                    } else if (player1.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("Electrode's Skull Bash should not become disabled during "
                                + "its charging turn.");
                    }

                    // Muk switches to slot 2, Focus Punch. The finished Skull Bash hit should
                    // interrupt it, leaving Electrode at full health.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(2);
                    });
                    // Skull Bash must not be blocked by a disable in this turn.
                    if (player2.hasMessageContaining("pixelmon.status.disabled")) {
                        return TestResult.failure("Electrode's Skull Bash should not become disabled.");
                    } else if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Electrode should have interrupted the Focus Punch, " +
                                "so should not have taken damage.");
                    } else if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Muk should have taken damage.");
                    }

                    // This turn starts a second Skull Bash charge, and Muk's Disable is now
                    // expected to land on it.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(1);
                    });
                    if (!player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Electrode was not given a Multi Turn status.");
                    } else if (!(player1.asWrapper().getStatus(StatusType.Disable) instanceof Disable disabled)
                            || !disabled.getDisabledMove().isAttack(AttackRegistry.SKULL_BASH)) {
                        return TestResult.failure("Electrode's Skull Bash is not disabled.");
                    }

                    // With Skull Bash disabled mid-charge, Muk's Focus Punch is expected to go
                    // uninterrupted and damage Electrode.
                    final int turn3HP = player2.asWrapper().getHealth();
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(1);
                        player2.attackAutoTarget(2);
                    });
                    if (!player2.hasMessageContaining("pixelmon.status.disabled")) {
                        return TestResult.failure("Electrode's Skull Bash should announce having been disabled.");
                    } else if (player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Electrode should not have interrupted the Focus Punch, " +
                                "so should have taken damage.");
                    } else if (player2.asWrapper().getHealth() != turn3HP) {
                        return TestResult.failure("Muk should not have taken damage due to SkullBash " +
                                "being disabled mid-move.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a recharge move being disabled mid-move completes its recharge without crashing and
     * announces the recharge.
     *
     * @param helper the test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRechargeMovesShouldNotCrashByBeingDisabledMidMove(BattleTestHelper helper) {
        // Build an expected battle with a Herdier using the "Giga Impact" attack and a Gengar using the "Endure" attack.
        // This occurs on two separate turns; "Giga Impact" is expected to be disabled after turn 1.
        // Herdier is also given the ability "Scrappy" in order to hit ghost-type Gengar.
        Pokemon herdier = helper.createDefaultPokemon(PixelmonSpecies.HERDIER).ability(AbilityRegistry.SCRAPPY)
                .moves(AttackRegistry.GIGA_IMPACT).build();
        Pokemon gengar = helper.createDefaultPokemon(PixelmonSpecies.GENGAR).moves(AttackRegistry.ENDURE).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{herdier});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{gengar});
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    // Giga Impact must have hit in turn 1 for Recharge to be set. Scrappy lets it
                    // connect with Ghost-type Gengar.
                    if (!player1.asWrapper().hasStatus(StatusType.Recharge)) {
                        return TestResult.failure("Herdier does not need to recharge.");
                    } else if (!(player1.asWrapper().getStatus(StatusType.Disable) instanceof Disable disabled)
                            || !disabled.getDisabledMove().isAttack(AttackRegistry.GIGA_IMPACT)) {
                        return TestResult.failure("Herdier's GigaImpact is not disabled.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });
                    // The recharge must finish in turn 2 even though the move that caused it is
                    // disabled.
                    if (player1.asWrapper().hasStatus(StatusType.Recharge)) {
                        return TestResult.failure("Herdier's Recharge should have completed.");
                    } else if (!player1.asWrapper().hasStatus(StatusType.Disable)) {
                        return TestResult.failure("Herdier's GigaImpact is no longer disabled for some reason.");
                    } else if (!player2.hasMessageContaining("pixelmon.status.recharging")) {
                        return TestResult.failure("Herdier's GigaImpact should announce it recharging.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a recharging Pokémon whose first turn used the last PP of its move still passes validation
     * while recharging.
     *
     * @param helper the test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult>
                            testRechargeMovesShouldNotCrashAfterUsingLastPP(BattleTestHelper helper) {
        // Build an expected battle with Herdier using "Giga Impact" with its last PP and Haunter using "Endure".
        Pokemon herdier = helper.createDefaultPokemon(PixelmonSpecies.HERDIER).ability(AbilityRegistry.SCRAPPY)
                .moves(AttackRegistry.GIGA_IMPACT).build();
        Pokemon haunter = helper.createDefaultPokemon(PixelmonSpecies.HAUNTER).moves(AttackRegistry.ENDURE).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{herdier});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{haunter});

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Leave Herdier with a single use of "Giga Impact".
                    player1.asWrapper().getMoveset().attacks[0].pp = 1;

                    // Turn 1: Herdier uses its last PP on "Giga Impact" and has to recharge.
                    controller.takeFullTurn(() -> {
                        player1.attackOpponent(1);
                        player2.attackAuto();
                    });
                    // The PP must reach exactly 0. Otherwise the turn-2 validation would not cover
                    // the last-PP case.
                    if (player1.asWrapper().getMoveset().attacks[0].pp != 0) {
                        return TestResult.failure("Herdier did not use the last PP for Giga Impact.");
                    } else if (!player1.asWrapper().hasStatus(StatusType.Recharge)) {
                        return TestResult.failure("Herdier does not need to recharge.");
                    }

                    // Turn 2: Herdier recharges at 0 PP; its action must still validate.
                    player1.attackAuto();
                    player2.attackAuto();
                    try {
                        player1.asWrapper().validateAction();
                    } catch (BattleException ex) {
                        return TestResult.failure("GigaImpact should not fail validation during recharge "
                                + "if first turn used the last PP");
                    }
                    controller.takeFullTurn();
                    // The recharge turn must complete normally after validation passed.
                    if (player1.asWrapper().hasStatus(StatusType.Recharge)) {
                        return TestResult.failure("Herdier's Recharge should have completed.");
                    } else if (!player2.hasMessageContaining("pixelmon.status.recharging")) {
                        return TestResult.failure("Herdier's GigaImpact should announce it recharging.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Covers the same edge case as {@link #testRechargeMovesShouldNotCrashAfterUsingLastPP(BattleTestHelper)}
     * for rampage moves: the rampage must continue at 0 PP without Struggle recoil.
     *
     * @param helper the test helper
     * @return the test result
     */
    @BattleTest
    public static CompletableFuture<TestResult>
        testRampageMovesShouldNotCrashAfterUsingLastPP(BattleTestHelper helper) {
        // Build an expected battle with Dratini using "Outrage" with its last PP and Steelix using "Endure".
        Pokemon dratini = helper.createDefaultPokemon(PixelmonSpecies.DRATINI).moves(AttackRegistry.OUTRAGE).build();
        Pokemon steelix = helper.createDefaultPokemon(PixelmonSpecies.STEELIX).moves(AttackRegistry.ENDURE).build();
        TestParticipant player1 = helper.createParticipant(new Pokemon[]{dratini});
        TestParticipant player2 = helper.createParticipant(new Pokemon[]{steelix});

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Leave Dratini with a single use of "Outrage".
                    player1.asWrapper().getMoveset().attacks[0].pp = 1;

                    // Turn 1: Dratini uses its last PP on "Outrage", which starts its rampage.
                    controller.takeFullTurn(() -> {
                        player1.attackOpponent(1);
                        player2.attackAuto();
                    });
                    // Without a rampage status there is nothing to continue at 0 PP, so the test
                    // fails early.
                    if (!(player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multi)) {
                        return TestResult.failure("Dratini was not given a Multi Turn status.");
                    } else {
                        multi.numTurns = 2; // Override to prevent rampage from running out!
                    }
                    // This check comes after the numTurns override, so a failure here leaves the
                    // rampage status altered but unused.
                    if (player1.asWrapper().getMoveset().attacks[0].pp != 0) {
                        return TestResult.failure("Dratini did not use the last PP for Outrage.");
                    }

                    // Turn 2: "Outrage" continues at 0 PP without ending and without Struggle recoil.
                    int turn1HP = player2.asWrapper().getHealth();
                    // Both actions are queued without running the turn, so validateAction below
                    // sees Dratini's continuing Outrage while its only move is at 0 PP.
                    player1.attackAuto();
                    player2.attackAuto();
                    // Validation is checked on its own first, so a rejected 0 PP rampage is
                    // reported as a failure before the turn is played.
                    try {
                        player1.asWrapper().validateAction();
                    } catch (BattleException ex) {
                        return TestResult.failure("Outrage should not fail validation"
                                + " if first turn used last PP");
                    }
                    controller.takeFullTurn();
                    // The rampage must survive a turn taken at 0 PP.
                    if (!player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                        return TestResult.failure("Dratini's Multi Turn move should not have ended.");
                    } else if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Dratini should not have take Struggle recoil.");
                    } else if (player2.asWrapper().getHealth() == turn1HP) {
                        return TestResult.failure("Steelix should have taken damage during turn 2.");
                    }

                    return TestResult.success();
                });
    }
}
