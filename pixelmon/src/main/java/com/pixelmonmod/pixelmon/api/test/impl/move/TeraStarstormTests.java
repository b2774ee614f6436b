/*
 * Checks Tera Starstorm's category and targeting in single and double battles. The first two tests
 * repeat the Tera Blast category cases for a Terapagos with 252 Attack EVs and a Stellar tera
 * type, one terastallizing and one not. In the double-battle tests the attacker names Regirock as
 * its chosen target. They then compare the full-health state of all three other Pokemon to tell
 * whether the move spread to both foes or stayed on one. Each test runs one full turn under
 * forceChance and noCrits and returns the first failing check of its if-else chain, or success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TeraStarstormTests {

    /**
     * Besides terastallization and category, this test also requires the Pokemon to hold the
     * Stellar type after terastallizing, so a Physical result alone does not pass.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHigherAttackMakesMovePhysicalWhileTerastallized(BattleTestHelper helper) {
        TestParticipant terapagos = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .moves(AttackRegistry.TERA_STARSTORM)
                .ev(BattleStatsType.ATTACK, 252)
                .teraType(Type.STELLAR)
                .build());
        TestParticipant regirock = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIROCK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        // The whole chain returns one future whose value is the TestResult built after the single
        // turn.
        return helper.setupSingleBattleBuilder(terapagos, regirock).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                terapagos.terastallize();
                terapagos.attackAuto();
                regirock.attackAuto();
            });

            if (!terapagos.asWrapper().isTerastallized()) {
                return TestResult.failure("The Terapagos is not terastallized.");
            } else if (!terapagos.asWrapper().hasType(Type.STELLAR)) {
                return TestResult.failure("The Terapagos is not Stellar typed.");
            } else if (terapagos.asWrapper().lastAttack.getAttackCategory() != AttackCategory.PHYSICAL) {
                return TestResult.failure("The Terapagos's attack was not Physical.");
            } else {
                return TestResult.success();
            }
        });
    }

    /**
     * terastallize is not called in this turn, so the Special category is expected even with 252
     * Attack EVs.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHigherAttackLeavesMoveSpecialWhileNotTerastallized(BattleTestHelper helper) {
        TestParticipant terapagos = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .moves(AttackRegistry.TERA_STARSTORM)
                .ev(BattleStatsType.ATTACK, 252)
                .teraType(Type.STELLAR)
                .build());
        TestParticipant regirock = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIROCK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupSingleBattleBuilder(terapagos, regirock).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                terapagos.attackAuto();
                regirock.attackAuto();
            });

            if (terapagos.asWrapper().isTerastallized()) {
                return TestResult.failure("The Terapagos is terastallized.");
            } else if (terapagos.asWrapper().lastAttack.getAttackCategory() != AttackCategory.SPECIAL) {
                return TestResult.failure("The Terapagos's attack was not Special.");
            } else {
                return TestResult.success();
            }
        });
    }

    /**
     * A Terapagos with a Stellar tera type is paired with a level 1 Magikarp ally against Regirock
     * and Registeel, and both foes are limited to Sleep Talk.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraStellarTargetsBothOpponents(BattleTestHelper helper) {

        // The Pokemon objects are kept so that their health can be read directly after the turn.
        // Wrappers are fetched through the participant by passing the same object.
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS).moves(AttackRegistry.TERA_STARSTORM).teraType(Type.STELLAR).build();
        Pokemon magikarp = helper.createMagikarp().level(1).build();
        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon registeel = helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).moves(AttackRegistry.SLEEP_TALK).build();

        // Each participant holds two Pokemon for the double battle, and the leading 2 is passed
        // alongside them.
        TestParticipant participant1 = helper.createParticipant(2, terapagos, magikarp);
        TestParticipant participant2 = helper.createParticipant(2, regirock, registeel);

        return helper.setupDoubleBattleBuilder(participant1, participant2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                participant1.terastallize(terapagos);
                // Only Regirock is named as the target, so if both foes lose health, the spread
                // comes from the move itself and not from the choice.
                participant1.attackTarget(terapagos, 1, regirock);
                participant1.attackAuto(magikarp);
                participant2.attackAuto(regirock);
                participant2.attackAuto(registeel);
            });

            if (!participant1.asWrapper(terapagos).isTerastallized()) {
                return TestResult.failure("The Terapagos is not terastallized.");
            } else if (!participant1.asWrapper(terapagos).hasType(Type.STELLAR)) {
                return TestResult.failure("The Terapagos is not Stellar typed.");
            } else if (regirock.hasFullHealth()) {
                return TestResult.failure("The Terapagos's attack did not hit Regirock.");
            } else if (registeel.hasFullHealth()) {
                return TestResult.failure("The Terapagos's attack did not hit Registeel.");
            } else if (!magikarp.hasFullHealth()) {
                return TestResult.failure("The Terapagos's attack should not have hit Magikarp.");
            } else {
                return TestResult.success();
            }
        });
    }

    /**
     * Incineroar gets the same Stellar tera type, move, ally, foes and turn as the Terapagos test.
     * Here, though, only the chosen target may be hit and the move must stay Special.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraStellarOnlyHasEffectsForStellarTerapagos(BattleTestHelper helper) {
        Pokemon incineroar = helper.createDefaultPokemon(PixelmonSpecies.INCINEROAR).moves(AttackRegistry.TERA_STARSTORM).teraType(Type.STELLAR).build();
        Pokemon magikarp = helper.createMagikarp().level(1).build();
        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon registeel = helper.createDefaultPokemon(PixelmonSpecies.REGISTEEL).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant participant1 = helper.createParticipant(2, incineroar, magikarp);
        TestParticipant participant2 = helper.createParticipant(2, regirock, registeel);

        return helper.setupDoubleBattleBuilder(participant1, participant2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                participant1.terastallize(incineroar);
                participant1.attackTarget(incineroar, 1, regirock);
                participant1.attackAuto(magikarp);
                participant2.attackAuto(regirock);
                participant2.attackAuto(registeel);
            });

            if (!participant1.asWrapper(incineroar).isTerastallized()) {
                return TestResult.failure("The Incineroar is not terastallized.");
            } else if (!participant1.asWrapper(incineroar).hasType(Type.STELLAR)) {
                return TestResult.failure("The Incineroar is not Stellar typed.");
            } else if (regirock.hasFullHealth()) {
                return TestResult.failure("The Incineroar's attack did not hit Regirock.");
            } else if (!registeel.hasFullHealth()) {
                return TestResult.failure("The Incineroar's attack should not have hit Registeel.");
            } else if (!magikarp.hasFullHealth()) {
                return TestResult.failure("The Incineroar's attack should not have hit Magikarp.");
            } else if (participant1.asWrapper(incineroar).lastAttack.getAttackCategory() != AttackCategory.SPECIAL) {
                return TestResult.failure("The Incineroar's attack was not Special.");
            } else {
                return TestResult.success();
            }
        });
    }
}
