/*
 * Runs a set of battle scenarios that check how Perish Song behaves. Each test is a static method
 * that builds fresh Pokémon and participants, then starts a single, triple or raid battle with
 * forceChance() and noCrits(). The checks run inside thenApply once the battle's future completes.
 * There, the controller plays whole turns from closures that queue each side's actions. The test
 * then reads the status, fainted state, stat stages or health from each Pokémon's battle wrapper.
 * The first mismatch returns a failure with a message, success is returned only when every check
 * holds, and no state is shared between tests.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Perish;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.EnumOldGenMode;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods and no fields, so each test sets up everything it uses and
 * nothing carries from one test into another. Every method takes the helper and returns a future
 * of TestResult, which completes after the battle has started and the turn checks in its thenApply
 * stage have run.
 */
@BattleTestClass
public class PerishSongTests {
    
    /**
     * Checks the timing over four turns. After turns 1 to 3 both Pokémon must carry the status,
     * and after turn 3 both must still stand. After turn 4 both must be fainted, which pins the
     * faint to the fourth end of turn rather than only to "eventually".
     */
    @BattleTest
    /**
     * During Turn 4 at the end of Turn Actions, the Pokemon with the Perish Song status should faint.
     */
    public static CompletableFuture<TestResult> testPerishSongMakesPokemonFaintAfterTurnFour(BattleTestHelper helper) {
        // The move order matters here. Perish Song is listed first and Sleep Talk second, and the
        // attackAutoTarget calls below pass 1 on the first turn and 2 on later turns. So, judged
        // by these calls, the song is used only once, on turn 1.
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                               .moves(AttackRegistry.PERISH_SONG, AttackRegistry.SLEEP_TALK)
                               .build();
        // Jynx knows only Sleep Talk, so nothing it does in these four turns is a damaging attack
        // that could make the final faint checks pass for some other reason.
        Pokemon jynx = helper.createDefaultPokemon(PixelmonSpecies.JYNX).moves(AttackRegistry.SLEEP_TALK).build();
        // Each participant is created with 1 as its first argument, the same value the other
        // single-battle tests use; the triple-battle tests below pass 3 together with
        // setupTripleBattleBuilder.
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, jynx);

        // The builder chain returns a future. The lambda given to thenApply runs once the battle
        // is ready, and the TestResult it returns becomes the value of the future this method
        // returns.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    // Each takeFullTurn closure only queues one action per active Pokémon. The
                    // controller then plays the whole turn, including end-of-turn effects, before
                    // the checks after it run.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(jynx);
                    });
                    // The user is checked as well as the target, because Perish Song is expected
                    // to mark every Pokémon on the field, including the one that sang it.
                    if (!player1.asWrapper(swablu).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Swablu should have the Perish status after Turn 1.");
                    }
                    if (!player2.asWrapper(jynx).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Jynx should have the Perish status after Turn 1.");
                    }
                    // From turn 2 on, Swablu uses slot 2, so the only perish count in play is the
                    // one set on turn 1, and the expected faint turn can be counted from there.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    if (!player1.asWrapper(swablu).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Swablu should have the Perish status after Turn 2.");
                    }
                    if (!player2.asWrapper(jynx).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Jynx should have the Perish status after Turn 2.");
                    }
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    if (!player1.asWrapper(swablu).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Swablu should have the Perish status after Turn 3.");
                    }
                    if (!player2.asWrapper(jynx).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Jynx should have the Perish status after Turn 3.");
                    }
                    // These two not-fainted checks keep the test from passing if the count ran out
                    // a turn early. Without them, a faint after turn 3 would still satisfy the
                    // isFainted checks after turn 4.
                    if (player1.asWrapper(swablu).isFainted()) {
                        return TestResult.failure("The Swablu should not be fainted after Turn 3.");
                    }
                    if (player2.asWrapper(jynx).isFainted()) {
                        return TestResult.failure("The Jynx should not be fainted after Turn 3.");
                    }
                    // This is the fourth turn since the song was used. Its end is where both
                    // counts from turn 1 are expected to run out, so both sides must now be
                    // fainted.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    if (!player1.asWrapper(swablu).isFainted()) {
                        return TestResult.failure("The Swablu should have fainted after Turn 4.");
                    }
                    if (!player2.asWrapper(jynx).isFainted()) {
                        return TestResult.failure("The Jynx should have fainted after Turn 4.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Plays a single turn and checks only the Soundproof target. Swablu's own status is not
     * asserted here; another test at the end of this class covers a Soundproof user.
     */
    @BattleTest
    /**
     * Pokemon with the Soundproof Ability should be immune to Perish Song.
     */
    public static CompletableFuture<TestResult> testPerishSongDoesNotAffectSoundproof(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        // The ability is set explicitly with ability(), so the outcome depends on Soundproof
        // itself and not on whatever ability the species would get by default.
        Pokemon loudred = helper.createDefaultPokemon(PixelmonSpecies.LOUDRED)
                                .ability(AbilityRegistry.SOUNDPROOF)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, loudred);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(loudred);
                    });
                    // Only the absence of the status on Loudred is checked. If the status were
                    // present, the message shows the immunity did not apply.
                    if (player2.asWrapper(loudred).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Loudred should not have the Perish status effect.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Tracks the count stored in the effectTurns field of the Perish status as it falls by one per
     * turn: 3 after turn 1, 2 after turn 2 and 1 after turn 3. Swablu knows only Perish Song, so
     * attackAuto makes it sing on every turn. If a second song restarted an existing count, the
     * value after turn 2 would read 3 again instead of 2.
     */
    @BattleTest
    /**
     * Pokemon with a perish count should not be affected by Perish Song.
     */
    public static CompletableFuture<TestResult> testPerishSongDoesNotAffectPokemonWithPerishCount(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        Pokemon jynx = helper.createDefaultPokemon(PixelmonSpecies.JYNX).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, jynx);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(swablu);
                        player2.attackAuto(jynx);
                    });
                    // getStatus returns a StatusBase, so the Perish subtype is needed to read
                    // effectTurns. The pattern-matching instanceof both tests the type and binds
                    // the variable in one step.
                    StatusBase swabluTurn1Status = player1.asWrapper(swablu).getStatus(StatusType.Perish);
                    // When the status found is not a Perish, or none is found, instanceof is false
                    // and this check is skipped. Only a Perish status holding the wrong count
                    // fails here; whether the status exists at all is asserted by the first test
                    // in this class.
                    if (swabluTurn1Status instanceof Perish swabluTurn1Perish && swabluTurn1Perish.effectTurns != 3) { 
                        return TestResult.failure("The Swablu should have 3 turns remaining on it perish count.");
                    }
                    StatusBase jynxTurn1Status = player2.asWrapper(jynx).getStatus(StatusType.Perish);
                    if (jynxTurn1Status instanceof Perish jynxTurn1Perish && jynxTurn1Perish.effectTurns != 3) { 
                        return TestResult.failure("The Jynx should have 3 turns remaining on it perish count.");
                    }
                    // This is the second turn in which Swablu sings. The expected count is 2, one
                    // below the 3 seen after turn 1, so singing again must not touch a count
                    // already running on either Pokémon.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(swablu);
                        player2.attackAuto(jynx);
                    });
                    StatusBase swabluTurn2Status = player1.asWrapper(swablu).getStatus(StatusType.Perish);
                    if (swabluTurn2Status instanceof Perish swabluTurn2Perish && swabluTurn2Perish.effectTurns != 2) { 
                        return TestResult.failure("The Swablu should have 2 turns remaining on it perish count.");
                    }
                    StatusBase jynxTurn2Status = player2.asWrapper(jynx).getStatus(StatusType.Perish);
                    if (jynxTurn2Status instanceof Perish jynxTurn2Perish && jynxTurn2Perish.effectTurns != 2) { 
                        return TestResult.failure("The Jynx should have 2 turns remaining on it perish count.");
                    }

                    // Turn 3 brings the count down to 1. The test stops here, before the count
                    // would reach zero and both Pokémon would faint, so only the decrement is
                    // checked.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(swablu);
                        player2.attackAuto(jynx);
                    });
                    StatusBase swabluTurn3Status = player1.asWrapper(swablu).getStatus(StatusType.Perish);
                    if (swabluTurn3Status instanceof Perish swabluTurn3Perish && swabluTurn3Perish.effectTurns != 1) { 
                        return TestResult.failure("The Swablu should have 1 turn remaining on it perish count.");
                    }
                    StatusBase jynxTurn3Status = player2.asWrapper(jynx).getStatus(StatusType.Perish);
                    if (jynxTurn3Status instanceof Perish jynxTurn3Perish && jynxTurn3Perish.effectTurns != 1) { 
                        return TestResult.failure("The Jynx should have 1 turn remaining on it perish count.");
                    }
                    
                    return TestResult.success();
                });
    }

    /**
     * Gives Jynx the highest evasion stage before any turn is played. It then expects Jynx to
     * receive the Perish status anyway after one turn.
     */
    @BattleTest
    /**
     * Perish Song should have no accuracy checks.
     */
    public static CompletableFuture<TestResult> testPerishSongBypassesAccuracyChecks(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        // Jynx knows only Substitute, so its own action changes no accuracy or evasion value
        // during the turn. The stage set below stays the only evasion change.
        Pokemon jynx = helper.createDefaultPokemon(PixelmonSpecies.JYNX).moves(AttackRegistry.SUBSTITUTE).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, jynx);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    // The stage is written straight into Jynx's battle stats, before takeFullTurn,
                    // so it is in force when Swablu acts. Stage 6 is the top of the usual -6 to +6
                    // stage range, the strongest evasion boost available.
                    player2.asWrapper(jynx).getBattleStats().setStage(BattleStatsType.EVASION, 6);
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(swablu);
                        player2.attackAuto(jynx);
                    });
                    // Under +6 evasion, a move that rolled accuracy would often miss. Jynx holding
                    // the status after the turn is what this test takes as the song ignoring
                    // accuracy.
                    if (!player2.asWrapper(jynx).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Jynx should have the Perish status.");
                    }
                    
                    return TestResult.success();
                });
    }

    /**
     * Plays one turn in which Jynx uses Substitute, its only move, while Swablu sings. Only Jynx's
     * Perish status is checked afterwards.
     */
    @BattleTest
    /**
     * Perish Song should affect a Pokemon standing behind a Substitute.
     */
    public static CompletableFuture<TestResult> testPerishSongAffectPokemonBehindSubstitute(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        Pokemon jynx = helper.createDefaultPokemon(PixelmonSpecies.JYNX).moves(AttackRegistry.SUBSTITUTE).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, jynx);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(swablu);
                        player2.attackAuto(jynx);
                    });
                    // A failure here means the substitute kept the song from marking Jynx.
                    // Swablu's own status is not part of this check.
                    if (!player2.asWrapper(jynx).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Jynx should have the Perish status.");
                    }
                    
                    return TestResult.success();
                });
    }

    /**
     * Same setup as the Substitute test, but Jynx knows only Protect. The song must still mark
     * Jynx in the same turn.
     */
    @BattleTest
    /**
     * Perish Song should affect a Pokemon standing behind Protect.
     */
    public static CompletableFuture<TestResult> testPerishSongAffectPokemonBehindProtect(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        Pokemon jynx = helper.createDefaultPokemon(PixelmonSpecies.JYNX).moves(AttackRegistry.PROTECT).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, jynx);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(swablu);
                        player2.attackAuto(jynx);
                    });
                    // Only the target's status is asserted. Whether Protect itself succeeded is
                    // not read from Jynx's last attack, unlike the Ion Deluge check in the
                    // Electric test below.
                    if (!player2.asWrapper(jynx).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Jynx should have the Perish status.");
                    }
                    
                    return TestResult.success();
                });
    }

    /**
     * Yamask knows only Crafty Shield, so its turn is spent raising it. The song must still give
     * Yamask the Perish status.
     */
    @BattleTest
    /**
     * Perish Song should affect a Pokemon standing behind Crafty Shield.
     */
    public static CompletableFuture<TestResult> testPerishSongAffectPokemonBehindCraftyShield(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        // Yamask is used here and Jynx elsewhere, but nothing in this test depends on the species
        // beyond the move list given to the builder.
        Pokemon yamask = helper.createDefaultPokemon(PixelmonSpecies.YAMASK).moves(AttackRegistry.CRAFTY_SHIELD).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, yamask);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(swablu);
                        player2.attackAuto(yamask);
                    });
                    if (!player2.asWrapper(yamask).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Yamask should have the Perish status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Uses the same four-turn plan as the first test: slot 1 on turn 1, then slot 2 three times.
     * It checks only the final state, once all four turns have been played.
     */
    @BattleTest
    /**
     * Perish Song should not be affected by Focus Sash.
     */
    public static CompletableFuture<TestResult> testPerishSongUnaffectedByFocusSash(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                                .moves(AttackRegistry.PERISH_SONG, AttackRegistry.SLEEP_TALK)
                                .build();
        // The Focus Sash entry comes from the item registry. value() returns the registered item,
        // and it is cast to HeldItem because heldItem() on the builder takes that type.
        Pokemon jynx = helper.createDefaultPokemon(PixelmonSpecies.JYNX)
                                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, jynx);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(jynx);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    // The checks use isAlive rather than isFainted and there are no checks between
                    // turns. So this test shows only that both are down after turn 4, not on which
                    // turn they fell.
                    if (player1.asWrapper(swablu).isAlive()) {
                        return TestResult.failure("The Swablu should have fainted.");
                    }
                    if (player2.asWrapper(jynx).isAlive()) {
                        return TestResult.failure("The Jynx should have fainted.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same four-turn plan as the Focus Sash test, with Magic Guard set explicitly on Solosis. Both
     * Pokémon must be down once the count set on turn 1 runs out.
     */
    @BattleTest
    /**
     * Perish Song should not be affected by the Magic Guard Ability.
     */
    public static CompletableFuture<TestResult> testPerishSongUnaffectedByMagicGuard(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                                .moves(AttackRegistry.PERISH_SONG, AttackRegistry.SLEEP_TALK)
                                .build();
        // Solosis knows only Sleep Talk, so Magic Guard is the one variable under test, and the
        // faint can come only from the perish count.
        Pokemon solosis = helper.createDefaultPokemon(PixelmonSpecies.SOLOSIS)
                                .ability(AbilityRegistry.MAGIC_GUARD)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, solosis);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(solosis);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(solosis);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(solosis);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(solosis);
                    });
                    // Swablu is checked too, so a failure on Solosis alone points at Magic Guard
                    // rather than at the count itself not running.
                    if (player1.asWrapper(swablu).isAlive()) {
                        return TestResult.failure("The Swablu should have fainted.");
                    }
                    if (player2.asWrapper(solosis).isAlive()) {
                        return TestResult.failure("The Solosis should have fainted.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same four-turn plan again, this time with Sturdy on Donphan. The count reaching zero must
     * still knock out a Pokémon that may be at full HP.
     */
    @BattleTest
    /**
     * Perish Song should not be affected by the Sturdy Ability.
     */
    public static CompletableFuture<TestResult> testPerishSongUnaffectedBySturdy(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                                .moves(AttackRegistry.PERISH_SONG, AttackRegistry.SLEEP_TALK)
                                .build();
        // Donphan is built at default health and knows only Sleep Talk, so the only thing that
        // could knock it out is the count, not a hit Sturdy would react to.
        Pokemon donphan = helper.createDefaultPokemon(PixelmonSpecies.DONPHAN)
                                .ability(AbilityRegistry.STURDY)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, donphan);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(donphan);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(donphan);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(donphan);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(donphan);
                    });
                    if (player1.asWrapper(swablu).isAlive()) {
                        return TestResult.failure("The Swablu should have fainted.");
                    }
                    if (player2.asWrapper(donphan).isAlive()) {
                        return TestResult.failure("The Donphan should have fainted.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The plan: Jynx gets the status on turn 1, switches to Yamask on turn 2 and back on turn 3.
     * On turn 4 Swablu's own count from turn 1 runs out. Jynx, whose count was cleared by the
     * switch, must survive, and the status must be gone at each step.
     */
    @BattleTest
    /**
     * Perish Song is removed upon switching out.
     */
    public static CompletableFuture<TestResult> testPerishSongRemovedUponSwitchingOut(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                                .moves(AttackRegistry.PERISH_SONG, AttackRegistry.SLEEP_TALK)
                                .build();
        Pokemon jynx = helper.createDefaultPokemon(PixelmonSpecies.JYNX).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon yamask = helper.createDefaultPokemon(PixelmonSpecies.YAMASK).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        // Player 2 lists Jynx before Yamask. The turn 1 actions assume Jynx is the Pokémon on the
        // field, and the later switchPokemon calls name the outgoing and incoming Pokémon in that
        // order.
        TestParticipant player2 = helper.createParticipant(1, jynx, yamask);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(jynx);
                    });
                    // This check confirms the count was really applied before the switch. Without
                    // it, the later absence checks could pass simply because the song never
                    // landed.
                    if (!player2.asWrapper(jynx).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Jynx should have the Perish status.");
                    }
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        // On this turn player 2 switches instead of attacking. Yamask enters and
                        // never faced the song, so it must not hold a Perish status.
                        player2.switchPokemon(jynx, yamask);
                    });
                    if (player2.asWrapper(yamask).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Yamask should not have the Perish status.");
                    }
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        // Jynx comes back on turn 3. Its earlier status must not return with it,
                        // which means the switch-out removed the count rather than pausing it.
                        player2.switchPokemon(yamask, jynx);
                    });
                    if (player2.asWrapper(jynx).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Jynx should not have the Perish status.");
                    }
                    // Turn 4 is the fourth end of turn since the song. Swablu's count, set on turn
                    // 1 and never cleared, expires here, while Jynx has no count left to expire.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    if (player2.asWrapper(jynx).isFainted()) {
                        return TestResult.failure("The Jynx should not have fainted.");
                    }
                    // This check shows that the clock really ran to zero. Without it, Jynx
                    // surviving could also mean that no count expired on this turn at all.
                    if (player1.asWrapper(swablu).isAlive()) {
                        return TestResult.failure("The Swablu should have fainted.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * One turn only. Swablu sings while Patrat uses Baton Pass, its only move, and the switch
     * target is named with switchPokemon. Loudred then must hold the status, even though the
     * Soundproof test above shows the song itself does not mark it.
     */
    @BattleTest
    /**
     * The perish count is passed on by Baton Pass, even to a Pokemon with the Soundproof Ability.
     */
    public static CompletableFuture<TestResult> testPerishSongTransfersWithBatonPass(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        Pokemon patrat = helper.createDefaultPokemon(PixelmonSpecies.PATRAT).moves(AttackRegistry.BATON_PASS).build();
        Pokemon loudred = helper.createDefaultPokemon(PixelmonSpecies.LOUDRED)
                                .ability(AbilityRegistry.SOUNDPROOF)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, patrat, loudred);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(patrat);
                        // Both Patrat actions are queued inside the same closure. The attack is
                        // queued first and switchPokemon then names Loudred, as the Pokémon this
                        // test expects to come in through Baton Pass.
                        player2.switchPokemon(patrat, loudred);
                    });
                    // Loudred never faced the song directly on this turn, so a Perish status here
                    // can only have come across with the pass.
                    if (!player2.asWrapper(loudred).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Loudred should have the Perish status.");
                    }
                    
                    return TestResult.success();
                });
    }

    /**
     * Triple battle. Lanturn uses Ion Deluge on itself while Swablu sings at the whole field. Each
     * of the three foes has an ability that absorbs Electric moves. The foes must avoid the status
     * and show their ability's effect, while Swablu and Lanturn still receive it.
     */
    @BattleTest
    /**
     * Perish Song can be prevented by Abilities affecting Electric-type Moves.
     */
    public static CompletableFuture<TestResult> testPerishSongCanBeBlockedWhenElectricType(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        Pokemon lanturn = helper.createDefaultPokemon(PixelmonSpecies.LANTURN)
                                    .ability(AbilityRegistry.ILLUMINATE)
                                    .moves(AttackRegistry.ION_DELUGE)
                                    .build();
        // Dracozolt starts at 80% so Volt Absorb has room to heal. 80% plus a quarter of max HP is
        // 105%, capped at 100%, which is why the check later asks for full health and not an exact
        // amount.
        Pokemon dracozolt = helper.createDefaultPokemon(PixelmonSpecies.DRACOZOLT)
                                .ability(AbilityRegistry.VOLT_ABSORB)
                                .healthPercent(80f)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        Pokemon goldeen = helper.createDefaultPokemon(PixelmonSpecies.GOLDEEN)
                                .ability(AbilityRegistry.LIGHTNING_ROD)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        Pokemon emolga = helper.createDefaultPokemon(PixelmonSpecies.EMOLGA)
                                .ability(AbilityRegistry.MOTOR_DRIVE)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        // Both participants pass 3 to match the triple battle. Player 1 fields only Swablu and
        // Lanturn, while player 2 fields all three absorbers.
        TestParticipant player1 = helper.createParticipant(3, swablu, lanturn);
        TestParticipant player2 = helper.createParticipant(3, dracozolt, goldeen, emolga);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    // This is a precondition. If Dracozolt were already at full HP, the later
                    // full-health check would pass even when Volt Absorb never fired.
                    if (player2.asWrapper(dracozolt).hasFullHealth()) {
                        return TestResult.failure("The Dracozolt should not have all of its HP.");
                    }
                    controller.takeFullTurn(() -> {
                        // The target list names every Pokémon on the field, allies and foes alike,
                        // including Swablu itself. This makes sure each absorber is a target of
                        // the move.
                        player1.attackTarget(swablu, 1, List.of(swablu, lanturn, dracozolt, goldeen, emolga));
                        // Lanturn aims Ion Deluge at itself, using its only move slot. The effect
                        // of that move is what the next two checks confirm before any ability is
                        // judged.
                        player1.attackSelf(lanturn, 1);
                        player2.attackAuto(dracozolt);
                        player2.attackAuto(goldeen);
                        player2.attackAuto(emolga);
                    });
                    // These two checks validate the setup first. Ion Deluge must have succeeded,
                    // and Swablu's recorded last attack must be Electric, which also shows the
                    // deluge took effect before the song resolved.
                    if (!player1.asWrapper(lanturn).lastAttack.moveResults.getAttackResult().isSuccess()) {
                        return TestResult.failure("The Eelektross' Ion Deluge was not successful.");
                    }
                    if (!player1.asWrapper(swablu).lastAttack.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Swablu's Perish Song should have been Electric-type.");
                    }
                    // Swablu and Lanturn have no Electric-absorbing ability here, so they must
                    // still get the status. This shows the song did resolve and was not simply
                    // dropped.
                    if (!player1.asWrapper(swablu).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Swablu should have the Perish status.");
                    }
                    if (!player1.asWrapper(lanturn).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Lanturn should have the Perish status.");
                    }
                    // Each foe has a different absorbing ability, and each must avoid the status,
                    // so all three abilities are covered in one turn.
                    if (player2.asWrapper(dracozolt).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Dracozolt should not have the Perish status.");
                    }
                    if (player2.asWrapper(goldeen).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Goldeen should not have the Perish status.");
                    }
                    if (player2.asWrapper(emolga).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Emolga should not have the Perish status.");
                    }
                    // Worked number: 80% before the turn plus up to 25% from Volt Absorb reaches
                    // the 100% cap, so only full health counts as a pass.
                    if (!player2.asWrapper(dracozolt).hasFullHealth()) {
                        return TestResult.failure("The Dracozolt's Volt Absorb should have restored up to 25% of its max HP.");
                    }
                    // Lightning Rod and Motor Drive leave their marks on stat stages. Both start
                    // at stage 0 in a fresh battle, so exactly 1 means one boost from this single
                    // turn.
                    if (player2.asWrapper(goldeen).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                        return TestResult.failure("The Goldeen's Lightning Rod should have raised its Special Attack by one stage.");
                    }
                    if (player2.asWrapper(emolga).getBattleStats().getStage(BattleStatsType.SPEED) != 1) {
                        return TestResult.failure("The Emolga's Motor Drive should have raised its Speed by one stage.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Triple battle in which Liquid Voice turns Popplio's song Water-type. Each of the three foes
     * has a Water-absorbing ability and must avoid the status. Water Absorb and Dry Skin must
     * heal, and Storm Drain must raise Special Attack.
     */
    @BattleTest
    /**
     * Perish Song can be prevented by Abilities affecting Water-type Moves.
     */
    public static CompletableFuture<TestResult> testPerishSongCanBeBlockedWhenWaterType(BattleTestHelper helper) {
        // Liquid Voice is set explicitly. The type check after the turn confirms it changed the
        // song before the immunity checks are trusted.
        Pokemon popplio = helper.createDefaultPokemon(PixelmonSpecies.POPPLIO)
                                    .ability(AbilityRegistry.LIQUID_VOICE)
                                    .moves(AttackRegistry.PERISH_SONG)
                                    .build();
        // Poliwag and Heliolisk both start at 80% so their healing abilities have room to act.
        // Finneon starts at full health because Storm Drain is judged by its stat stage instead.
        Pokemon poliwag = helper.createDefaultPokemon(PixelmonSpecies.POLIWAG)
                                .ability(AbilityRegistry.WATER_ABSORB)
                                .healthPercent(80f)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        Pokemon finneon = helper.createDefaultPokemon(PixelmonSpecies.FINNEON)
                                .ability(AbilityRegistry.STORM_DRAIN)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        Pokemon heliolisk = helper.createDefaultPokemon(PixelmonSpecies.HELIOLISK)
                                .ability(AbilityRegistry.DRY_SKIN)
                                .healthPercent(80f)
                                .moves(AttackRegistry.SLEEP_TALK)
                                .build();
        // Player 1 fields only Popplio against three foes. With no ally, the song's targets on
        // player 1's side are just Popplio itself.
        TestParticipant player1 = helper.createParticipant(3, popplio);
        TestParticipant player2 = helper.createParticipant(3, poliwag, finneon, heliolisk);

        return helper.setupTripleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    // These are preconditions for both healers. Without them, the full-health
                    // checks at the end would pass even if no healing happened.
                    if (player2.asWrapper(poliwag).hasFullHealth()) {
                        return TestResult.failure("The Poliwag should not have all of its HP.");
                    }
                    if (player2.asWrapper(heliolisk).hasFullHealth()) {
                        return TestResult.failure("The Heliolisk should not have all of its HP.");
                    }
                    controller.takeFullTurn(() -> {
                        // The explicit target list covers Popplio and all three foes, so each
                        // absorber is a target of the Water-type song.
                        player1.attackTarget(popplio, 1, List.of(popplio, poliwag, finneon, heliolisk));
                        player2.attackAuto(poliwag);
                        player2.attackAuto(finneon);
                        player2.attackAuto(heliolisk);
                    });
                    if (!player1.asWrapper(popplio).lastAttack.getType().is(Type.WATER)) {
                        return TestResult.failure("The Popplio's Perish Song should have been Water-type.");
                    }
                    // Popplio must still get its own status. This shows the song resolved and that
                    // only the absorbers were spared.
                    if (!player1.asWrapper(popplio).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Popplio should have the Perish status.");
                    }
                    if (player2.asWrapper(poliwag).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Poliwag should not have the Perish status.");
                    }
                    if (player2.asWrapper(finneon).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Finneon should not have the Perish status.");
                    }
                    if (player2.asWrapper(heliolisk).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Heliolisk should not have the Perish status.");
                    }
                    if (!player2.asWrapper(poliwag).hasFullHealth()) {
                        return TestResult.failure("The Poliwag's Water Absorb should have restored up to 25% of its max HP.");
                    }
                    // Storm Drain must move Special Attack from 0 to exactly 1 after this single
                    // absorbed move.
                    if (player2.asWrapper(finneon).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                        return TestResult.failure("The Finneon's Storm Drain should have raised its Special Attack by one stage.");
                    }
                    // Worked number, the same as for Poliwag: 80% plus up to a quarter of max HP
                    // reaches the 100% cap, so Dry Skin must leave Heliolisk at full health.
                    if (!player2.asWrapper(heliolisk).hasFullHealth()) {
                        return TestResult.failure("The Heliolisk's Dry Skin should have restored up to 25% of its max HP.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Turn 1 lets Sobble use Tearful Look, its only move, while Swablu uses slot 2. On turn 2
     * Swablu uses slot 1 as a Z-Move. Its Attack and Special Attack stages must then be back at 0.
     */
    @BattleTest
    /**
     * Z-Perish Song should reset all of the user's lowered stats to 0.
     */
    public static CompletableFuture<TestResult> testZPerishSongResetsLoweredStats(BattleTestHelper helper) {
        // Swablu holds Normalium Z, which is what allows useZMove to apply to Perish Song. Sleep
        // Talk is given as slot 2 so that turn 1 can pass without singing.
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                                .heldItem((HeldItem) ItemRegistration.NORMALIUM_Z.value())
                                .moves(AttackRegistry.PERISH_SONG, AttackRegistry.SLEEP_TALK)
                                .build();
        Pokemon sobble = helper.createDefaultPokemon(PixelmonSpecies.SOBBLE).moves(AttackRegistry.TEARFUL_LOOK).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, sobble);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    // On turn 1 Swablu uses slot 2 so the song is not used before the stats are
                    // lowered. Sobble's attackAuto picks Tearful Look, its only move.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(sobble);
                    });
                    controller.takeFullTurn(() -> {
                        // useZMove is queued before the slot 1 attack in the same closure. This is
                        // the call order these tests use to make the next attack a Z-Move.
                        player1.useZMove(swablu);
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(sobble);
                    });
                    // Stage 0 is neutral. Any negative stage left from turn 1 fails the check, so
                    // the Z effect must clear both stats that Tearful Look targets.
                    if (player1.asWrapper(swablu).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                        return TestResult.failure("The Swablu's Attack should have been reset.");
                    }
                    if (player1.asWrapper(swablu).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
                        return TestResult.failure("The Swablu's Special Attack should have been reset.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * One turn in which Wiglett uses Throat Chop, its only move, while Swablu sings as a Z-Move.
     * Both sides must then hold the Perish status.
     */
    @BattleTest
    /**
     * Z-Perish Song should not be prevented by Throat Chop.
     */
    public static CompletableFuture<TestResult> testZPerishSongNotBlockedByThroatChop(BattleTestHelper helper) {
        // Perish Song is Swablu's only move, so attackAutoTarget(swablu, 1) cannot pick anything
        // else, and useZMove applies to it.
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                                .heldItem((HeldItem) ItemRegistration.NORMALIUM_Z.value())
                                .moves(AttackRegistry.PERISH_SONG)
                                .build();
        Pokemon wiglett = helper.createDefaultPokemon(PixelmonSpecies.WIGLETT).moves(AttackRegistry.THROAT_CHOP).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, wiglett);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove(swablu);
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(wiglett);
                    });
                    // Both the user and the foe are checked. A song that Throat Chop had blocked
                    // would leave neither Pokémon with the status.
                    if (!player1.asWrapper(swablu).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Swablu should have the Perish status.");
                    }
                    if (!player2.asWrapper(wiglett).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Wiglett should have the Perish status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A raid battle in which player 2 calls evolve on Wiglett during the same turn that Swablu
     * sings. Swablu must get the status and Wiglett must not.
     */
    @BattleTest
    /**
     * Perish Song does not affect Dynamaxed Pokemon in Max Raids.
     */
    public static CompletableFuture<TestResult> testPerishSongDoesNotAffectDynamaxPokemonInMaxRaids(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        Pokemon wiglett = helper.createDefaultPokemon(PixelmonSpecies.WIGLETT).moves(AttackRegistry.MUD_SLAP).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, wiglett);

        // The raid setup is made of three builder calls made before start(): setBattleType(RAID),
        // GEN_MODE set to EnumOldGenMode.Both, and SPAWN_ENTITIES set to false. The next test
        // leaves out all three.
        return helper.setupSingleBattleBuilder(player1, player2)
                .setBattleType(BattleType.RAID)
                .set(ContextKeys.GEN_MODE, EnumOldGenMode.Both)
                .set(ContextKeys.SPAWN_ENTITIES, false)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    // This guard fails early if the builder did not produce a raid. Otherwise the
                    // absence check below would say nothing about raid behaviour.
                    if (!controller.isRaid()) {
                        return TestResult.failure("This test is supposed to be a Max Raid Battle.");
                    }
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        // evolve is queued before Wiglett's Mud Slap in the same closure, so its
                        // effect is set up within the same turn in which the song is used.
                        player2.evolve(wiglett);
                        player2.attackAuto(wiglett);
                    });
                    // Swablu holding the status shows the song did resolve on this turn, so
                    // Wiglett's lack of it comes from an exemption and not from a missed move.
                    if (!player1.asWrapper(swablu).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Swablu should have the Perish status.");
                    }
                    if (player2.asWrapper(wiglett).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Wiglett should not have the Perish status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Mirrors the raid test with the same Pokémon, moves and evolve call, but without the three
     * raid builder settings. Here Wiglett must receive the status.
     */
    @BattleTest
    /**
     * Perish Song affects Dynamaxed Pokemon outside of Max Raids.
     */
    public static CompletableFuture<TestResult> testPerishSongAffectsDynamaxPokemon(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.PERISH_SONG).build();
        Pokemon wiglett = helper.createDefaultPokemon(PixelmonSpecies.WIGLETT).moves(AttackRegistry.MUD_SLAP).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, wiglett);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        // This is the same action order as in the raid test. The two tests differ
                        // only in the builder settings, so their opposite expectations isolate the
                        // raid setting.
                        player2.evolve(wiglett);
                        player2.attackAuto(wiglett);
                    });
                    if (!player1.asWrapper(swablu).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Swablu should have the Perish status.");
                    }
                    // This is the reverse of the raid test's check. The status must be present, so
                    // the exemption must not apply outside raids.
                    if (!player2.asWrapper(wiglett).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Wiglett should have the Perish status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same four turns as the first test, plus checks on which side loses. Both Pokémon faint at
     * the end of turn 4, so the isDefeated fields decide the outcome. Player 2 must be marked
     * defeated and player 1 must not.
     */
    @BattleTest
    /**
     * Perish Song makes the fastest Pokemon on the field faint first.
     */
    public static CompletableFuture<TestResult> testPerishSongMakesFastestPokemonFaintFirst(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU)
                               .moves(AttackRegistry.PERISH_SONG, AttackRegistry.SLEEP_TALK)
                               .build();
        Pokemon jynx = helper.createDefaultPokemon(PixelmonSpecies.JYNX).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, jynx);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    // Swablu sings only on this first turn, so both counts start together and run
                    // out on the same end-of-turn step four turns later.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 1);
                        player2.attackAuto(jynx);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(swablu, 2);
                        player2.attackAuto(jynx);
                    });
                    // Both faint checks come first. The defeat checks below only mean something
                    // once it is known that both Pokémon went down in the same step.
                    if (!player1.asWrapper(swablu).isFainted()) {
                        return TestResult.failure("The Swablu should have fainted after Turn 4.");
                    }
                    if (!player2.asWrapper(jynx).isFainted()) {
                        return TestResult.failure("The Jynx should have fainted after Turn 4.");
                    }
                    // Each side has only one Pokémon, so fainting leaves it nothing to send in.
                    // The defeat flags are then what separates the two outcomes.
                    if (!player2.isDefeated) {
                        return TestResult.failure("Player 2 was not defeated.");
                    }
                    if (player1.isDefeated) {
                        return TestResult.failure("Player 1 was defeated.");
                    }

                    return TestResult.success();
                });
    }
    
    /**
     * The roles are reversed: Loudred, with Soundproof, is the one singing and Swablu only uses
     * Sleep Talk. Both must hold the status after one turn, so Soundproof must not shield the
     * Pokémon that sang.
     */
    @BattleTest
    /**
     * Perish Song should affect a Pokemon that is using it and has the Soundproof Ability.
     */
    public static CompletableFuture<TestResult> testPerishSongAffectsUserWithSoundproof(BattleTestHelper helper) {
        Pokemon swablu = helper.createDefaultPokemon(PixelmonSpecies.SWABLU).moves(AttackRegistry.SLEEP_TALK).build();
        // Loudred knows only Perish Song and Swablu only Sleep Talk, so any Perish status on
        // either can come only from Loudred's move.
        Pokemon loudred = helper.createDefaultPokemon(PixelmonSpecies.LOUDRED)
                                .ability(AbilityRegistry.SOUNDPROOF)
                                .moves(AttackRegistry.PERISH_SONG)
                                .build();
        TestParticipant player1 = helper.createParticipant(1, swablu);
        TestParticipant player2 = helper.createParticipant(1, loudred);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply((controller) -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(swablu);
                        // Argument 1 here picks Loudred's only move, the same way slot 1 picks the
                        // song in the tests above.
                        player2.attackAutoTarget(loudred, 1);
                    });
                    if (!player1.asWrapper(swablu).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Swablu should have the Perish status effect.");
                    }
                    // This is the key check. The singer's own Soundproof must not exempt it,
                    // unlike the foe-side immunity shown in the second test.
                    if (!player2.asWrapper(loudred).hasStatus(StatusType.Perish)) {
                        return TestResult.failure("The Loudred should have the Perish status effect.");
                    }

                    return TestResult.success();
                });
    }
}
