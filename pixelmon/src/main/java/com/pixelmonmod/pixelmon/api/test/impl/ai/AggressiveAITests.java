/*
 * Checks which move the aggressive battle AI picks in a single battle by running one scripted turn
 * and reading the move the attacker last used. Each test builds an attacker with two moves and a
 * target that only knows Sleep Talk, assigns the aggressive AI to the attacker, then starts a
 * battle with forceChance, noCrits and GEN_MODE set to None. After the start future completes, one
 * full turn is taken with only the opponent's action passed in, and the attacker's lastAttack is
 * compared with the expected move. Failures come back as TestResult values carrying a message, not
 * as exceptions.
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
public class AggressiveAITests {

    /**
     * Gives Stoutland Tackle and Take Down and passes only if Take Down was used; the method name
     * ties this to base power, so the test fails if the AI ranks the two moves the other way.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUsesStrongestBasePowerMove(BattleTestHelper helper) {
        Pokemon stoutland = helper.createDefaultPokemon(PixelmonSpecies.STOUTLAND)
                .moves(AttackRegistry.TACKLE, AttackRegistry.TAKE_DOWN)
                .build();
        Pokemon quagsire = helper.createDefaultPokemon(PixelmonSpecies.QUAGSIRE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(stoutland);
        // The AI is built from the running server's registry access, so these tests need a live
        // server, since getCurrentServer gives null without one and this line would throw; setting
        // it before start puts it in place for the first turn.
        player1.setBattleAI(BattleAI.getAggressiveAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(quagsire);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    // Only the opponent's action is supplied here, so the attacker's move this
                    // turn is left to the AI set above, and the checks below read it after the
                    // turn has run.
                    controller.takeFullTurn(player2::attackAuto);
                    // Checked first so that a turn with no move gives its own message instead of a
                    // NullPointerException from isAttack below.
                    if (player1.asWrapper().lastAttack == null) {
                        return TestResult.failure("The Aggressive AI did not attack.");
                    }
                    if (!player1.asWrapper().lastAttack.isAttack(AttackRegistry.TAKE_DOWN)) {
                        return TestResult.failure("The Aggressive AI Stoutland should have used Take Down.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Pairs Baby-Doll Eyes with Tackle; per the method name this is a status move against a
     * damaging one, and the test passes only if the damaging Tackle was chosen.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUsesDamagingMoveVsStatusMove(BattleTestHelper helper) {
        Pokemon stoutland = helper.createDefaultPokemon(PixelmonSpecies.STOUTLAND)
                .moves(AttackRegistry.BABY_DOLL_EYES, AttackRegistry.TACKLE)
                .build();
        Pokemon quagsire = helper.createDefaultPokemon(PixelmonSpecies.QUAGSIRE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(stoutland);
        player1.setBattleAI(BattleAI.getAggressiveAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(quagsire);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(player2::attackAuto);
                    if (player1.asWrapper().lastAttack == null) {
                        return TestResult.failure("The Aggressive AI did not attack.");
                    }
                    if (!player1.asWrapper().lastAttack.isAttack(AttackRegistry.TACKLE)) {
                        return TestResult.failure("The Aggressive AI Stoutland should have used Tackle.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Offers Final Gambit next to Scratch and expects Scratch; going by the method name, picking
     * Final Gambit counts as the AI knocking out its own Zangoose.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotSelfKO(BattleTestHelper helper) {
        Pokemon zangoose = helper.createDefaultPokemon(PixelmonSpecies.ZANGOOSE)
                .moves(AttackRegistry.FINAL_GAMBIT, AttackRegistry.SCRATCH)
                .build();
        Pokemon quagsire = helper.createDefaultPokemon(PixelmonSpecies.QUAGSIRE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(zangoose);
        player1.setBattleAI(BattleAI.getAggressiveAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(quagsire);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(player2::attackAuto);
                    if (player1.asWrapper().lastAttack == null) {
                        return TestResult.failure("The Aggressive AI did not attack.");
                    }
                    if (!player1.asWrapper().lastAttack.isAttack(AttackRegistry.SCRATCH)) {
                        return TestResult.failure("The Aggressive AI Zangoose should have used Scratch.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Expects Metal Claw over Slash, so as the method name puts it, the AI has to weigh the damage
     * each move would do to this target rather than base power alone.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testUsesLowerBasePowerForMoreDamage(BattleTestHelper helper) {
        Pokemon zangoose = helper.createDefaultPokemon(PixelmonSpecies.ZANGOOSE)
                .moves(AttackRegistry.SLASH, AttackRegistry.METAL_CLAW)
                .build();
        // The target species is what makes the lower-power move the better pick here, so changing
        // it changes what this test proves.
        Pokemon stonjourner = helper.createDefaultPokemon(PixelmonSpecies.STONJOURNER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(zangoose);
        player1.setBattleAI(BattleAI.getAggressiveAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
        TestParticipant player2 = helper.createParticipant(stonjourner);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.None)
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(player2::attackAuto);
                    if (player1.asWrapper().lastAttack == null) {
                        return TestResult.failure("The Aggressive AI did not attack.");
                    }
                    if (!player1.asWrapper().lastAttack.isAttack(AttackRegistry.METAL_CLAW)) {
                        return TestResult.failure("The Aggressive AI Zangoose should have used Metal Claw.");
                    }
                    return TestResult.success();
                });
    }
}
