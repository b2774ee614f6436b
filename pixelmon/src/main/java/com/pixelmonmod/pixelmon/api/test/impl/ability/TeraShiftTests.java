/*
 * Battle tests for the Tera Shift ability on Terapagos. They check that it takes its Terastal
 * form, and that the form survives fainting and a switch back in. They also check that the backing
 * Pokemon is in its Normal form during and after the battle, and that ending a battle early keeps
 * its pre-battle health. Each test builds two teams and starts a single battle with forced chance
 * and no critical hits, so results do not vary between runs. It then drives turns through the
 * controller and returns a failure at the first check that does not hold, otherwise success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TeraShiftTests {

    @BattleTest
    public static CompletableFuture<TestResult> testTeraShift(BattleTestHelper helper) {
        // Both sides know only Sleep Talk, so attackAuto has a single move to pick and the turn
        // serves only to let the ability's effect show.
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .ability(AbilityRegistry.TERA_SHIFT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon crabrawler = helper.createDefaultPokemon(PixelmonSpecies.CRABRAWLER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(crabrawler);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(terapagos);
                        player2.attackAuto(crabrawler);
                    });

                    // asWrapper() with no argument reads player1's active battler. The form is
                    // checked on the battle wrapper rather than on the Pokemon built above,
                    // because the third test shows that the two can differ.
                    if (!player1.asWrapper().getForm().is("terastal")) {
                        return TestResult.failure("The Terapagos should have changed to its Terastal form.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTeraShiftContinuesUponFainting(BattleTestHelper helper) {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .ability(AbilityRegistry.TERA_SHIFT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Magikarp is the bench member player1 needs, so that it has something to send in once
        // Terapagos faints.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        // Vikavolt's move 1 is Sleep Talk and move 2 is Guillotine. The test picks between them by
        // position with attackAutoTarget, and forceChance lets Guillotine land.
        Pokemon vikavolt = helper.createDefaultPokemon(PixelmonSpecies.VIKAVOLT)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.GUILLOTINE)
                .build();

        TestParticipant player1 = helper.createParticipant(terapagos, magikarp);
        TestParticipant player2 = helper.createParticipant(vikavolt);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(terapagos);
                        // Move 1, Sleep Talk, keeps the first turn harmless, so the form can be
                        // checked before Terapagos is knocked out.
                        player2.attackAutoTarget(vikavolt, 1);
                    });

                    if (!player1.asWrapper(terapagos).getForm().is("terastal")) {
                        return TestResult.failure("The Terapagos should have changed to its Terastal form.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackAuto(terapagos);
                        // Move 2, Guillotine, knocks Terapagos out this turn. The switch to
                        // Magikarp is queued in the same turn as the replacement for the fainted
                        // battler.
                        player2.attackAutoTarget(vikavolt, 2);
                        player1.switchPokemon(terapagos, magikarp);
                    });

                    if (!player1.asWrapper(terapagos).isFainted()) {
                        return TestResult.failure("The Terapagos should have fainted.");
                    }

                    // The form is read from the fainted wrapper: fainting must not reset it.
                    if (!player1.asWrapper(terapagos).getForm().is("terastal")) {
                        return TestResult.failure("The Terapagos should still be in its Terastal form, even while fainted.");
                    }

                    // Healing the wrapper lets Terapagos be sent back in on the next turn.
                    player1.asWrapper(terapagos).heal();

                    controller.takeFullTurn(() -> {
                        // Terapagos re-enters while Vikavolt uses move 1, Sleep Talk. Its form
                        // must still be Terastal after the faint, the heal and the switch.
                        player1.switchPokemon(magikarp, terapagos);
                        player2.attackAutoTarget(vikavolt, 1);
                    });

                    if (!player1.asWrapper(terapagos).getForm().is("terastal")) {
                        return TestResult.failure("The Terapagos should still be in its Terastal form, even while fainted.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTeraShiftRevertsOnBattleEnd(BattleTestHelper helper) {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .ability(AbilityRegistry.TERA_SHIFT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // player1 has only Terapagos, so when Guillotine lands on turn 2 it has nothing to send in
        // and the battle ends.
        Pokemon vikavolt = helper.createDefaultPokemon(PixelmonSpecies.VIKAVOLT)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.GUILLOTINE)
                .build();

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(vikavolt);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(terapagos);
                        player2.attackAutoTarget(vikavolt, 1);
                    });

                    if (!player1.asWrapper(terapagos).getForm().is("terastal")) {
                        return TestResult.failure("The (PixelmonWrapper) Terapagos should have changed to its Terastal form.");
                    }

                    // This check reads the Pokemon object, not the wrapper: during the battle the
                    // wrapper holds the Terastal form while the Pokemon stays Normal.
                    if(!terapagos.getForm().is("normal")) {
                        return TestResult.failure("After Turn 1, the backing Pokemon should remain in its Normal form.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackAuto(terapagos);
                        player2.attackAutoTarget(vikavolt, 2);
                    });

                    // The remaining checks only mean something once the battle is over and its
                    // results have reached the Pokemon.
                    if (!controller.battleEnded()) {
                        return TestResult.failure("The battle should have ended.");
                    }

                    // The faint is carried onto the Pokemon object, while its form must be Normal.
                    if (!terapagos.isFainted()) {
                        return TestResult.failure("The (Pokémon) Terapagos should have fainted.");
                    }

                    if (!terapagos.getForm().is("normal")) {
                        return TestResult.failure("After the battle ended, the (Pokémon) Terapagos should have changed to its Normal form.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * This test and the next run the same scenario and differ only in the BattleEndCause they pass
     * to the shared helper: FLEE here and COMMAND there.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTeraShiftPreservesHealthOnFlee(BattleTestHelper helper) {
        return testTeraShiftPreservesHealthOnBattleEnd(helper, BattleEndCause.FLEE);
    }

    @BattleTest
    public static CompletableFuture<TestResult> testTeraShiftPreservesHealthOnForcedEnd(BattleTestHelper helper) {
        return testTeraShiftPreservesHealthOnBattleEnd(helper, BattleEndCause.COMMAND);
    }

    private static CompletableFuture<TestResult> testTeraShiftPreservesHealthOnBattleEnd(BattleTestHelper helper,
                                                                                         BattleEndCause cause) {
        Pokemon terapagos = helper.createDefaultPokemon(PixelmonSpecies.TERAPAGOS)
                .ability(AbilityRegistry.TERA_SHIFT)
                .moves(AttackRegistry.TERA_STARSTORM)
                .build();
        Pokemon opponent = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        // For example, a max health of 200 gives 100, and 201 also gives 100 through integer
        // division. The value is set on the Pokemon before the participant is created, so the
        // battle starts from it.
        int initialHealth = terapagos.getMaxHealth() / 2;
        terapagos.setHealth(initialHealth);

        TestParticipant player1 = helper.createParticipant(terapagos);
        TestParticipant player2 = helper.createParticipant(opponent);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // No turn is taken before this check, so the Terastal form must already be in
                    // place right after the battle starts.
                    PixelmonWrapper wrapper = player1.asWrapper(terapagos);

                    if (!wrapper.getForm().is("terastal")) {
                        return TestResult.failure("Terapagos should have changed to its Terastal form.");
                    }

                    // The battle is ended directly with the cause under test, not by a faint, so
                    // the health check below covers only the early-end path.
                    controller.endBattle(cause);

                    // Health is read from the Pokemon object after the end. Reverting the form
                    // must leave it unchanged: 100 in the 200 example.
                    if (terapagos.getHealth() != initialHealth) {
                        return TestResult.failure("Terapagos should retain its pre-battle HP when Tera Shift is reverted. " +
                                "Expected " + initialHealth + " but was " + terapagos.getHealth() + ".");
                    }

                    return TestResult.success();
                });
    }
}
