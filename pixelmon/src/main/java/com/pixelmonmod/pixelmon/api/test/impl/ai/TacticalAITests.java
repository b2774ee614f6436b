/*
 * Checks how the tactical battle AI breaks ties between two usable moves by running one turn and
 * reading the attacker's lastAttack. Each test assigns the tactical AI to the attacker, starts a
 * single battle with forceChance, noCrits and GEN_MODE None, takes a full turn with only the
 * opponent's action supplied, and fails if no move was used or the used move is not the expected
 * one.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;

import java.util.concurrent.CompletableFuture;

import net.neoforged.neoforge.server.ServerLifecycleHooks;

@BattleTestClass
public class TacticalAITests {

    /**
     * Passes only when Veluza used Aqua Jet rather than Liquidation; the opposing side holds both
     * Numel and Magikarp so that the turn can include a switch.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUsesPositivePriorityMoveWhenTwoMovesKO(BattleTestHelper helper) {
        Pokemon veluza = helper.createDefaultPokemon(PixelmonSpecies.VELUZA)
                .moves(AttackRegistry.LIQUIDATION, AttackRegistry.AQUA_JET)
                .build();
        // When both moves can KO, the positive priority move (Aqua Jet) should be preferred
        Pokemon numel = helper.createDefaultPokemon(PixelmonSpecies.NUMEL)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant player1 = helper.createParticipant(veluza);
        player1.setBattleAI(BattleAI.getTacticalAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        // Numel and Magikarp share one participant, which gives the switchPokemon call below a
        // second creature to work with.
        TestParticipant player2 = helper.createParticipant(numel, magikarp);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    // The opponent's action calls attackAuto and then switchPokemon with Numel and
                    // Magikarp in one turn; the AI's choice is judged only through player1's
                    // lastAttack once the turn is over.
                    controller.takeFullTurn(() -> {
                        player2.attackAuto();
                        player2.switchPokemon(numel, magikarp);
                    });
                    if (player1.asWrapper().lastAttack == null) {
                        return TestResult.failure("The Tactical AI did not attack.");
                    }
                    if (!player1.asWrapper().lastAttack.isAttack(AttackRegistry.AQUA_JET)) {
                        return TestResult.failure("The Tactical AI Veluza should have used Aqua Jet.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Dedenne knows Thunder Wave and Nuzzle; going by the method name both have the same effect,
     * and the test passes only when the damaging Nuzzle was used.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUsesDamagingMoveIfTwoMovesHaveSameEffect(BattleTestHelper helper) {
        Pokemon dedenne = helper.createDefaultPokemon(PixelmonSpecies.DEDENNE)
                .moves(AttackRegistry.THUNDER_WAVE, AttackRegistry.NUZZLE)
                .build();
        Pokemon wailmer = helper.createDefaultPokemon(PixelmonSpecies.WAILMER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(dedenne);
        player1.setBattleAI(BattleAI.getTacticalAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(wailmer);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    // The turn runs once with the target only knowing Sleep Talk, as in the other
                    // tests, and player1's move comes from the tactical AI set before start.
                    controller.takeFullTurn(player2::attackAuto);
                    // Null is checked before isAttack so that a turn without a move reports its
                    // own failure message instead of throwing.
                    if (player1.asWrapper().lastAttack == null) {
                        return TestResult.failure("The Tactical AI did not attack.");
                    }
                    if (!player1.asWrapper().lastAttack.isAttack(AttackRegistry.NUZZLE)) {
                        return TestResult.failure("The Tactical AI Dedenne should have used Nuzzle.");
                    }
                    return TestResult.success();
                });
    }
}
