/*
 * Samples the tactical AI's move choice many times against a target that Toxic cannot affect and
 * fails on the first sample that picks Toxic. Both tests give Salamence Tackle and Toxic, start a
 * single battle with forceChance, noCrits and GEN_MODE None, then call getNextMove directly on the
 * attacker's AI instead of taking a turn, so the battle state stays as set up across every sample.
 * The first test relies on the target being Registeel; the second puts a Burn on Snorlax before
 * sampling.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ai;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Tests for poison-status move selection in the tactical AI.
 */
@BattleTestClass
public class PoisonAITests {
    /**
     * Number of getNextMove calls per test; with 50, a Toxic pick on any single call fails the
     * test, which catches a choice that only shows up on some calls if selection varies between
     * calls.
     */
    private static final int MOVE_DECISION_SAMPLES = 50;

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotUseToxicOnSteelType(BattleTestHelper helper) {
        // Steel types can't be poisoned, so the AI should never pick Toxic against one
        Pokemon toxicUser = helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE)
                .moves(AttackRegistry.TACKLE, AttackRegistry.TOXIC)
                .build();
        Pokemon steelTarget = helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(toxicUser);
        player1.setBattleAI(BattleAI.getTacticalAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(steelTarget);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    PixelmonWrapper wrapper = player1.asWrapper();
                    // Reads back the AI that was assigned to the attacker before the battle
                    // started, so sampling uses the tactical AI and not a default one.
                    BattleAI ai = wrapper.getBattleAI().value();
                    for (int i = 0; i < MOVE_DECISION_SAMPLES; i++) {
                        MoveChoice choice = ai.getNextMove(wrapper);
                        // The null check and isAttack come before reading choice.attack, so a null
                        // result or a non-attack choice is skipped rather than dereferenced.
                        if (choice != null && choice.isAttack() && choice.attack.isAttack(AttackRegistry.TOXIC)) {
                            return TestResult.failure("AI picked Toxic on a steel type, it cant be poisoned.");
                        }
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotUseToxicOnStatusedTarget(BattleTestHelper helper) {
        // toxic should fail on anything already statused, so the AI shouldnt bother
        Pokemon toxicUser = helper.createDefaultPokemon(PixelmonSpecies.SALAMENCE)
                .moves(AttackRegistry.TACKLE, AttackRegistry.TOXIC)
                .build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(toxicUser);
        player1.setBattleAI(BattleAI.getTacticalAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(target);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    // The burn is applied after start so it is already on the target when sampling
                    // begins; player1's wrapper is passed as the source of the status.
                    player2.asWrapper().addStatus(new Burn(), player1.asWrapper());
                    // Verifies the setup took effect, otherwise the loop would sample against an
                    // unstatused target and could pass or fail for the wrong reason.
                    if (!player2.asWrapper().hasStatus(StatusType.Burn)) {
                        return TestResult.failure("setup didnt burn the target");
                    }
                    PixelmonWrapper wrapper = player1.asWrapper();
                    BattleAI ai = wrapper.getBattleAI().value();
                    // Same sampling as the steel test: up to 50 calls, returning on the first
                    // Toxic pick and passing only if none of them chose it.
                    for (int i = 0; i < MOVE_DECISION_SAMPLES; i++) {
                        MoveChoice choice = ai.getNextMove(wrapper);
                        if (choice != null && choice.isAttack() && choice.attack.isAttack(AttackRegistry.TOXIC)) {
                            return TestResult.failure("AI picked Toxic on an already statused mon, it cant land.");
                        }
                    }
                    return TestResult.success();
                });
    }
}
