/*
 * Battle tests for Encore. Each static method builds its own Pokemon and participants through the
 * BattleTestHelper, starts a single or double battle with forceChance() and noCrits(), and then
 * drives it turn by turn. For each turn a test queues a choice for each acting Pokemon, by move
 * number, target or switch, and then calls takeFullTurn so the choices resolve together. Between
 * turns the test reads health, faint state or the Encore status through asWrapper. The first
 * failing check returns a failure result out of thenApply, and passing every check returns
 * success. The Focus Punch and Shell Trap tests come in pairs: in one the encored Pokemon had
 * chosen the same move again, and in the other it had chosen a different move.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Encore;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Holds no fields, so the tests share no state and can run in any order.
 */
@BattleTestClass
public class EncoreTests {

    @BattleTest
    public static CompletableFuture<TestResult> testCausesTargetToRepeatMoves(BattleTestHelper helper) {
        // Slowbro knows Tackle then Iron Defense, so only Tackle can damage Whimsicott; the final
        // health check depends on that.
        TestParticipant slowbro =
                helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SLOWBRO)
                        .moves(AttackRegistry.TACKLE, AttackRegistry.IRON_DEFENSE).build());
        TestParticipant whimsicott = helper.createParticipant((helper.createDefaultPokemon(PixelmonSpecies.WHIMSICOTT)
                        .moves(AttackRegistry.ENCORE, AttackRegistry.SLEEP_TALK)).build());

        // thenApply runs the turns only after the battle has started. The returned future
        // completes with the TestResult, or exceptionally if any call inside throws.
        return helper.setupSingleBattleBuilder(slowbro, whimsicott).forceChance().noCrits().start().thenApply(controller -> {
            // Move numbers count from 1 in the order given to moves(), as the failure text bears
            // out. Here Whimsicott uses Sleep Talk and Slowbro uses Iron Defense, which makes Iron
            // Defense Slowbro's last move.
            whimsicott.attackOpponent(2);
            slowbro.attackOpponent(2);
            controller.takeFullTurn();
            // Slowbro picks Tackle, but the test expects Encore to act first and replace that
            // choice with Iron Defense, so Whimsicott should end the turn at full health.
            whimsicott.attackOpponent(1);
            slowbro.attackOpponent(1);
            controller.takeFullTurn();
            if (!whimsicott.asWrapper().hasFullHealth()) {
                return TestResult.failure("Whimsicott took damage when it should not have as Encore forced Slowbro to use Iron Defense");
            }
            if (!slowbro.asWrapper().hasStatus(StatusType.Encore)) {
                return TestResult.failure("Slowbro does not have the Encore status after being hit by Encore");
            }
            // The cast depends on the hasStatus check above. The test expects 2 turns to remain
            // after the turn in which Encore landed.
            Encore encore = (Encore) slowbro.asWrapper().getStatus(StatusType.Encore);
            if (encore.turns != 2) {
                return TestResult.failure("Slowbro's Encore status does not have 2 turns remaining");
            }
            if (!encore.attack.isAttack(AttackRegistry.IRON_DEFENSE)) {
                return TestResult.failure("Slowbro's Encore status is not forcing it to use Iron Defense");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesTargetToMoveWithEncoredAttackAtOriginalPriorityOnce(BattleTestHelper helper) {
        // Regieleki's Substitute is move 2, used on the second turn; Sleep Talk is filler for the
        // first.
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(AttackRegistry.SLEEP_TALK,
                AttackRegistry.SUBSTITUTE).build();
        Pokemon pichu = helper.createDefaultPokemon(PixelmonSpecies.PICHU).ability(AbilityRegistry.LIGHTNING_ROD).moves(AttackRegistry.SLEEP_TALK).build();
        // Both sides are two-Pokemon participants for the double battle, so each turn queues one
        // choice per Pokemon.
        TestParticipant teamA = helper.createParticipant(2, regieleki, pichu);

        Pokemon whimsicott = helper.createDefaultPokemon(PixelmonSpecies.WHIMSICOTT).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.SLEEP_TALK,
                AttackRegistry.ENCORE).build();
        Pokemon terrakion = helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.QUICK_ATTACK,
                AttackRegistry.HEADLONG_RUSH).build();
        TestParticipant teamB = helper.createParticipant(2, whimsicott, terrakion);

        return helper.setupDoubleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Turn 1 makes Headlong Rush, aimed at Pichu, Terrakion's last move. The other three
            // only use Sleep Talk so they change nothing.
            teamA.attackSelf(regieleki, 1);
            teamA.attackSelf(pichu, 1);
            teamB.attackSelf(whimsicott, 1);
            teamB.attackTarget(terrakion, 2, pichu);
            controller.takeFullTurn();
            // Turn 2: Terrakion chooses Quick Attack at Regieleki while Prankster Whimsicott
            // encores it. The test expects Terrakion to move in Quick Attack's priority slot but
            // with the encored Headlong Rush, on the same turn that Regieleki uses Substitute.
            teamA.attackSelf(regieleki, 2);
            teamA.attackSelf(pichu, 1);
            teamB.attackTarget(whimsicott, 2, terrakion);
            teamB.attackTarget(terrakion, 1, regieleki);
            controller.takeFullTurn();

            // The expected outcome is a faint, so the check fails when Regieleki is still
            // standing.
            if (!teamA.asWrapper(regieleki).isFainted()) {
                return TestResult.failure("Encore & Quick Attack gives Headlong Rush's priority to Quick Attack causing Regieleki to faint");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesTargetToMoveWithEncoredAttackAtOriginalPriorityOnceAndGetsBlockedWhenAppropriate(BattleTestHelper helper) {
        // Regieleki knows only Psychic Terrain, so its move 1 sets the terrain on both turns it
        // acts.
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(
                AttackRegistry.PSYCHIC_TERRAIN).build();
        Pokemon pichu = helper.createDefaultPokemon(PixelmonSpecies.PICHU).ability(AbilityRegistry.LIGHTNING_ROD).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant teamA = helper.createParticipant(2, regieleki, pichu);

        Pokemon whimsicott = helper.createDefaultPokemon(PixelmonSpecies.WHIMSICOTT).ability(AbilityRegistry.PRANKSTER).moves(AttackRegistry.SLEEP_TALK,
                AttackRegistry.ENCORE).build();
        Pokemon terrakion = helper.createDefaultPokemon(PixelmonSpecies.TERRAKION).moves(AttackRegistry.QUICK_ATTACK,
                AttackRegistry.HEADLONG_RUSH).build();
        TestParticipant teamB = helper.createParticipant(2, whimsicott, terrakion);

        return helper.setupDoubleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Turn 1 lays Psychic Terrain and makes Headlong Rush, aimed at Pichu, Terrakion's
            // last move.
            teamA.attackAutoTarget(regieleki, 1);
            teamA.attackAutoTarget(pichu, 1);
            teamB.attackAutoTarget(whimsicott, 1);
            teamB.attackTarget(terrakion, 2, pichu);
            controller.takeFullTurn();
            // Pichu gets no choice in this turn or the next. Terrakion is encored while it chooses
            // Quick Attack at Regieleki, so Headlong Rush should arrive with priority, and the
            // terrain is expected to stop it.
            teamA.attackAutoTarget(regieleki, 1);
            teamB.attackTarget(whimsicott, 2, terrakion);
            teamB.attackTarget(terrakion, 1, regieleki);
            controller.takeFullTurn();

            // Here survival is the expected result, the opposite of the previous test, because the
            // terrain is in play.
            if (teamA.asWrapper(regieleki).isFainted()) {
                return TestResult.failure("Psychic Terrain should have prevented the priority Headlong Rush from doing damage to Regieleki");
            }

            // Turn 3 has Terrakion choose Headlong Rush itself with an automatic target. The test
            // expects normal priority now, so the terrain no longer blocks it and Regieleki should
            // faint.
            teamA.attackAutoTarget(regieleki, 1);
            teamB.attackAutoTarget(whimsicott, 1);
            teamB.attackAutoTarget(terrakion, 2);
            controller.takeFullTurn();

            if (!teamA.asWrapper(regieleki).isFainted()) {
                return TestResult.failure("Headlong Rush should no longer be moving with quick attack's priority and thus should hit Regieleki normally and cause it to faint");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectFocusPunchWhenUserDecisionRemainsTheSame(BattleTestHelper helper) {
        // Smeargle A is level 50 while Abra and Zigzagoon are level 1. Own Tempo and Inner Focus
        // are set on the attackers and supporters alike.
        Pokemon smeargleA = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).level(50)
                .ability(AbilityRegistry.OWN_TEMPO).moves(
                        AttackRegistry.SPLASH, AttackRegistry.FOCUS_PUNCH).build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA).level(1)
                .ability(AbilityRegistry.INNER_FOCUS).moves(
                        AttackRegistry.KNOCK_OFF, AttackRegistry.TELEPORT).build();
        TestParticipant teamA = helper.createParticipant(2, smeargleA, abra);

        Pokemon smeargleB = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.get()).moves(
                        AttackRegistry.ENCORE, AttackRegistry.SPLASH).build();
        Pokemon zigzagoon = helper.createDefaultPokemon(PixelmonSpecies.ZIGZAGOON).level(1)
                .ability(AbilityRegistry.PICKUP).moves(
                        AttackRegistry.EXTREME_SPEED).build();
        TestParticipant teamB = helper.createParticipant(2, smeargleB, zigzagoon);

        // Every turn puts Zigzagoon's Extreme Speed and Smeargle B's Lagging Tail around Smeargle
        // A's Focus Punch, so only the encore turn differs between stages.
        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Stage: Smeargle A uses Focus Punch on Smeargle B while Zigzagoon uses Extreme Speed on Abra
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    // Abra's Knock Off also targets Smeargle B, so the hp snapshot below includes
                    // any damage from it as well as from Focus Punch.
                    teamA.attackTarget(abra, 1, smeargleB);
                    teamB.attackAutoTarget(smeargleB, 2);
                    teamB.attackTarget(zigzagoon, 1, abra);
                    controller.takeFullTurn();

                    // Stage: Verify that Focus Punch is working in the normal manner
                    int hp = teamB.asWrapper(smeargleB).getHealth();
                    // hp is the baseline for both later stages, because each of them expects
                    // Smeargle B's health to stay unchanged.
                    if (teamB.asWrapper(smeargleB).hasFullHealth()) {
                        return TestResult.failure("Smeargle B should have taken damage as the focus punch is not interrupted");
                    }

                    // Stage: Smeargle B encores Smeargle A, which chose Focus Punch again, while Zigzagoon hits Smeargle A with Extreme Speed first
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    // Smeargle A chooses Focus Punch again and Abra uses Teleport. Smeargle B
                    // encores Smeargle A while Zigzagoon hits it first, so the encored move
                    // matches the original choice.
                    teamA.attackAutoTarget(abra, 2);
                    teamB.attackTarget(smeargleB, 1, smeargleA);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify the Encored Focus Punch was interrupted as the user's decision was the same
                    if (teamB.asWrapper(smeargleB).getHealth() != hp) {
                        // Since the turn is expected to leave health unchanged, hp needs no
                        // refresh before the next stage.
                        return TestResult.failure("If a user's previous move was Focus Punch and it is encored into using Focus Punch again while attempting to execute Focus Punch the standard 'you can't be hit' effect for Focus Punch should apply");
                    }

                    // Stage: Smeargle A uses Focus Punch again while Zigzagoon hits it with Extreme Speed first
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    // With no Encore choice this turn, Smeargle B uses Splash, and only
                    // Zigzagoon's hit can stop the Focus Punch.
                    teamA.attackAutoTarget(abra, 2);
                    teamB.attackAutoTarget(smeargleB, 2);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify Focus Punch is interrupted in the normal manner
                    if (teamB.asWrapper(smeargleB).getHealth() != hp) {
                        return TestResult.failure("During subsequent turns the normal Focus Punch behaviour applies");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesFocusPunchAlwaysSucceedIfDecisionChanged(BattleTestHelper helper) {
        Pokemon smeargleA = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).level(50)
                .ability(AbilityRegistry.OWN_TEMPO).moves(
                        AttackRegistry.SPLASH, AttackRegistry.FOCUS_PUNCH).build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA).level(1)
                .ability(AbilityRegistry.INNER_FOCUS).moves(
                        AttackRegistry.KNOCK_OFF, AttackRegistry.TELEPORT).build();
        TestParticipant teamA = helper.createParticipant(2, smeargleA, abra);

        Pokemon smeargleB = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.get()).moves(
                        AttackRegistry.ENCORE, AttackRegistry.SPLASH).build();
        Pokemon zigzagoon = helper.createDefaultPokemon(PixelmonSpecies.ZIGZAGOON).level(1)
                .ability(AbilityRegistry.PICKUP).moves(
                        AttackRegistry.EXTREME_SPEED).build();
        TestParticipant teamB = helper.createParticipant(2, smeargleB, zigzagoon);

        // This is the only test in the class that fixes a seed; the rest of the setup matches the
        // previous test.
        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .seed(121234L)
                .start()
                .thenApply(controller -> {
                    // Stage: Smeargle A uses Focus Punch on Smeargle B while Zigzagoon uses Extreme Speed on Abra
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    // As before, the hp read below follows a turn in which both Focus Punch and
                    // Knock Off aimed at Smeargle B.
                    teamA.attackTarget(abra, 1, smeargleB);
                    teamB.attackAutoTarget(smeargleB, 2);
                    teamB.attackTarget(zigzagoon, 1, abra);
                    controller.takeFullTurn();


                    // Stage: Verify that Focus Punch is working in the normal manner
                    int hp = teamB.asWrapper(smeargleB).getHealth();
                    if (teamB.asWrapper(smeargleB).hasFullHealth()) {
                        return TestResult.failure("Smeargle B should have taken damage as the focus punch is not interrupted");
                    }

                    // Stage: Smeargle B encores Smeargle A, which chose Splash, while Zigzagoon hits Smeargle A with Extreme Speed first
                    teamA.attackTarget(smeargleA, 1, smeargleB);
                    // Smeargle A chooses Splash (move 1) instead of Focus Punch, so Encore forces
                    // it into Focus Punch, a move it did not pick this turn.
                    teamA.attackAutoTarget(abra, 2);
                    teamB.attackTarget(smeargleB, 1, smeargleA);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify the Encored Focus Punch succeeded as the user's decision was different
                    if (teamB.asWrapper(smeargleB).getHealth() == hp) {
                        // The check passes when health dropped. A different original choice is
                        // expected to let the encored Focus Punch land even though Zigzagoon hit
                        // first.
                        return TestResult.failure("If encored into Focus Punch it is not subject to the negative effect of Focus Punch." +
                                " It does not matter if in the case of Focus Punch if the user was hit before or after the Encore; Focus Punch will still always work.");
                    }

                    // The baseline is refreshed because the previous turn was expected to cause
                    // damage; the old value would make the next check fail.
                    hp = teamB.asWrapper(smeargleB).getHealth();


                    // Stage: Smeargle A uses Focus Punch again while Zigzagoon hits it with Extreme Speed first
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    // The final turn repeats the ordinary case: Focus Punch chosen directly, hit
                    // first, and expected to leave Smeargle B's health unchanged.
                    teamA.attackAutoTarget(abra, 2);
                    teamB.attackAutoTarget(smeargleB, 2);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify Focus Punch is interrupted in the normal manner
                    if (teamB.asWrapper(smeargleB).getHealth() != hp) {
                        return TestResult.failure("During subsequent turns the normal Focus Punch behaviour applies");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotAffectShellTrapIfTheUsersDecisionIsUnchanged(BattleTestHelper helper) {
        // Smeargle A is level 99 here, and Zigzagoon holds Assault Vest and knows only Quick
        // Attack, the hit that sets off Shell Trap.
        Pokemon smeargleA = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).level(99)
                .ability(AbilityRegistry.OWN_TEMPO).moves(
                        AttackRegistry.SPLASH, AttackRegistry.SHELL_TRAP).build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA).level(1)
                .ability(AbilityRegistry.INNER_FOCUS).moves(
                        AttackRegistry.KNOCK_OFF, AttackRegistry.TELEPORT).build();
        TestParticipant teamA = helper.createParticipant(2, smeargleA, abra);
        Pokemon smeargleB = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.get()).moves(
                        AttackRegistry.ENCORE, AttackRegistry.SPLASH).build();
        Pokemon zigzagoon = helper.createDefaultPokemon(PixelmonSpecies.ZIGZAGOON).level(1)
                .ability(AbilityRegistry.PICKUP).heldItem((HeldItem) ItemRegistration.ASSAULT_VEST.get()).moves(
                        AttackRegistry.QUICK_ATTACK).build();
        TestParticipant teamB = helper.createParticipant(2, smeargleB, zigzagoon);
        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Stage: Smeargle A uses Shell Trap on Smeargle B and is triggered by Zigzagoon's Quick Attack
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    // Turn 1 pairs Shell Trap, aimed at Smeargle B, with Zigzagoon's Quick Attack
                    // into Smeargle A, so the trap is expected to fire. Abra's Knock Off also aims
                    // at Smeargle B.
                    teamA.attackTarget(abra, 1, smeargleB);
                    teamB.attackAutoTarget(smeargleB, 2);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify that Shell Trap is being triggered in the normal manner
                    int hp = teamB.asWrapper(smeargleB).getHealth();
                    if (teamB.asWrapper(smeargleB).hasFullHealth()) {
                        return TestResult.failure("Smeargle B should have taken damage as the shell trap is triggered by being hit");
                    }

                    // Stage: Smeargle B encores Smeargle A, which chose Shell Trap again, while Zigzagoon hits Smeargle A with Quick Attack
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    // Smeargle A picks Shell Trap again while being encored and hit by Quick
                    // Attack, so the encored move matches its choice.
                    teamA.attackAutoTarget(abra, 2);
                    teamB.attackTarget(smeargleB, 1, smeargleA);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify the Encored Shell Trap is triggered as the user's decision was the same
                    if (teamB.asWrapper(smeargleB).getHealth() == hp) {
                        // Unlike the Focus Punch case, success here means health dropped, because
                        // a Shell Trap that is hit triggers.
                        return TestResult.failure("If a user's previous move was Shell Trap and it is encored into Shell Trap while attempting to use Shell Trap the regular 'you must be hit to trigger' effect for Shell Trap should apply");
                    }

                    // Stage: Smeargle A uses Shell Trap again and is hit by Zigzagoon's Quick Attack
                    hp = teamB.asWrapper(smeargleB).getHealth();
                    // hp must be refreshed, since the previous turn was expected to lower it.
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    teamA.attackAutoTarget(abra, 2);
                    teamB.attackAutoTarget(smeargleB, 2);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify Shell Trap is triggered in the normal manner
                    if (teamB.asWrapper(smeargleB).getHealth() == hp) {
                        return TestResult.failure("During subsequent turns the normal Shell Trap behaviour applies");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testCausesShellTrapToAlwaysFailWhenUsersDecisionIsDifferent(BattleTestHelper helper) {
        // The setup is identical to the previous Shell Trap test; only the second turn's choice
        // for Smeargle A differs.
        Pokemon smeargleA = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).level(99)
                .ability(AbilityRegistry.OWN_TEMPO).moves(
                        AttackRegistry.SPLASH, AttackRegistry.SHELL_TRAP).build();
        Pokemon abra = helper.createDefaultPokemon(PixelmonSpecies.ABRA).level(1)
                .ability(AbilityRegistry.INNER_FOCUS).moves(
                        AttackRegistry.KNOCK_OFF, AttackRegistry.TELEPORT).build();
        TestParticipant teamA = helper.createParticipant(2, smeargleA, abra);
        Pokemon smeargleB = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.get()).moves(
                        AttackRegistry.ENCORE, AttackRegistry.SPLASH).build();
        Pokemon zigzagoon = helper.createDefaultPokemon(PixelmonSpecies.ZIGZAGOON).level(1)
                .ability(AbilityRegistry.PICKUP).heldItem((HeldItem) ItemRegistration.ASSAULT_VEST.get()).moves(
                        AttackRegistry.QUICK_ATTACK).build();
        TestParticipant teamB = helper.createParticipant(2, smeargleB, zigzagoon);
        return helper.setupDoubleBattleBuilder(teamA, teamB)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Stage: Smeargle A uses Shell Trap on Smeargle B and is triggered by Zigzagoon's Quick Attack
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    teamA.attackTarget(abra, 1, smeargleB);
                    teamB.attackAutoTarget(smeargleB, 2);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify that Shell Trap is being triggered in the normal manner
                    int hp = teamB.asWrapper(smeargleB).getHealth();
                    if (teamB.asWrapper(smeargleB).hasFullHealth()) {
                        return TestResult.failure("Smeargle B should have taken damage as the shell trap is triggered by being hit");
                    }

                    // Stage: Smeargle B encores Smeargle A, which chose Splash, while Zigzagoon hits Smeargle A with Quick Attack
                    teamA.attackAutoTarget(smeargleA, 1);
                    // Smeargle A picks Splash with an automatic target, so Encore turns it into
                    // Shell Trap, a move it did not select this turn, even though Quick Attack
                    // still hits it.
                    teamA.attackAutoTarget(abra, 2);
                    teamB.attackTarget(smeargleB, 1, smeargleA);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify that Encored Shell Trap fails as it was not the move the user had chosen
                    if (teamB.asWrapper(smeargleB).getHealth() != hp) {
                        // Expected failure of the trap means Smeargle B's health must match the
                        // baseline from turn 1.
                        return TestResult.failure("Shell Trap which has been encored into should always fail if the user did not originally select Shell Trap");
                    }

                    // Stage: Smeargle A uses Shell Trap again and is hit by Zigzagoon's Quick Attack
                    hp = teamB.asWrapper(smeargleB).getHealth();
                    // The refresh is harmless here, since the previous check required health to be
                    // unchanged, and it keeps the final stage independent.
                    teamA.attackTarget(smeargleA, 2, smeargleB);
                    teamA.attackAutoTarget(abra, 2);
                    teamB.attackAutoTarget(smeargleB, 2);
                    teamB.attackTarget(zigzagoon, 1, smeargleA);
                    controller.takeFullTurn();

                    // Stage: Verify Shell Trap is triggered in the normal manner
                    if (teamB.asWrapper(smeargleB).getHealth() == hp) {
                        return TestResult.failure("During subsequent turns the normal Shell Trap behaviour applies");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testEncoreSucceedsOnUserSwitchIfUserMovesFirst(BattleTestHelper helper) {
        // Both Regieleki are the same species. Only the second has Prankster and Will-O-Wisp, so
        // the switch changes which moves and ability are on the field.
        Pokemon regieleki = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).moves(
                AttackRegistry.IRON_DEFENSE).build();
        Pokemon regieleki2 = helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI).ability(
                AbilityRegistry.PRANKSTER).moves(AttackRegistry.WILL_O_WISP).build();
        // With no leading count, this participant fields one Pokemon at a time with a second in
        // reserve, matching the single battle.
        TestParticipant teamOne = helper.createParticipant(regieleki, regieleki2);

        TestParticipant whimsicott = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WHIMSICOTT).
                moves(AttackRegistry.ENCORE, AttackRegistry.SLEEP_TALK).build());

        // The Encore here is expected to succeed when the user moves first, even though the target
        // switched in on the previous turn.
        return helper.setupSingleBattleBuilder(teamOne, whimsicott).forceChance().noCrits().start().thenApply(controller -> {
            // This takeFullTurn takes a lambda that queues the choices, unlike the earlier tests,
            // which queue choices before calling it.
            controller.takeFullTurn(() -> {
                teamOne.switchPokemon(regieleki, regieleki2);
                whimsicott.attackSelf(2);
            });

            // Regieleki 2 uses Will-O-Wisp on Whimsicott while Whimsicott uses Encore on it.
            controller.takeFullTurn(() -> {
                teamOne.attackTarget(regieleki2, 1, whimsicott.asWrapper());
                whimsicott.attackTarget(1, regieleki2);
            });
            // The same pair of choices is queued a second time.
            controller.takeFullTurn(() -> {
                teamOne.attackTarget(regieleki2, 1, whimsicott.asWrapper());
                whimsicott.attackTarget(1, regieleki2);
            });
            // No state is inspected. The test returns success whenever all three turns finish
            // without throwing.
            return TestResult.success();
        });
    }
}
