/*
 * Battle tests for Make It Rain that build a Gholdengo against set opponents, play one scripted
 * turn through BattleTestHelper, then read Special Attack stages and health to decide the result.
 * The two single-battle tests cover a hit that lands on an Endure user and a hit blocked by
 * Protect. The two double-battle tests cover one of two foes protecting and both foes protecting.
 * Each test maps the future from start() through thenApply, so its checks run only after the
 * battle has started and the turn has been taken, and the first failed check returns a failure.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MakeItRainTest
{
    
    /**
     * Checks that a landing Make It Rain leaves the user at Special Attack stage -1, leaves the
     * target's stage at 0, and deals damage inside a fixed band.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testReducesSpecialAttackAfterUse(BattleTestHelper helper)
    {
        // users rain
        TestParticipant attacker = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO).moves(AttackRegistry.MAKE_IT_RAIN).build()
        );

        // opponent endures
        TestParticipant defender = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.STEELIX).moves(AttackRegistry.ENDURE).build()
        );

        // forceChance and noCrits are set before start(), and the 117 to 138 band checked at the
        // end belongs to these settings and to the default Gholdengo and Steelix built above, so
        // changing the species, the moves or these flags means the band must be worked out again.
        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // attacker does damage, defender endures
                    controller.takeFullTurn(() -> {
                        // Both choices are made inside the takeFullTurn callback, with 1 passed
                        // for each, and Endure is the defender's only move, aimed at itself.
                        attacker.attackOpponent(1);
                        defender.attackSelf(1);
                    });

                    // make sure only the attacker's special attack dropped
                    if (attacker.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1){
                        // The stage must be exactly -1, so a missing drop (0) and a double drop
                        // (-2) both fail here.
                        return TestResult.failure("MakeItRain should reduce special attack after use");
                    }

                    // Catches the drop being applied to the target instead of, or as well as, the
                    // user.
                    if (defender.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0){
                        return TestResult.failure("MakeItRain should not reduce opponent special attack");
                    }

                    // make sure defender took expected damage
                    return TestResult.damageResult(
                        defender.asWrapper().getHealthDeficit(),
                        117, 138
                    );
                });
    }

    /**
     * Protect variant: the only hit is blocked, so the user's stage must stay at 0, which means
     * the drop has to depend on the move landing rather than on its use.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testReducesSpecialAttackOnlyAfterSuccess(BattleTestHelper helper)
    {
        // users rain
        TestParticipant attacker = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO).moves(AttackRegistry.MAKE_IT_RAIN).build()
        );

        // opponent protects
        TestParticipant defender = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.STEELIX).moves(AttackRegistry.PROTECT).build()
        );

        return helper.setupSingleBattleBuilder(attacker, defender)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // attacker does no damage, defender protects
                    controller.takeFullTurn(() -> {
                        attacker.attackOpponent(1);
                        defender.attackSelf(1);
                    });

                    // make sure defender took no damage
                    if (!defender.asWrapper().hasFullHealth()){
                        // Health is checked first, so a Protect that did not block is reported as
                        // that and not as a wrong stat stage.
                        return TestResult.failure("The Steelix should not have taken damage.");
                    }

                    // Check whether the Gholdengo has lost SpAtkStage.
                    int gholdengoSpAtkStage = attacker.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    // Any nonzero stage fails, including a rise, and the message shows the actual
                    // stage, for example -1 when the drop ran despite the block.
                    if (gholdengoSpAtkStage != 0){
                        return TestResult.failure(
                            "The stage of the Gholdengo's Special Attack was " + gholdengoSpAtkStage
                            + ", but it was expected to be 0. MakeItRain should only reduce special attack after success."
                        );
                    }

                    return TestResult.success();
                });
    }

    /**
     * Double battle in which Make It Rain reaches two foes and only one protects, so one landing
     * hit must be enough for the user's -1, and the drop must not spread to its partner.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testReducesAfterPartialSuccess(BattleTestHelper helper)
    {
        // users rain

        Pokemon gholdengo = helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO).moves(AttackRegistry.MAKE_IT_RAIN).build();
        // The partner Magikarp knows only Tackle and is later aimed at Gholdengo, so the user is
        // also hit this turn; the checks read Gholdengo's stage, not its health.
        Pokemon ally = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.TACKLE).build();
        TestParticipant rain = helper.createParticipant(2, gholdengo, ally);

        // opponent lets it fall

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.PROTECT).build();
        // This foe gets Swift Swim set explicitly and knows only Tackle, so it does not protect
        // and is the target whose health must drop.
        Pokemon enemyKarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.TACKLE).build();
        TestParticipant collectors = helper.createParticipant(2, shuckle, enemyKarp);
        
        // Unlike the single-battle tests, noCrits is not set; no damage amount is compared here,
        // only whether health is full.
        return helper.setupDoubleBattleBuilder(rain, collectors)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Protect blocks one hit
                    // A hit gets through
                    // So this should still reduce the Gholdengo's SpAtk
                    controller.takeFullTurn(() -> {
                        // Shuckle chooses Protect on itself, while Gholdengo's move goes through
                        // attackAutoTarget, so no foe is named for Make It Rain.
                        collectors.attackSelf(shuckle,1);
                        rain.attackAutoTarget(gholdengo,1);
                        rain.attackTarget(ally,1,gholdengo);
                        // Both Magikarp aim Tackle at Gholdengo through attackTarget, whose last
                        // argument is the target.
                        collectors.attackTarget(enemyKarp,1,gholdengo);
                    });

                    // Shuckle should be protected
                    if (!collectors.asWrapper(shuckle).hasFullHealth()){
                        return TestResult.failure("The Shuckle that was a target of the Gholdengo's Make It Rain should not have taken damage.");
                    }

                    // i.e. enemy Karp has taken damage, as he should
                    if (collectors.asWrapper(enemyKarp).hasFullHealth()){
                        // A Magikarp still at full health means no hit landed, and the -1 check
                        // below would then be testing the wrong case.
                        return TestResult.failure("The Magikarp that was a target of the Gholdengo's Make It Rain should have taken damage.");
                    }

                    // Gholdengo should have lost SpAtkStage
                    if (rain.asWrapper(gholdengo).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1){
                        return TestResult.failure("MakeItRain should reduce special attack after use");
                    }

                    // Magikarp should not have lost SpAtkStage
                    if (rain.asWrapper(ally).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0){
                        // A nonzero stage on the partner means the drop reached beyond the user on
                        // its own side.
                        return TestResult.failure("MakeItRain should not reduce allied special attack");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Both foes protect, so Make It Rain damages no one, and both the user and its partner must
     * end the turn at Special Attack stage 0.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotReduceAfterMultiTargetUnsuccessful(BattleTestHelper helper)
    {
        // users rain

        Pokemon gholdengo = helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO).moves(AttackRegistry.MAKE_IT_RAIN).build();
        Pokemon ally = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.TACKLE).build();
        TestParticipant rain = helper.createParticipant(2, gholdengo, ally);

        // opponent lets it fall

        Pokemon shuckle = helper.createDefaultPokemon(PixelmonSpecies.SHUCKLE).moves(AttackRegistry.PROTECT).build();
        // Unlike the previous test, this Magikarp knows Protect instead of Tackle and has no
        // ability set, so both targets block.
        Pokemon enemyKarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.PROTECT).build();
        TestParticipant collectors = helper.createParticipant(2, shuckle, enemyKarp);
        
        return helper.setupDoubleBattleBuilder(rain, collectors)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Protect blocks the hit
                    // So this should not reduce the Gholdengo's SpAtk because of failure, or the Magikarp's either
                    controller.takeFullTurn(() -> {
                        collectors.attackSelf(shuckle,1);
                        collectors.attackSelf(enemyKarp,1);
                        rain.attackAutoTarget(gholdengo,1);
                        // The partner's Tackle on Gholdengo is the only other damaging move chosen
                        // this turn.
                        rain.attackTarget(ally,1,gholdengo);
                    });

                    // Shuckle should be protected
                    if (!collectors.asWrapper(shuckle).hasFullHealth()){
                        return TestResult.failure("The Shuckle that was a target of the Gholdengo's Make It Rain should not have taken damage due to using Protect.");
                    }

                    // enemy Karp should be protected
                    if (!collectors.asWrapper(enemyKarp).hasFullHealth()){
                        return TestResult.failure("The Magikarp that was a target of the Gholdengo's Make It Rain should not have taken damage due to using Protect.");
                    }

                    // Check whether the Gholdengo has lost SpAtkStage.
                    int gholdengoSpAtkStage = rain.asWrapper(gholdengo).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    // Both health checks above have passed, so a -1 here means the drop ran
                    // although neither hit landed.
                    if (gholdengoSpAtkStage != 0){
                        return TestResult.failure(
                            "The stage of the Gholdengo's Special Attack was " + gholdengoSpAtkStage
                            + ", but it was expected to be 0. MakeItRain should not reduce special attack after both hits are blocked."
                        );
                    }

                    // Magikarp should not have lost SpAtkStage
                    int magikarpSpAtkStage = rain.asWrapper(ally).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    if (magikarpSpAtkStage != 0){
                        return TestResult.failure(
                            "The stage of the Magikarp's Special Attack was " + magikarpSpAtkStage
                            + ", but it was expected to be 0. MakeItRain should not reduce allied special attack."
                        );
                    }

                    // Reached only when both foes kept full health and both stages on the user's
                    // side stayed at 0.
                    return TestResult.success();
                });
    }
}
