/*
 * Battle tests for Spectrier's Grim Neigh ability, which should raise the user's Special Attack
 * stage when its attack knocks out a foe. Each test builds default Pokémon with fixed moves, wraps
 * them in test participants and starts a single or double battle with the builder's forceChance
 * and noCrits options. It then plays one full turn and checks the result through the participants'
 * wrappers, the battle log and the attacker's recorded move results. The three tests cover one
 * knockout, a Special Attack stage already at 6, and a two-target move that knocks out two foes.
 * Each test returns the first failing check as a TestResult failure, or success once every check
 * passes.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;

/**
 * Marks the class for the battle test runner; every method here is a static test that takes a
 * BattleTestHelper and completes with a TestResult once the battle has been checked.
 */
@BattleTestClass
public class GrimNeighTests {

    /**
     * Single battle: Spectrier's Shadow Ball should knock out Honedge, log Grim Neigh's activation
     * message, and leave Spectrier at Special Attack stage 1, with the move results showing
     * damage, priority 0 and power 80.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGrimNeigh(BattleTestHelper helper) {
        Pokemon spectrier = helper.createDefaultPokemon(PixelmonSpecies.SPECTRIER)
                .moves(AttackRegistry.SHADOW_BALL)
                .build();
        Pokemon honedge = helper.createDefaultPokemon(PixelmonSpecies.HONEDGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon glastrier = helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(spectrier);
        TestParticipant player2 = helper.createParticipant(honedge, glastrier);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // All actions for the turn are queued inside this callback and then resolved
                    // together as one turn, so every check below sees the state after that turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(spectrier, 1);
                        player2.attackAutoTarget(honedge, 1);
                        // Player2 also queues a switch from Honedge to Glastrier in the same turn.
                        player2.switchPokemon(honedge, glastrier);
                    });

                    // The knockout is the trigger the rest of the checks depend on, so the test
                    // fails here first if Honedge survived.
                    if (player2.asWrapper(honedge).isAlive())
                        return TestResult.failure("The Honedge should have fainted from the attack.");

                    PixelmonWrapper spectrierPW = player1.asWrapper(spectrier);
                    // The expected text uses the same translation key, display name and ability
                    // name as the battle, so it can be matched exactly against the log.
                    String abilityActivatedMessage = Component.translatable("pixelmon.abilities.activated",
                            spectrierPW.getDisplayName(),
                            spectrierPW.getBattleAbility().getTranslatedName()).getString();
                    if (!controller.battleLog().isMessagePresent(abilityActivatedMessage))
                        return TestResult.failure("The activation message for Spectrier's Grim Neigh should have been sent to the battle log.");

                    // One knockout should give exactly one stage; a stage of 0 or 2 both fail.
                    if (player1.asWrapper(spectrier).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1)
                        return TestResult.failure(
                                "The Spectrier's ability should have activated upon defeating the Honedge " +
                                "and raised its Special Attack by one stage.");

                    // lastAttack holds the results of the Shadow Ball used this turn, so damage,
                    // priority and power are read from that record rather than worked out again.
                    MoveResults shadowBallMoveResults = spectrierPW.lastAttack.moveResults;
                    if (shadowBallMoveResults.getTotalDamage() <= 0)
                        return TestResult.failure("The Shadow Ball's move results should have recorded it as dealing damage.");

                    // The priority is a float and is compared exactly against 0.
                    if (shadowBallMoveResults.getPriority() != 0f)
                        return TestResult.failure("Shadow Ball's Move Results should have recorded it getting a priority of 0.");

                    // The recorded total power must equal 80; the failure message includes the
                    // value that was stored.
                    if (shadowBallMoveResults.getTotalPower() != 80)
                        return TestResult.failure("Shadow Ball's base power is always 80. It was saved as "
                                + shadowBallMoveResults.getTotalPower() + ".");

                    return TestResult.success();
                });
    }

    /**
     * Same single battle, but Spectrier's Special Attack is already at stage 6, so the knockout
     * should neither log the ability message nor change the stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGrimNeighAtMaxSpecialAttack(BattleTestHelper helper) {
        Pokemon spectrier = helper.createDefaultPokemon(PixelmonSpecies.SPECTRIER)
                .moves(AttackRegistry.SHADOW_BALL)
                .build();
        Pokemon honedge = helper.createDefaultPokemon(PixelmonSpecies.HONEDGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon glastrier = helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(spectrier);
        TestParticipant player2 = helper.createParticipant(honedge, glastrier);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The stage is set after start() and before the turn, so the turn begins with
                    // Special Attack at 6.
                    player1.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_ATTACK, 6);

                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(spectrier, 1);
                        player2.attackAutoTarget(honedge, 1);
                        player2.switchPokemon(honedge, glastrier);
                    });

                    if (player2.asWrapper(honedge).isAlive())
                        return TestResult.failure("The Honedge should have fainted from the attack.");

                    PixelmonWrapper spectrierPW = player1.asWrapper();
                    String abilityActivatedMessage = Component.translatable("pixelmon.abilities.activated",
                            spectrierPW.getDisplayName(),
                            spectrierPW.getBattleAbility().getTranslatedName()).getString();
                    // The check is reversed from the first test: finding the activation message in
                    // the log means the ability fired at stage 6, which counts as a failure.
                    if (controller.battleLog().isMessagePresent(abilityActivatedMessage))
                        return TestResult.failure("The activation message for Spectrier's Grim Neigh should not have been sent to the battle log. " +
                                "The ability should not have activated.");

                    // The stage must still be exactly 6 after the knockout, so it neither rose
                    // above 6 nor dropped.
                    if (spectrierPW.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 6)
                        return TestResult.failure("The Spectrier's Special Attack should already have increased by 6 stages.");

                    return TestResult.success();
                });
    }


    /**
     * Double battle: a shadowrider-form Spectrier uses Astral Barrage on two Honedge, and both
     * knockouts in one move should raise Special Attack by two stages.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testGrimNeighWithTwoTargets(BattleTestHelper helper) {
        Pokemon spectrier = helper.createDefaultPokemon(PixelmonSpecies.SPECTRIER)
                .form("shadowrider")
                .moves(AttackRegistry.ASTRAL_BARRAGE)
                .build();
        Pokemon glastrier = helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon honedgeOne = helper.createDefaultPokemon(PixelmonSpecies.HONEDGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon honedgeTwo = helper.createDefaultPokemon(PixelmonSpecies.HONEDGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon doublade = helper.createDefaultPokemon(PixelmonSpecies.DOUBLADE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon aegislash = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        // Both participants pass 2 along with their Pokémon for the double battle; player2 keeps
        // Doublade and Aegislash in reserve for the switches queued this turn.
        TestParticipant player1 = helper.createParticipant(2, spectrier, glastrier);
        TestParticipant player2 = helper.createParticipant(2, honedgeOne, honedgeTwo,
                doublade, aegislash);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both sides' Pokémon act and player2 queues two switches, all within the same
                    // single turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(spectrier, 1);
                        player1.attackAutoTarget(glastrier, 1);
                        player2.attackAutoTarget(honedgeOne, 1);
                        player2.attackAutoTarget(honedgeTwo, 1);

                        player2.switchPokemon(honedgeOne, doublade);
                        player2.switchPokemon(honedgeTwo, aegislash);
                    });
                    // Each Honedge is checked on its own, and the failure reports its remaining HP
                    // percentage to show how close the hit came.
                    if (player2.asWrapper(honedgeOne).isAlive())
                        return TestResult.failure("The first Honedge should have fainted from the Astral Barrage. "
                                + "It's at " + player2.asWrapper(honedgeOne).getHealthPercent() + "% HP.");
                    if (player2.asWrapper(honedgeTwo).isAlive())
                        return TestResult.failure("The second Honedge should have fainted from the Astral Barrage. "
                                + "It's at " + player2.asWrapper(honedgeTwo).getHealthPercent() + "% HP.");

                    PixelmonWrapper spectrierPW = player1.asWrapper(spectrier);
                    int spAtkStage = spectrierPW.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    // Two knockouts from one move should give +2, for example 0 + 1 + 1 = 2; the
                    // actual stage is reported if it differs.
                    if (spAtkStage != 2)
                        return TestResult.failure("The Spectrier should have had its Special Attack raised"
                                + " by two stages. It was instead raised by " + spAtkStage + ".");

                    // Unlike the first test, the ability name comes from the ability.GrimNeigh
                    // translation key, so the logged message must name that ability specifically.
                    String abilityActivatedMessage = Component.translatable("pixelmon.abilities.activated",
                            spectrierPW.getDisplayName(),
                            Component.translatable("ability.GrimNeigh")).getString();
                    if (!controller.battleLog().isMessagePresent(abilityActivatedMessage))
                        return TestResult.failure("The activation message for Spectrier's Grim Neigh"
                                + " should have been sent to the battle log.");

                    // Despite the variable name, these are the Astral Barrage results, since that
                    // is Spectrier's only move here.
                    MoveResults shadowBallMoveResults = spectrierPW.lastAttack.moveResults;
                    if (shadowBallMoveResults.getTotalDamage() <= 0)
                        return TestResult.failure("The Astral Barrage's move results should have recorded" +
                                " it as dealing damage.");

                    // Entries 0 and 1 are read as one result per target; fewer than two entries,
                    // or an entry that is not a SingleInstanceMoveResult, throws instead of
                    // returning a failure.
                    SingleInstanceMoveResult firstHit = (SingleInstanceMoveResult) shadowBallMoveResults.getMoveResultsList().get(0);
                    SingleInstanceMoveResult secondHit = (SingleInstanceMoveResult) shadowBallMoveResults.getMoveResultsList().get(1);

                    // The potential damage recorded for the two hits must be equal, and both
                    // values are printed if they differ.
                    if (firstHit.getPotentialDamage() != secondHit.getPotentialDamage())
                        return TestResult.failure("The Astral Barrage should have been recorded as having" +
                                " the same potential damage it could have dealt to both Honedge's. \n" +
                                "First Hit: " + firstHit.getPotentialDamage() + "; Second Hit: " +
                                secondHit.getPotentialDamage() + ".");

                    // Each hit must be recorded as a kill, which ties the +2 stage to two separate
                    // knockouts.
                    if (firstHit.getAttackResult() != AttackResult.killed)
                        return TestResult.failure("The first hit should have KO'd.");

                    if (secondHit.getAttackResult() != AttackResult.killed)
                        return TestResult.failure("The second hit should have KO'd.");

                    // The priority check is repeated on the Astral Barrage results; the message
                    // text still mentions Shadow Ball.
                    if (shadowBallMoveResults.getPriority() != 0f)
                        return TestResult.failure("Shadow Ball's Move Results should have recorded it getting a priority of 0.");

                    return TestResult.success();
                });
    }
}
