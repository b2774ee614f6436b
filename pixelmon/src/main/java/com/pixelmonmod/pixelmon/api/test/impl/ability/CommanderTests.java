/*
 * Runs battle scenarios that check the Commander ability. Each test builds Pokemon with the
 * helper's builder, puts them into two TestParticipants and starts a battle with the same builder
 * chain. Inside thenApply it drives the battle one turn at a time with takeFullTurn and reads the
 * battle state through asWrapper. A test returns TestResult.failure with a message at the first
 * check that fails, which skips every later check, and returns success otherwise. Filler moves
 * such as Sleep Talk and Splash fill action slots so that only the moves under study change HP,
 * statuses or stats. Each check depends on the turns played before it, so the order of the
 * takeFullTurn blocks matters.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Simple;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Transformed;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static BattleTest methods. Each takes the helper and returns a future that completes
 * with its result once the battle steps inside thenApply have run.
 */
@BattleTestClass
public class CommanderTests {

    /**
     * Tatsugiri and Dondozo both start on the field, so the test expects Commander to act at
     * battle start. After one turn of filler moves, each of Dondozo's five non-HP stats must be at
     * exactly stage 2.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderRaisesDondozoStats(BattleTestHelper helper) {
        // Commander is set on every Tatsugiri in this class through ability(...), on top of
        // createDefaultPokemon, so the tests do not depend on the species' default ability.
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        // The first two Pokemon listed after the count are the ones the checks treat as active. In
        // other tests, Pokemon listed after them are reached only through switchPokemon.
        TestParticipant player1 = helper.createParticipant(2, tatsugiri, dondozo);
        TestParticipant player2 = helper.createParticipant(2, magikarp1, magikarp2);

        // Every test uses this same chain. forceChance and noCrits are applied before start, and
        // the returned future is mapped with thenApply so the checks run against the started
        // controller.
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // takeFullTurn collects the actions queued in the lambda and then resolves the
                    // turn. Only Dondozo gets an action on this side, because Tatsugiri is
                    // expected to be inside Dondozo and is given nothing to do.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(dondozo);
                        player2.attackAuto(magikarp1);
                        player2.attackAuto(magikarp2);
                    });
                    // Each stat must equal 2 exactly, so both a missing boost (stage 0) and a
                    // boost applied twice (stage 4) fail. The stages are read fresh through
                    // asWrapper for every check.
                    if (player1.asWrapper(dondozo).getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
                        return TestResult.failure("The Dondozo's Attack should have been raised two stages.");
                    }
                    if (player1.asWrapper(dondozo).getBattleStats().getStage(BattleStatsType.DEFENSE) != 2) {
                        return TestResult.failure("The Dondozo's Defense should have been raised two stages.");
                    }
                    if (player1.asWrapper(dondozo).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) {
                        return TestResult.failure("The Dondozo's Special Attack should have been raised two stages.");
                    }
                    if (player1.asWrapper(dondozo).getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 2) {
                        return TestResult.failure("The Dondozo's Special Defense should have been raised two stages.");
                    }
                    if (player1.asWrapper(dondozo).getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
                        return TestResult.failure("The Dondozo's Speed should have been raised two stages.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a Commanded Dondozo stays on the field against three attempts to remove it, one
     * per turn. The attempts are its own switch request, a Red Card set off by its Tackle, and
     * Rufflet's Whirlwind.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderPreventsDondozoSwitchingOut(BattleTestHelper helper) {
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Red Card is held so that Dondozo's Tackle in the second turn gives the item a chance to
        // force Dondozo out.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .heldItem(ItemRegistration.RED_CARD.value())
                .moves(AttackRegistry.SPLASH)
                .build();
        // Slot 1 is Sleep Talk and slot 2 is Whirlwind. The numbers passed to attackSelf and
        // attackTarget below pick a move by its 1-based place in this list. Butterfree, Smoochum,
        // Whiscash and Pawmot are driven the same way later.
        Pokemon rufflet = helper.createDefaultPokemon(PixelmonSpecies.RUFFLET)
                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.WHIRLWIND)
                .build();

        TestParticipant player1 = helper.createParticipant(2, tatsugiri, dondozo, spewpa);
        TestParticipant player2 = helper.createParticipant(2, magikarp, rufflet);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Spewpa waits in reserve and this request tries to swap Dondozo for it.
                        // The checks below expect the swap to be refused, with Spewpa still off
                        // the field.
                        player1.switchPokemon(dondozo, spewpa);
                        player2.attackAuto(magikarp);
                        player2.attackSelf(rufflet, 1);
                    });
                    // The same three on-field checks repeat after every turn, because each turn
                    // tries a different way of removing Dondozo.
                    if (!player1.asWrapper(tatsugiri).getOnBattleField()) {
                        return TestResult.failure("The Tatsugiri should be on the battlefield after the first turn.");
                    }
                    if (!player1.asWrapper(dondozo).getOnBattleField()) {
                        return TestResult.failure("The Dondozo should be on the battlefield after the first turn.");
                    }
                    if (player1.asWrapper(spewpa).getOnBattleField()) {
                        return TestResult.failure("The Spewpa should not be on the battlefield after the first turn.");
                    }

                    controller.takeFullTurn(() -> {
                        player2.attackAuto(magikarp);
                        player2.attackSelf(rufflet, 1);
                        // Dondozo's only move is Tackle. It is aimed at the Red Card holder so
                        // that being hit lets the item activate.
                        player1.attackTarget(dondozo, 1, magikarp);
                    });
                    if (!player1.asWrapper(tatsugiri).getOnBattleField()) {
                        return TestResult.failure("The Tatsugiri should be on the battlefield after the second turn.");
                    }
                    if (!player1.asWrapper(dondozo).getOnBattleField()) {
                        return TestResult.failure("The Dondozo should be on the battlefield after the second turn.");
                    }
                    if (player1.asWrapper(spewpa).getOnBattleField()) {
                        return TestResult.failure("The Spewpa should not be on the battlefield after the second turn.");
                    }
                    // The item must be gone, which proves Red Card really activated. Without this
                    // check, the unchanged field could just mean the card never fired.
                    if (player2.asWrapper(magikarp).hasHeldItem()) {
                        return TestResult.failure("The Magikarp should no longer be holding the Red Card.");
                    }

                    controller.takeFullTurn(() -> {
                        player2.attackAuto(magikarp);
                        // Slot 2 is Whirlwind, aimed at Dondozo as the last attempt to force it
                        // out.
                        player2.attackTarget(rufflet, 2, dondozo);
                        player1.attackTarget(dondozo, 1, magikarp);
                    });
                    if (!player1.asWrapper(tatsugiri).getOnBattleField()) {
                        return TestResult.failure("The Tatsugiri should be on the battlefield after the third turn.");
                    }
                    if (!player1.asWrapper(dondozo).getOnBattleField()) {
                        return TestResult.failure("The Dondozo should be on the battlefield after the third turn.");
                    }
                    if (player1.asWrapper(spewpa).getOnBattleField()) {
                        return TestResult.failure("The Spewpa should not be on the battlefield after the third turn.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Expects that No Guard, which normally lets moves connect, still cannot get Karrablast's Peck
     * through to a Tatsugiri that has gone into Dondozo.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderPreventsNoGuardFromHitting(BattleTestHelper helper) {
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon karrablast = helper.createDefaultPokemon(PixelmonSpecies.KARRABLAST)
                .ability(AbilityRegistry.NO_GUARD)
                .moves(AttackRegistry.PECK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(2, tatsugiri, dondozo);
        TestParticipant player2 = helper.createParticipant(2, karrablast, magikarp);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // As in the stat test, Dondozo gets an action and Tatsugiri does not, since
                    // Tatsugiri is expected to be inside Dondozo from battle start.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(dondozo);
                        // Peck is aimed straight at Tatsugiri. The only result checked is that
                        // Tatsugiri's HP stays full.
                        player2.attackTarget(karrablast, 1, tatsugiri);
                        player2.attackAuto(magikarp);
                    });
                    if (!player1.asWrapper(tatsugiri).hasFullHealth()) {
                        return TestResult.failure("The Tatsugiri should not have lost any HP to the Karrablast's Peck with No Guard.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The counterpart to the No Guard test: the sandstorm from Hippopotas's Sand Stream is
     * expected to still damage Tatsugiri while it is inside Dondozo.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderDoesNotPreventSandstormDamage(BattleTestHelper helper) {
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Sand Stream raises the sandstorm without a move, so Hippopotas needs only filler Sleep
        // Talk.
        Pokemon hippopotas = helper.createDefaultPokemon(PixelmonSpecies.HIPPOPOTAS)
                .ability(AbilityRegistry.SAND_STREAM)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(2, tatsugiri, dondozo);
        TestParticipant player2 = helper.createParticipant(2, hippopotas, magikarp);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(dondozo);
                        player2.attackTarget(hippopotas, 1, tatsugiri);
                        player2.attackAuto(magikarp);
                    });
                    // Any HP loss passes; the test does not check how much HP was lost.
                    if (player1.asWrapper(tatsugiri).hasFullHealth()) {
                        return TestResult.failure("The Tatsugiri should have taken damage from the sandstorm.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Poison applied before Commander activates must keep dealing damage afterwards. Dondozo
     * starts in reserve so that Tatsugiri can still be targeted in the first turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderDoesNotPreventPoisonContinuing(BattleTestHelper helper) {
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon butterfree = helper.createDefaultPokemon(PixelmonSpecies.BUTTERFREE)
                .moves(AttackRegistry.POISON_POWDER, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Dondozo is listed third, so it is not active at first. Commander can start only after
        // the second turn swaps Dondozo in for Spewpa.
        TestParticipant player1 = helper.createParticipant(2, tatsugiri, spewpa, dondozo);
        TestParticipant player2 = helper.createParticipant(2, butterfree, magikarp);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Both starting Pokemon act in this turn, because Commander cannot apply
                        // until Dondozo comes in.
                        player1.attackAuto(tatsugiri);
                        player1.attackAuto(spewpa);
                        // Slot 1 is Poison Powder, aimed at Tatsugiri while it is still on the
                        // field by itself.
                        player2.attackTarget(butterfree, 1, tatsugiri);
                        player2.attackAuto(magikarp);
                    });
                    if (!player1.asWrapper(tatsugiri).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("The Tatsugiri should have been poisoned by the Butterfree.");
                    }
                    // HP is recorded after the first turn, so it already includes that turn's
                    // poison damage. The comparison after the second turn therefore counts only
                    // damage taken once Dondozo is in.
                    int tatsugiriHP = player1.asWrapper(tatsugiri).getHealth();
                    if (player1.asWrapper(tatsugiri).hasFullHealth()) {
                        return TestResult.failure("The Tatsugiri should have taken damage from the poison.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackAuto(tatsugiri);
                        player1.switchPokemon(spewpa, dondozo);
                        // Slot 2 is Sleep Talk, so Butterfree does not poison Tatsugiri again in
                        // this turn.
                        player2.attackAutoTarget(butterfree, 2);
                        player2.attackAuto(magikarp);
                    });
                    if (!player1.asWrapper(tatsugiri).hasStatus(StatusType.Poison)) {
                        return TestResult.failure("The Tatsugiri should still be poisoned by the Butterfree.");
                    }
                    // HP must drop strictly below the stored value. Equal HP would mean the poison
                    // did not tick while Tatsugiri was inside Dondozo.
                    if (player1.asWrapper(tatsugiri).getHealth() >= tatsugiriHP) {
                        return TestResult.failure("The Tatsugiri should have taken damage from the poison even while it was inside of the Dondozo.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Perish Song put on Tatsugiri before Commander activates must still faint it after four full
     * turns, counting the turn the song was used.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderDoesNotStopPerishSong(BattleTestHelper helper) {
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon smoochum = helper.createDefaultPokemon(PixelmonSpecies.SMOOCHUM)
                .moves(AttackRegistry.PERISH_SONG, AttackRegistry.SLEEP_TALK)
                .build();
        // Snover has Soundproof and uses only filler moves; its state is never checked.
        Pokemon snover = helper.createDefaultPokemon(PixelmonSpecies.SNOVER)
                .ability(AbilityRegistry.SOUNDPROOF)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, tatsugiri, spewpa, dondozo);
        TestParticipant player2 = helper.createParticipant(2, smoochum, snover);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(tatsugiri);
                        player1.attackAuto(spewpa);
                        // Slot 1 is Perish Song. Tatsugiri is still on the field by itself when
                        // the song is used.
                        player2.attackAutoTarget(smoochum, 1);
                        player2.attackAuto(snover);
                    });
                    if (!player1.asWrapper(tatsugiri).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Tatsugiri should have the Perish status.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.attackAuto(tatsugiri);
                        // Dondozo enters after Tatsugiri already has Perish, so the check that
                        // follows confirms Commander did not clear that status.
                        player1.switchPokemon(spewpa, dondozo);
                        player2.attackAutoTarget(smoochum, 2);
                        player2.attackAuto(snover);
                    });
                    if (!player1.asWrapper(tatsugiri).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Tatsugiri should still have the Perish status.");
                    }

                    controller.takeFullTurn(() -> {
                        // From this turn on, only Dondozo acts for the first side, which matches a
                        // Tatsugiri that is inside it.
                        player1.attackAuto(dondozo);
                        player2.attackAutoTarget(smoochum, 2);
                        player2.attackAuto(snover);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(dondozo);
                        player2.attackAutoTarget(smoochum, 2);
                        player2.attackAuto(snover);
                        // A switch out of Tatsugiri is requested in the last turn. The faint check
                        // below still requires Tatsugiri to be fainted, so this request must not
                        // save it.
                        player1.switchPokemon(tatsugiri, spewpa);
                    });

                    // Smoochum's faint is checked first to prove the Perish count has run out by
                    // now. That way a surviving Tatsugiri cannot be blamed on too few turns.
                    if (!player2.asWrapper(smoochum).isFainted()) {
                        return TestResult.failure("The Smoochum should have fainted from the Perish Song.");
                    }
                    if (!player1.asWrapper(tatsugiri).isFainted()) {
                        return TestResult.failure("The Tatsugiri should have fainted from the Perish Song.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Commander activating mid-turn, when Dondozo is switched in, is expected to cancel
     * Tatsugiri's chosen Water Gun. It must also keep Smoochum's Confusion from hitting Tatsugiri,
     * without the move landing on Dondozo instead.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderActivationCancelsMovesAndPreventsDamage(BattleTestHelper helper) {
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.WATER_GUN)
                .build();
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon smoochum = helper.createDefaultPokemon(PixelmonSpecies.SMOOCHUM)
                .moves(AttackRegistry.CONFUSION)
                .build();
        Pokemon snover = helper.createDefaultPokemon(PixelmonSpecies.SNOVER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(2, tatsugiri, spewpa, dondozo);
        TestParticipant player2 = helper.createParticipant(2, smoochum, snover);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Water Gun is queued against Snover in the same turn as the swap, so
                        // Snover keeping full HP shows the move was dropped.
                        player1.attackTarget(tatsugiri, 1, snover);
                        // The test relies on this switch resolving before both queued moves, so
                        // that Commander is already active when they would run.
                        player1.switchPokemon(spewpa, dondozo);
                        player2.attackTarget(smoochum, 1, tatsugiri);
                        player2.attackAuto(snover);
                    });

                    if (!player2.asWrapper(snover).hasFullHealth()) {
                        return TestResult.failure("The Snover should not have taken damage from the Tatsugiri.");
                    }
                    if (!player1.asWrapper(tatsugiri).hasFullHealth()) {
                        return TestResult.failure("The Tatsugiri should not have taken damage from the Smoochum.");
                    }
                    if (!player1.asWrapper(dondozo).hasFullHealth()) {
                        return TestResult.failure("The Smoochum's Confusion should not have redirected to the Dondozo and dealt damage to the Dondozo.");
                    }
                    // Nothing targets Smoochum, so this check catches damage from the cancelled
                    // moves landing anywhere unexpected.
                    if (!player2.asWrapper(smoochum).hasFullHealth()) {
                        return TestResult.failure("The Smoochum should never take damage in this fight.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Fissure knocks out Dondozo while Tatsugiri is inside it. The test expects Tatsugiri's
     * battlePosition after the faint to equal the value recorded before the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderKeepsTatsugiriInPositionOne(BattleTestHelper helper) {
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon whiscash = helper.createDefaultPokemon(PixelmonSpecies.WHISCASH)
                .moves(AttackRegistry.FISSURE)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(2, tatsugiri, dondozo);
        TestParticipant player2 = helper.createParticipant(2, whiscash, magikarp);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Read before the turn, so the reference is the slot set by the order given to
                    // createParticipant.
                    int tatsugiriStartPosition = player1.asWrapper(tatsugiri).battlePosition;
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(dondozo);
                        // Slot 1 is Fissure. The faint check comes first so that the position
                        // check only counts when Dondozo was really knocked out.
                        player2.attackTarget(whiscash, 1, dondozo);
                        player2.attackAuto(magikarp);
                    });
                    if (!player1.asWrapper(dondozo).isFainted()) {
                        return TestResult.failure("The Dondozo has " + player1.asWrapper(dondozo).getHealth() + " HP. It should have fainted by now.");
                    }
                    if (player1.asWrapper(tatsugiri).battlePosition != tatsugiriStartPosition) {
                        return TestResult.failure("The Tatsugiri did not return to the same position it started at.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same scenario as the previous test with Dondozo listed first, so Tatsugiri starts in the
     * other slot and both slot orders are covered.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderKeepsTatsugiriInPositionTwo(BattleTestHelper helper) {
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon whiscash = helper.createDefaultPokemon(PixelmonSpecies.WHISCASH)
                .moves(AttackRegistry.FISSURE)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Dondozo first and Tatsugiri second is the only difference from the previous test's
        // setup.
        TestParticipant player1 = helper.createParticipant(2, dondozo, tatsugiri);
        TestParticipant player2 = helper.createParticipant(2, whiscash, magikarp);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    int tatsugiriStartPosition = player1.asWrapper(tatsugiri).battlePosition;
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(dondozo);
                        player2.attackTarget(whiscash, 1, dondozo);
                        player2.attackAuto(magikarp);
                    });
                    if (!player1.asWrapper(dondozo).isFainted()) {
                        return TestResult.failure("The Dondozo has " + player1.asWrapper(dondozo).getHealth() + " HP. It should have fainted by now.");
                    }
                    if (player1.asWrapper(tatsugiri).battlePosition != tatsugiriStartPosition) {
                        return TestResult.failure("The Tatsugiri did not return to the same position it started at.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Marked experimental through the annotation. After the first Commander Tatsugiri faints, a
     * second Tatsugiri with Commander entering beside the same Dondozo must not restart the
     * effect. Neither Pokemon may end up with a Commander status.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testCommanderDoesNotWorkWithReplacementTatsugiri(BattleTestHelper helper) {
        // The reduced health set here is what lets one turn of sandstorm faint this Tatsugiri,
        // which the first check requires.
        Pokemon tatsugiri1 = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .healthPercent(3.0F)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon tatsugiri2 = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon hippopotas = helper.createDefaultPokemon(PixelmonSpecies.HIPPOPOTAS)
                .ability(AbilityRegistry.SAND_STREAM)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        // The second Tatsugiri is listed third, so it can enter only through the switch queued in
        // the first turn.
        TestParticipant player1 = helper.createParticipant(2, tatsugiri1, dondozo, tatsugiri2);
        TestParticipant player2 = helper.createParticipant(2, hippopotas, magikarp);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(dondozo);
                        player2.attackAuto(hippopotas);
                        player2.attackAuto(magikarp);
                        // This switch is queued after the other actions and brings the second
                        // Tatsugiri in for the first. The checks then expect the first Tatsugiri
                        // fainted and Dondozo without Commanded.
                        player1.switchPokemon(tatsugiri1, tatsugiri2);
                    });
                    if (!player1.asWrapper(tatsugiri1).isFainted()) {
                        return TestResult.failure(
                            "The first Tatsugiri has " + player1.asWrapper(tatsugiri1).getHealth() + " HP. It should have fainted from the sandstorm by now.");
                    }
                    if (player1.asWrapper(dondozo).hasStatus(StatusType.Commanded)) {
                        return TestResult.failure(
                            "The Dondozo should have lost its Commanded status when the first Tatsugiri fainted and should not have regained it when the second Tatsugiri was swapped in.");
                    }

                    // A second turn is needed because the Commander statuses are checked again
                    // after the newcomer has spent a full turn beside Dondozo.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(tatsugiri2);
                        player1.attackAuto(dondozo);
                        player2.attackAuto(hippopotas);
                        player2.attackAuto(magikarp);
                    });
                    if (player1.asWrapper(dondozo).hasStatus(StatusType.Commanded)) {
                        return TestResult.failure("The second Tatsugiri's Commander should not have activated and given the Dondozo the Commanded status.");
                    }
                    if (player1.asWrapper(tatsugiri2).hasStatus(StatusType.InMouth)) {
                        return TestResult.failure("The second Tatsugiri's Commander should not have activated and given it the InMouth status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A Dondozo fainted by Fissure and brought back with Revival Blessing is expected to pair up
     * again with the Tatsugiri that stayed on the field. Both Commanded and InMouth must be
     * restored.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderWorkWithRevivedDondozo(BattleTestHelper helper) {
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon pawmot = helper.createDefaultPokemon(PixelmonSpecies.PAWMOT)
                .moves(AttackRegistry.REVIVAL_BLESSING)
                .build();
        Pokemon whiscash = helper.createDefaultPokemon(PixelmonSpecies.WHISCASH)
                .moves(AttackRegistry.FISSURE, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(2, dondozo, tatsugiri, pawmot);
        TestParticipant player2 = helper.createParticipant(2, whiscash, magikarp);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Saved so that the replacement's slot can be compared with Dondozo's slot
                    // after the faint.
                    int dondozoStartingPosition = player1.asWrapper(dondozo).battlePosition;
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(dondozo);
                        player2.attackTarget(whiscash, 1, dondozo);
                        player2.attackAuto(magikarp);
                        // This switch supplies Pawmot as Dondozo's replacement. The checks below
                        // expect Pawmot to take over exactly that slot.
                        player1.switchPokemon(dondozo, pawmot);
                    });

                    // These wrappers are taken once after the first turn and used only for the
                    // first-turn checks; the second-turn checks call asWrapper again.
                    PixelmonWrapper dondozoPW = player1.asWrapper(dondozo);
                    PixelmonWrapper pawmotPW = player1.asWrapper(pawmot);

                    if (dondozoPW.isAlive()) {
                        return TestResult.failure("The Dondozo has " + player1.asWrapper(dondozo).getHealth() + " HP. It should have fainted by now.");
                    }
                    if (player1.asWrapper(tatsugiri).hasStatus(StatusType.InMouth)) {
                        return TestResult.failure("The Tatsugiri should have lost its InMouth status when the Dondozo fainted.");
                    }
                    if (dondozoPW.getOnBattleField()) {
                        return TestResult.failure("The Dondozo should no longer be on the battlefield.");
                    }
                    // A fainted, benched Dondozo is expected to have a negative battlePosition,
                    // meaning no slot; any value of 0 or above fails.
                    if (dondozoPW.battlePosition >= 0) {
                        return TestResult.failure("The Dondozo should not have a non-negative battle position.");
                    }
                    if (!pawmotPW.getOnBattleField()) {
                        return TestResult.failure("The Pawmot should be on the battlefield.");
                    }
                    if (pawmotPW.battlePosition != dondozoStartingPosition) {
                        return TestResult.failure("The Pawmot should have the Dondozo's old battle position.");
                    }

                    controller.takeFullTurn(() -> {
                        // Slot 1 is Revival Blessing. The checks require it to revive Dondozo
                        // before Whiscash's Fissure faints Pawmot later in the same turn.
                        player1.attackAutoTarget(pawmot, 1);
                        // Tatsugiri gets an action again, because it is expected to have lost
                        // InMouth when Dondozo fainted.
                        player1.attackAuto(tatsugiri);
                        player2.attackTarget(whiscash, 1, pawmot);
                        player2.attackAuto(magikarp);
                        // This switch sends the revived Dondozo into the slot Pawmot leaves when
                        // it faints. Commander can only apply again after that, and the last two
                        // checks look for it.
                        player1.switchPokemon(pawmot, dondozo);
                    });
                    if (player1.asWrapper(dondozo).isFainted()) {
                        return TestResult.failure("The Dondozo should have been revived by the Revival Blessing.");
                    }
                    if (!player1.asWrapper(pawmot).isFainted()) {
                        return TestResult.failure("The Pawmot has " + player1.asWrapper(pawmot).getHealth() + " HP. It should have fainted by now.");
                    }
                    if (!player1.asWrapper(dondozo).getOnBattleField()) {
                        return TestResult.failure("The Dondozo should be on the battlefield after the second turn.");
                    }
                    if (!player1.asWrapper(dondozo).hasStatus(StatusType.Commanded)) {
                        return TestResult.failure("The Dondozo should have the Commanded status at the end of the second turn.");
                    }
                    if (!player1.asWrapper(tatsugiri).hasStatus(StatusType.InMouth)) {
                        return TestResult.failure("The Tatsugiri should have the InMouth status at the end of the second turn.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * With one Pokemon per side, Woobat's Simple Beam is expected to replace Tatsugiri's Commander
     * with Simple.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderAllowsSimpleBeam(BattleTestHelper helper) {
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon woobat = helper.createDefaultPokemon(PixelmonSpecies.WOOBAT)
                .moves(AttackRegistry.SIMPLE_BEAM)
                .build();

        // Each side gets a count of 1 and a single Pokemon, although the double-battle builder is
        // still used.
        TestParticipant player1 = helper.createParticipant(1, tatsugiri);
        TestParticipant player2 = helper.createParticipant(1, woobat);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(tatsugiri);
                        player2.attackAuto(woobat);
                    });

                    // The ability is checked by its type against the Simple class, so any Simple
                    // instance passes.
                    if (!(player1.asWrapper(tatsugiri).getBattleAbility() instanceof Simple)) {
                        return TestResult.failure("The Tatsugiri's ability should have become Simple.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Ditto's Imposter must still copy a Tatsugiri that has gone into Dondozo. The test expects a
     * Transformed status whose copied species is Tatsugiri.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderDoesNotBlockImposter(BattleTestHelper helper) {
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon ditto = helper.createDefaultPokemon(PixelmonSpecies.DITTO)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(2, tatsugiri, dondozo);
        TestParticipant player2 = helper.createParticipant(2, ditto, magikarp);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // No action is queued for Tatsugiri, so the only way it can affect Ditto is by
                    // being copied through Imposter.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(dondozo);
                        player2.attackAuto(ditto);
                        player2.attackAuto(magikarp);
                    });

                    if (!player2.asWrapper(ditto).hasStatus(StatusType.Transformed)) {
                        return TestResult.failure("The Ditto should have the Transformed status.");
                    }

                    // The status is fetched again to read which Pokemon was copied. The species
                    // check runs only when the returned object is a Transformed.
                    StatusBase status = player2.asWrapper(ditto).getStatus(StatusType.Transformed);
                    if (status instanceof Transformed transformed) {
                        if (!transformed.transformedPokemon.is(PixelmonSpecies.TATSUGIRI)) {
                            return TestResult.failure("The Ditto transformed, but not into the Tatsugiri.");
                        }
                    }

                    return TestResult.success();
                });
    }

    /**
     * Commander must activate when Tatsugiri enters beside a Dondozo that is Submerged after the
     * first turn of Dive.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderActivatesIfDondozoIsUnderwater(BattleTestHelper helper) {
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.DIVE)
                .build();
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        // Spewpa holds the slot Tatsugiri takes later, so Tatsugiri is not on the field during the
        // first turn.
        TestParticipant player1 = helper.createParticipant(2, spewpa, dondozo, tatsugiri);
        TestParticipant player2 = helper.createParticipant(2, magikarp1, magikarp2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(spewpa);
                        player1.attackAuto(dondozo);
                        // Magikarp's Tackle aims at Spewpa in both turns. In the second turn
                        // Tatsugiri has taken Spewpa's place, and its full HP is checked
                        // afterwards.
                        player2.attackTarget(magikarp1, 1, spewpa);
                        player2.attackAuto(magikarp2);
                    });

                    if (!player1.asWrapper(dondozo).hasStatus(StatusType.Submerged)) {
                        return TestResult.failure("The Dondozo should be underwater due to using Dive.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(spewpa, tatsugiri);
                        // Dondozo gets an action even though it is in the middle of Dive. The test
                        // checks only the Commander statuses and Tatsugiri's HP, not whether the
                        // Dive strike lands.
                        player1.attackAuto(dondozo);
                        player2.attackTarget(magikarp1, 1, spewpa);
                        player2.attackAuto(magikarp2);
                    });

                    if (!player1.asWrapper(dondozo).hasStatus(StatusType.Commanded)) {
                        return TestResult.failure("The Dondozo should have the Commanded status.");
                    }
                    if (!player1.asWrapper(tatsugiri).hasStatus(StatusType.InMouth)) {
                        return TestResult.failure("The Tatsugiri should have the InMouth status.");
                    }
                    if (!player1.asWrapper(tatsugiri).hasFullHealth()) {
                        return TestResult.failure("The Tatsugiri should not have taken any damage.");
                    }

                    return TestResult.success();
                });
    }

    // If Tatsugiri is underwater when Commander activates, that should cancel Tatsugiri's move
    // Tatsugiri should be In Mouth either way
    @BattleTest
    public static CompletableFuture<TestResult> testCommanderActivatesIfTatsugiriIsUnderwater(BattleTestHelper helper) {
        // Spewpa starts beside Tatsugiri and is swapped for Dondozo in the second turn, which is
        // the earliest point Commander can take effect.
        Pokemon spewpa = helper.createDefaultPokemon(PixelmonSpecies.SPEWPA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon tatsugiri = helper
                .createDefaultPokemon(PixelmonSpecies.TATSUGIRI)
                .ability(AbilityRegistry.COMMANDER)
                .moves(AttackRegistry.DIVE)
                .build();
        Pokemon dondozo = helper.createDefaultPokemon(PixelmonSpecies.DONDOZO)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.TACKLE)
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(2, spewpa, tatsugiri, dondozo);
        TestParticipant player2 = helper.createParticipant(2, magikarp1, magikarp2);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(spewpa);
                        player1.attackAuto(tatsugiri);
                        // Tackle hits at Tatsugiri during the first Dive turn. The full-HP check
                        // afterwards expects Submerged to keep Tatsugiri out of reach.
                        player2.attackTarget(magikarp1, 1, tatsugiri);
                        player2.attackAuto(magikarp2);
                    });

                    if (!player1.asWrapper(tatsugiri).hasStatus(StatusType.Submerged)) {
                        return TestResult.failure("The Tatsugiri should be underwater due to using Dive.");
                    }
                    if (!player1.asWrapper(tatsugiri).hasFullHealth()) {
                        return TestResult.failure("The Tatsugiri should not have taken any damage.");
                    }

                    controller.takeFullTurn(() -> {
                        player1.switchPokemon(spewpa, dondozo);
                        // Slot 1 here is the second half of Dive, aimed at Magikarp. The last
                        // check expects Magikarp at full HP because Commander cancels the strike.
                        player1.attackTarget(tatsugiri, 1, magikarp1);
                        player2.attackTarget(magikarp1, 1, tatsugiri);
                        player2.attackAuto(magikarp2);
                    });

                    if (!player1.asWrapper(dondozo).hasStatus(StatusType.Commanded)) {
                        return TestResult.failure("The Dondozo should have the Commanded status.");
                    }
                    if (!player1.asWrapper(tatsugiri).hasStatus(StatusType.InMouth)) {
                        return TestResult.failure("The Tatsugiri should have the InMouth status.");
                    }
                    if (!player1.asWrapper(tatsugiri).hasFullHealth()) {
                        return TestResult.failure("The Tatsugiri should not have taken any damage.");
                    }
                    // Magikarp's full HP is the only sign the Dive strike was cancelled, since
                    // Tatsugiri's statuses would look the same if it had struck first.
                    if (!player2.asWrapper(magikarp1).hasFullHealth()) {
                        return TestResult.failure("The first Magikarp should not have taken any damage due to the Tatsugiri's Dive being canceled by its Commander activating.");
                    }

                    return TestResult.success();
                });
    }
}
