/*
 * Checks how Tera Blast picks its category in single battles. Each test builds two participants
 * with the helper and starts a single battle with forceChance and noCrits. It then runs one full
 * turn whose choices are queued in a lambda, and reads the attacker's wrapper state left after
 * that turn. The checks form an if-else chain, so the first failing condition decides the returned
 * TestResult and later checks never run. The cases are: terastallized with default stats,
 * terastallized with 252 Attack EVs, the same build not terastallized, and a raised Attack stage
 * against an Unaware foe.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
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
public class TeraBlastTests {

    /**
     * Regidrago is built with no EV or tera type override, so its default stats decide the
     * comparison, and the test expects Special once it has terastallized. Regirock knows only
     * Endure, so it has no damaging move to use back.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTiedStatsLeaveMoveSpecialWhileTerastallized(BattleTestHelper helper) {
        TestParticipant regidrago = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIDRAGO)
                .moves(AttackRegistry.TERA_BLAST)
                .build());
        TestParticipant regirock = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIROCK)
                .moves(AttackRegistry.ENDURE)
                .build());

        // The returned future completes with the lambda's TestResult once start's future has
        // finished and the turn has run inside thenApply.
        return helper.setupSingleBattleBuilder(regidrago, regirock)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // terastallize is queued ahead of attackAuto in the same turn block, so the
                    // checks after the turn see the Tera Blast used in the terastallized state.
                    controller.takeFullTurn(() -> {
                        regidrago.terastallize();
                        regidrago.attackAuto();
                        regirock.attackAuto();
                    });

                    // Terastallization is checked before the category, since a Special result
                    // without it would not show the tera rule at work; lastAttack holds the move
                    // used in the turn just taken.
                    if (!regidrago.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Terapagos is not terastallized.");
                    } else if (regidrago.asWrapper().lastAttack.getAttackCategory() != AttackCategory.SPECIAL) {
                        return TestResult.failure("The Terapagos's attack was not Special.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * 252 Attack EVs and a Stellar tera type are set so that Attack is expected to be the higher
     * stat, and terastallizing should then switch Tera Blast to Physical. Regirock knows only
     * Sleep Talk.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHigherAttackMakesMovePhysicalWhileTerastallized(BattleTestHelper helper) {
        TestParticipant terapagos = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .moves(AttackRegistry.TERA_BLAST)
                .ev(BattleStatsType.ATTACK, 252)
                .teraType(Type.STELLAR)
                .build());
        TestParticipant regirock = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIROCK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupSingleBattleBuilder(terapagos, regirock)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        terapagos.terastallize();
                        terapagos.attackAuto();
                        regirock.attackAuto();
                    });

                    if (!terapagos.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Terapagos is not terastallized.");
                    } else if (terapagos.asWrapper().lastAttack.getAttackCategory() != AttackCategory.PHYSICAL) {
                        return TestResult.failure("The Terapagos's attack was not Physical.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Same build as the previous test, but terastallize is left out of the turn, so the raised
     * Attack alone must not change the category. The first check fails if the Pokemon
     * terastallized anyway.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testHigherAttackLeavesMoveSpecialWhileNotTerastallized(BattleTestHelper helper) {
        TestParticipant terapagos = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .moves(AttackRegistry.TERA_BLAST)
                .ev(BattleStatsType.ATTACK, 252)
                .teraType(Type.STELLAR)
                .build());
        TestParticipant regirock = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIROCK)
                .moves(AttackRegistry.SLEEP_TALK)
                .build());

        return helper.setupSingleBattleBuilder(terapagos, regirock)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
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
     * No Attack EVs are set here, so the single Attack stage added in the turn is what is expected
     * to make the category Physical, even though the foe has Unaware.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testAttackModIgnoresUnawareForCategory(BattleTestHelper helper) {
        TestParticipant terapagos = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .moves(AttackRegistry.TERA_BLAST)
                .teraType(Type.STELLAR)
                .build());
        TestParticipant clodsire = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLODSIRE)
                .moves(AttackRegistry.SLEEP_TALK)
                .ability(AbilityRegistry.UNAWARE)
                .build());

        return helper.setupSingleBattleBuilder(terapagos, clodsire)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // The stage is raised inside the turn block before terastallize and the
                        // attack, so the category choice sees it: start at 0, plus 1 from this
                        // call, minus 1 after the move, giving the 0 checked below.
                        terapagos.asWrapper().getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
                        terapagos.terastallize();
                        terapagos.attackAuto();
                        clodsire.attackAuto();
                    });

                    if (!terapagos.asWrapper().isTerastallized()) {
                        return TestResult.failure("The Terapagos is not terastallized.");
                    } else if (terapagos.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Terapagos's Attack stage should be 0 (started at +1, lowered by 1 from Stellar Tera Blast).");
                    } else if (terapagos.asWrapper().lastAttack.getAttackCategory() != AttackCategory.PHYSICAL) {
                        return TestResult.failure("The Terapagos's attack was not Physical.");
                    } else {
                        return TestResult.success();
                    }
                });
    }
}
