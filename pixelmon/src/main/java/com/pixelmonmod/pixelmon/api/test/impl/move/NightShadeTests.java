/*
 * Battle tests for the fixed-damage moves Night Shade and Seismic Toss. Each test builds two
 * default Pokémon, one knowing the move under test and one knowing only Sleep Talk. It starts a
 * single battle, plays one full turn, then checks the attacker's level, the defender's HP or item,
 * and the MoveResults from the attacker's last attack. The checks run in order and return the
 * first failure met, so each message names exactly one broken rule. Every expected damage figure
 * of 100 per hit matches the level-100 attacker that each test checks first.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Each public static method marked as a battle test takes the shared helper and returns a future
 * that the test runner completes with a TestResult.
 */
@BattleTestClass
public class NightShadeTests {

    /**
     * Baseline case: a Ghost-type move against a target it can hit, expecting exactly one hit of
     * 100 damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNightShade(BattleTestHelper helper) {

        // The move is passed to moves as the first slot, which is why the attack calls below use
        // index 1.
        Pokemon blacephalon = helper.createDefaultPokemon(PixelmonSpecies.BLACEPHALON)
                .moves(AttackRegistry.NIGHT_SHADE).build();
        // Golett is given Sleep Talk so that its half of the turn adds no damage, leaving Night
        // Shade as the only thing that changes HP.
        Pokemon golett = helper.createDefaultPokemon(PixelmonSpecies.GOLETT)
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(blacephalon);
        TestParticipant player2 = helper.createParticipant(golett);
        // The checks inside thenApply run only after start's future completes, so the battle is
        // fully set up before any turn is taken.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits() // Disables critical hits altogether
                .start().thenApply(controller -> {
                    // Both participants queue their first move inside one takeFullTurn call, and
                    // the checks below read state after it returns, so they rely on the turn
                    // having resolved by then.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(blacephalon, 1);
                        player2.attackAutoTarget(golett, 1);
                    });

                    // Fixed damage follows the user's level, so a default Pokémon that is not
                    // level 100 would make every 100-damage check below meaningless; this check
                    // fails first to make that cause clear.
                    if (player1.asWrapper(blacephalon).getPokemonLevel() != 100) {
                        return TestResult.failure("The Blacephalon should be level 100.");
                    }

                    // HP is compared against max HP minus 100 rather than a fixed number, so the
                    // test holds whatever Golett's stat spread gives for max HP.
                    if (player2.asWrapper(golett).getHealth() != player2.asWrapper(golett).getMaxHealth() - 100) {
                        return TestResult.failure("The Golett should have taken 100 damage.");
                    }

                    // lastAttack on the attacker's wrapper holds the results of the attack just
                    // used, so the move results are read from the user, not the target.
                    MoveResults nightShadeMoveResults = player1.asWrapper(blacephalon).lastAttack.moveResults;

                    // Total power must be 0 because the damage comes from the fixed-damage rule,
                    // not from the usual power-based formula.
                    if(nightShadeMoveResults.getTotalPower() != 0) {
                        return TestResult.failure("Night Shade has a base power of zero.");
                    }
                    // Priority is a float compared exactly with 0.0f, which works only because the
                    // expected value is set directly, not computed.
                    if(nightShadeMoveResults.getPriority() != 0.0f) {
                        return TestResult.failure("Night Shade has a priority of zero.");
                    }

                    // Dealt damage and potential damage are checked separately; both must equal
                    // 100 for the recorded results to agree with the HP change above.
                    if(nightShadeMoveResults.getTotalDamage() != 100) {
                        return TestResult.failure("The Night Shade shouldn't ever do more than 100 damage.");
                    }

                    if(nightShadeMoveResults.getTotalPotentialDamage() != 100) {
                        return TestResult.failure("The Night Shade shouldn't ever potentially do more than 100 damage.");
                    }

                    // Success is reached only when every earlier check has passed.
                    return TestResult.success();
                });
    }

    // Checks to make sure it has immunity to Normal types despite its move type being Ghost
    @BattleTest
    public static CompletableFuture<TestResult> testNightShadeAgainstNormalTypes(BattleTestHelper helper) {

        // Same setup as the baseline, but the target is a Normal type so the type chart must block
        // the Ghost move before any fixed damage is applied.
        Pokemon blacephalon = helper.createDefaultPokemon(PixelmonSpecies.BLACEPHALON)
                .moves(AttackRegistry.NIGHT_SHADE).build();
        Pokemon bouffalant = helper.createDefaultPokemon(PixelmonSpecies.BOUFFALANT)
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(blacephalon);
        TestParticipant player2 = helper.createParticipant(bouffalant);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits() // Disables critical hits altogether
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(blacephalon, 1);
                        player2.attackAutoTarget(bouffalant, 1);
                    });

                    if (player1.asWrapper(blacephalon).getPokemonLevel() != 100) {
                        return TestResult.failure("The Blacephalon should be level 100.");
                    }

                    // Full HP after the turn shows that neither Night Shade nor anything else in
                    // the turn touched Bouffalant.
                    if (player2.asWrapper(bouffalant).getHealth() != player2.asWrapper(bouffalant).getMaxHealth()) {
                        return TestResult.failure("The Bouffalant should have taken 0 damage.");
                    }

                    // Results are still recorded for a blocked move, so the same power and
                    // priority checks as the baseline apply here.
                    MoveResults nightShadeMoveResults = player1.asWrapper(blacephalon).lastAttack.moveResults;

                    if(nightShadeMoveResults.getTotalPower() != 0) {
                        return TestResult.failure("Night Shade has a base power of zero.");
                    }
                    if(nightShadeMoveResults.getPriority() != 0.0f) {
                        return TestResult.failure("Night Shade has a priority of zero.");
                    }

                    // Both totals must be 0: if immunity were applied only after damage was worked
                    // out, potential damage would still read 100 and this test would catch it.
                    if(nightShadeMoveResults.getTotalDamage() != 0) {
                        return TestResult.failure("The Night Shade shouldn't have done any damage.");
                    }

                    if(nightShadeMoveResults.getTotalPotentialDamage() != 0) {
                        return TestResult.failure("The Night Shade shouldn't have been able to do any damage.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that the fixed damage is applied once per hit when the move strikes twice, giving 2 ×
     * 100 = 200 in total.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNightShadeWithParentalBond(BattleTestHelper helper) {

        // Kangaskhanite is held so that evolve() below can mega evolve Kangaskhan, which is the
        // source of the extra hit.
        Pokemon kangaskhan = helper.createDefaultPokemon(PixelmonSpecies.KANGASKHAN)
                .heldItem((HeldItem)ItemRegistration.KANGASKHANITE.value())
                .moves(AttackRegistry.NIGHT_SHADE).build();
        Pokemon golett = helper.createDefaultPokemon(PixelmonSpecies.GOLETT)
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(kangaskhan);
        TestParticipant player2 = helper.createParticipant(golett);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits() // Disables critical hits altogether
                .start().thenApply(controller -> {
                    // evolve() is queued before the attack inside the same turn, so the move is
                    // used in the evolved form; calling it after the attack would leave a single
                    // hit.
                    controller.takeFullTurn(() -> {
                        player1.evolve();
                        player1.attackAutoTarget(kangaskhan, 1);
                        player2.attackAutoTarget(golett, 1);
                    });

                    if (player1.asWrapper(kangaskhan).getPokemonLevel() != 100) {
                        return TestResult.failure("The Kangaskhan should be level 100.");
                    }

                    // HP values are read into locals so the failure message can report the actual
                    // numbers, e.g. 150/350 if only one hit had landed on a 350 HP Golett.
                    int currentHP = player2.asWrapper(golett).getHealth();
                    int maxHP = player2.asWrapper(golett).getMaxHealth();

                    if (currentHP != maxHP - 200) {
                        return TestResult.failure("The Golett should have taken 200 damage. It has " + currentHP + "/" + maxHP + " HP.");
                    }

                    MoveResults nightShadeMoveResults = player1.asWrapper(kangaskhan).lastAttack.moveResults;

                    // Exactly two per-hit records are required; the loop below checks each one, so
                    // a missing or extra record would otherwise go unnoticed in the totals.
                    if(nightShadeMoveResults.getMoveResultsList().size() != 2) {
                        return TestResult.failure("The Night Shade, when used with Parental Bond, should have its move results record two Single Instance Move Results.");
                    }

                    // Each hit must carry power 0, damage 100, potential damage 100 and a plain
                    // hit result, so the second hit gets no reduced-damage treatment.
                    for (SingleInstanceMoveResult singleInstanceMoveResult : nightShadeMoveResults.getMoveResultsList()) {
                        if(singleInstanceMoveResult.getPower() != 0) {
                            return TestResult.failure("Night Shade has a base power of zero.");
                        }

                        if(singleInstanceMoveResult.getDamage() != 100) {
                            return TestResult.failure("Each hit of Night Shade should only do 100 damage.");
                        }

                        if(singleInstanceMoveResult.getPotentialDamage() != 100) {
                            return TestResult.failure("The Night Shade's potential damage should always be 100 per hit.");
                        }

                        if(singleInstanceMoveResult.getAttackResult() != AttackResult.hit) {
                            return TestResult.failure("In Parental Bond each partial move result should be a \"hit\" attack result.");
                        }
                    }

                    if(nightShadeMoveResults.getTotalPower() != 0) {
                        return TestResult.failure("Night Shade has a base power of zero.");
                    }
                    if(nightShadeMoveResults.getPriority() != 0.0f) {
                        return TestResult.failure("Night Shade has a priority of zero.");
                    }

                    // The total of 200 must equal the sum of the two per-hit damages checked
                    // above, and the message prints the actual value to show which hit went wrong.
                    if(nightShadeMoveResults.getTotalDamage() != 200) {
                        return TestResult.failure("The Night Shade's move results should have recorded it as dealing 200 points of damage. It dealt "
                                                  + nightShadeMoveResults.getTotalDamage() + ".");
                    }

                    if(nightShadeMoveResults.getTotalPotentialDamage() != 200) {
                        return TestResult.failure("The Night Shade with Parental Bond shouldn't ever potentially do more than 200 damage.");
                    }

                    // The overall attack result is checked apart from the per-hit results, so a
                    // combined result that is not a success fails even when both hits were
                    // recorded as hits.
                    if(!nightShadeMoveResults.getAttackResult().isSuccess()) {
                        return TestResult.failure("The Night Shade with Parental Bond should have a successful attack result.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that a held healing berry triggered by the hit does not change the damage that Night
     * Shade records.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testNightShadeAndEatingBerry(BattleTestHelper helper) {

        Pokemon blacephalon = helper.createDefaultPokemon(PixelmonSpecies.BLACEPHALON)
                .moves(AttackRegistry.NIGHT_SHADE).build();
        // Feebas holds a Sitrus Berry so that the 100 damage drops it low enough to eat the berry
        // within the same turn.
        Pokemon feebas = helper.createDefaultPokemon(PixelmonSpecies.FEEBAS)
                .heldItem((HeldItem)ItemRegistration.SITRUS_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(blacephalon);
        TestParticipant player2 = helper.createParticipant(feebas);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits() // Disables critical hits altogether
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(blacephalon, 1);
                        player2.attackAutoTarget(feebas, 1);
                    });

                    if (player1.asWrapper(blacephalon).getPokemonLevel() != 100) {
                        return TestResult.failure("The Blacephalon should be level 100.");
                    }

                    // HP is not compared here because the berry's healing changes it after the
                    // hit; an empty usable held item is the proof that the berry was eaten.
                    if (player2.asWrapper(feebas).getUsableHeldItem() != ItemRegistration.NO_ITEM.value()) {
                        return TestResult.failure("The Feebas should have eaten its Sitrus Berry.");
                    }

                    MoveResults nightShadeMoveResults = player1.asWrapper(blacephalon).lastAttack.moveResults;

                    if(nightShadeMoveResults.getTotalPower() != 0) {
                        return TestResult.failure("Night Shade has a base power of zero.");
                    }
                    if(nightShadeMoveResults.getPriority() != 0.0f) {
                        return TestResult.failure("Night Shade has a priority of zero.");
                    }

                    // Damage and potential damage must still be exactly 100, so the berry's
                    // healing must not be subtracted from, or added to, the recorded hit.
                    if(nightShadeMoveResults.getTotalDamage() != 100) {
                        return TestResult.failure("The Night Shade shouldn't ever do more than 100 damage.");
                    }

                    if(nightShadeMoveResults.getTotalPotentialDamage() != 100) {
                        return TestResult.failure("The Night Shade shouldn't ever potentially do more than 100 damage.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Uses Seismic Toss, the Fighting-type fixed-damage move, and checks both its damage and that
     * it counts as a contact move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSeismicTossMakesContact(BattleTestHelper helper) {

        Pokemon ironHands = helper.createDefaultPokemon(PixelmonSpecies.IRONHANDS)
                .moves(AttackRegistry.SEISMIC_TOSS).build();
        // Throh holds a Rocky Helmet, which hurts an attacker that makes contact, so the
        // attacker's HP shows whether contact was applied in battle as well as in the log.
        Pokemon throh = helper.createDefaultPokemon(PixelmonSpecies.THROH)
                .heldItem((HeldItem)ItemRegistration.ROCKY_HELMET.value())
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(ironHands);
        TestParticipant player2 = helper.createParticipant(throh);
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits() // Disables critical hits altogether
                .start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(ironHands, 1);
                        player2.attackAutoTarget(throh, 1);
                    });

                    if (player1.asWrapper(ironHands).getPokemonLevel() != 100) {
                        return TestResult.failure("The Iron Hands should be level 100.");
                    }

                    // As in the Night Shade baseline, the defender must lose exactly 100 HP,
                    // matching the attacker's level of 100.
                    if (player2.asWrapper(throh).getHealth() != player2.asWrapper(throh).getMaxHealth() - 100) {
                        return TestResult.failure("The Throh should have taken 100 damage.");
                    }

                    MoveResults seismicTossMoveResults = player1.asWrapper(ironHands).lastAttack.moveResults;

                    if(seismicTossMoveResults.getTotalPower() != 0) {
                        return TestResult.failure("Seismic Toss has a base power of zero.");
                    }
                    if(seismicTossMoveResults.getPriority() != 0.0f) {
                        return TestResult.failure("Seismic Toss has a priority of zero.");
                    }

                    if(seismicTossMoveResults.getTotalDamage() != 100) {
                        return TestResult.failure("The Seismic Toss shouldn't ever do more than 100 damage.");
                    }

                    if(seismicTossMoveResults.getTotalPotentialDamage() != 100) {
                        return TestResult.failure("The Seismic Toss shouldn't ever potentially do more than 100 damage.");
                    }

                    // Contact is read from the first per-hit record; only one hit is expected
                    // here, so the first record stands for the whole move.
                    if(!seismicTossMoveResults.getMoveResultsList().getFirst().getMadeContact()) {
                        return TestResult.failure("The Iron Hands' Seismic Toss was not recorded as making contact.");
                    }

                    // The no-argument asWrapper is used for the attacker's single Pokémon; any HP
                    // loss there can only come from the Rocky Helmet, since Throh's Sleep Talk
                    // deals no damage.
                    if(player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Iron Hands should have taken damage from the Throh's Rocky Helmet.");
                    }

                    // Passing shows the contact flag is both recorded in the move results and
                    // acted on by the held item.
                    return TestResult.success();
                });
    }
}
