/*
 * Checks how multi-strike moves whose hit count goes through CheckedStrikes (Population Bomb,
 * Triple Axel, Triple Kick) respond to Zoom Lens, Loaded Dice, Skill Link, Protect, stat stages
 * and Iron Barbs. Every test pits an attacker against a Mewtwo or Ferrothorn that only uses Endure
 * or Protect on itself and plays one or two full turns. It then reads the strike count through
 * findHitsForStrike, which takes it from the CheckedStrikes effect on the attacker's current move.
 * Several tests also check the move result, the remaining PP, or the target's HP deficit against
 * fixed bounds with TestResult.damageResult.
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
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.CheckedStrikes;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class AccuracyDependentMultiStrikeTests {

    /**
     * With Zoom Lens on the user, Population Bomb must record exactly 10 strikes; the target only
     * uses Endure, so a knockout is not expected to cut the sequence short.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldAlwaysHitMaxWithZoomLens(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.POPULATION_BOMB).heldItem((HeldItem) ItemRegistration.ZOOM_LENS.value()).build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(popbomb, mewtwo).start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
               popbomb.attackOpponent(1);
               mewtwo.attackSelf(1);
            });
            // Read after the turn so that the count reflects the strikes just made.
            int hits = findHitsForStrike(popbomb.asWrapper());
            if (hits != 10) {
                return TestResult.failure("A ZoomLens'd PopulationBomb should always hit 10 times, not " + hits);
            }
            return TestResult.success();
        });
    }

    /**
     * Against Protect the move must record 0 strikes, end with AttackResult.failed and leave the
     * target at full health. All three are checked, so a blocked move that still counted hits or
     * dealt damage fails the test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldEndWithHittingProtect(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.POPULATION_BOMB).heldItem((HeldItem) ItemRegistration.ZOOM_LENS.value()).build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.PROTECT).build());
        return helper.setupSingleBattleBuilder(popbomb, mewtwo).start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                popbomb.attackOpponent(1);
                mewtwo.attackSelf(1);
            });
            int hits = findHitsForStrike(popbomb.asWrapper());
            if (hits != 0) {
                return TestResult.failure("A ZoomLens'd PopulationBomb should not have hits if it runs into Protect.");
            }
            if (popbomb.asWrapper().attack.moveResults.getAttackResult() != AttackResult.failed) {
                return TestResult.failure("PopulationBomb should fail on hitting Protect.");
            }
            if (!mewtwo.asWrapper().hasFullHealth()) {
                return TestResult.failure("PopulationBomb should not damage through Protect.");
            }
            return TestResult.success();
        });
    }

    /**
     * Loaded Dice with no accuracy boost: the move may miss outright, but otherwise at least 4
     * strikes must land. The target has Pressure, which adds to the PP cost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldAlwaysMissOrHitFourToTenTimesIfLoadedDice(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).heldItem((HeldItem) ItemRegistration.LOADED_DICE.value()).moves(AttackRegistry.POPULATION_BOMB).build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(popbomb, mewtwo).start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
               popbomb.attackOpponent(1);
               mewtwo.attackSelf(1);
            });
            // PP is checked before the result because it must drop the same way whether or not the
            // move missed: one for the use and one for Pressure, leaving 8.
            if (popbomb.asWrapper().attack.getPP() != 8) {
                return TestResult.failure("Should only lose 1 pp per use, plus another from Pressure");
            }
            int hits = findHitsForStrike(popbomb.asWrapper());
            // A miss passes at once, before the hit count is looked at, since this test allows a
            // missed move.
            if (popbomb.asWrapper().attack.moveResults.getAttackResult() == AttackResult.missed) {
                return TestResult.success();
            }
            // Only counts below 4 fail here; for example, 3 strikes fails and 7 passes.
            if (hits < 4) {
                return TestResult.failure("A LoadedDice PopulationBomb should miss or hit between 4-10 times, not " + hits);
            }
            return TestResult.success();
        });
    }

    /**
     * Triple Axel with Loaded Dice must either miss or land all 3 strikes; noCrits keeps the
     * damage inside the checked bounds.
     */
    @BattleTest
    public static CompletableFuture<TestResult> tripleAxelShouldAlwaysMissOrHitThreeTimesIfLoadedDice(BattleTestHelper helper) {
        TestParticipant axel = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).heldItem((HeldItem) ItemRegistration.LOADED_DICE.value()).moves(AttackRegistry.TRIPLE_AXEL).build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(axel, mewtwo).noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                axel.attackOpponent(1);
                mewtwo.attackSelf(1);
            });
            if (axel.asWrapper().attack.getPP() != 8) {
                return TestResult.failure("Should only lose 1 pp per use, plus another from Pressure");
            }
            int hits = findHitsForStrike(axel.asWrapper());
            if (axel.asWrapper().attack.moveResults.getAttackResult() == AttackResult.missed) {
                return TestResult.success();
            }
            if (hits != 3) {
                return TestResult.failure("A LoadedDice TripleAxel should miss or hit 3 times, not " + hits);
            }
            // With 3 strikes the deficit must lie between 21*5 and 21*6, that is 105 to 126 HP.
            return TestResult.damageResult(mewtwo.asWrapper().getHealthDeficit(), 21 * 5, 21 * 6);
        });
    }

    /**
     * Same shape as the Triple Axel test with Loaded Dice, but with Triple Kick and its own damage
     * window.
     */
    @BattleTest
    public static CompletableFuture<TestResult> tripleKickShouldAlwaysMissOrHitThreeTimesIfLoadedDice(BattleTestHelper helper) {
        TestParticipant kick = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).heldItem((HeldItem) ItemRegistration.LOADED_DICE.value()).moves(AttackRegistry.TRIPLE_KICK).build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(kick, mewtwo).noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                kick.attackOpponent(1);
                mewtwo.attackSelf(1);
            });
            if (kick.asWrapper().attack.getPP() != 8) {
                return TestResult.failure("Should only lose 1 pp per use, plus another from Pressure");
            }
            int hits = findHitsForStrike(kick.asWrapper());
            if (kick.asWrapper().attack.moveResults.getAttackResult() == AttackResult.missed) {
                return TestResult.success();
            }
            if (hits != 3) {
                return TestResult.failure("A LoadedDice TripleKick should miss or hit 3 times, not " + hits);
            }
            // The three strikes must deal 27 to 33 HP in total.
            return TestResult.damageResult(mewtwo.asWrapper().getHealthDeficit(), 9 * 3, 11 * 3);
        });
    }

    /**
     * No Guard on the target and forceChance are set so that every strike is expected to land. A
     * second use must then add as much damage as the first, which shows that the override power
     * set during the first use was reset before the second.
     */
    @BattleTest
    public static CompletableFuture<TestResult> tripleAxelShouldResetOverridePowerBetweenMoves(BattleTestHelper helper) {
        TestParticipant axel = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).moves(AttackRegistry.TRIPLE_AXEL).build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.NO_GUARD).moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(axel, mewtwo).noCrits().forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                axel.attackOpponent(1);
                mewtwo.attackSelf(1);
            });
            // Turn one's deficit must be 105 to 126 HP; if it is not, that result is returned
            // without playing a second turn.
            TestResult turnOneTestResult = TestResult.damageResult(mewtwo.asWrapper().getHealthDeficit(), 21 * 5, 21 * 6);
            if (!turnOneTestResult.isSuccess()) {
                return turnOneTestResult;
            }
            controller.takeFullTurn(() -> {
                axel.attackOpponent(1);
                mewtwo.attackSelf(1);
            });
            // The deficit is cumulative, so the window doubles to 210 to 252 HP; for example, 115
            // after turn one plus another 115 gives 230, which is inside the range.
            return TestResult.damageResult(mewtwo.asWrapper().getHealthDeficit(), 21 * 10, 21 * 12);
        });
    }

    /**
     * Target evasion at +6 and user accuracy at -6 make a miss likely, yet with Skill Link the
     * move must either miss entirely or land all 10 strikes, never a partial count.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldAlwaysMissOrHitTenTimesIfSkillLinked(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.SKILL_LINK).moves(AttackRegistry.POPULATION_BOMB).build());
        TestParticipant mewtwo = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(popbomb, mewtwo).start().thenApply(controller -> {
            // The stages are set on the live wrappers after start() and before the turn, so they
            // apply to this turn's accuracy checks.
            mewtwo.asWrapper().getBattleStats().setStage(BattleStatsType.EVASION, 6);
            popbomb.asWrapper().getBattleStats().setStage(BattleStatsType.ACCURACY, -6);
            controller.takeFullTurn(() -> {
               popbomb.attackOpponent(1);
               mewtwo.attackSelf(1);
            });
            int hits = findHitsForStrike(popbomb.asWrapper());
            if (popbomb.asWrapper().attack.moveResults.getAttackResult() == AttackResult.missed) {
                return TestResult.success();
            }
            if (hits != 10) {
                return TestResult.failure("A SkillLinked PopulationBomb should miss or hit 10 times, not " + hits);
            }
            return TestResult.success();
        });
    }

    /**
     * Ferrothorn's Iron Barbs hurts the Skill Link user on each contact strike. The user must
     * faint during the sequence, so the count stops at 9 instead of 10 and the participant ends up
     * defeated.
     */
    @BattleTest
    public static CompletableFuture<TestResult> populationBombShouldTriggerContactAbilitiesWithEachHit(BattleTestHelper helper) {
        TestParticipant popbomb = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MEWTWO).ability(AbilityRegistry.SKILL_LINK).moves(AttackRegistry.POPULATION_BOMB).build());
        TestParticipant ferro = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.FERROTHORN).ability(AbilityRegistry.IRON_BARBS).moves(AttackRegistry.ENDURE).build());
        return helper.setupSingleBattleBuilder(popbomb, ferro).noCrits().start().thenApply(controller -> {
            popbomb.asWrapper().getBattleStats().setStage(BattleStatsType.ACCURACY, 1);
            controller.takeFullTurn(() -> {
               popbomb.attackOpponent(1);
               ferro.attackSelf(1);
            });
            if (!popbomb.isDefeated) {
                return TestResult.failure("PopulationBomb should trigger IronBarbs with each hit until dead.");
            }
            // The count is read from the participant's first Pokémon in allPokemon after it has
            // fainted.
            if (findHitsForStrike(popbomb.allPokemon[0]) != 9) {
                return TestResult.failure("A SkillLinked PopulationBomb should hit 10 times, but abort early on fainting.");
            }
            // The nine strikes must deal 54 to 72 HP in total to Ferrothorn.
            return TestResult.damageResult(ferro.asWrapper().getHealthDeficit(), 6 * 9, 8 * 9);
        });
    }

    /**
     * Returns the strike count of the first CheckedStrikes effect on the wrapper's current attack, or -1 if none.
     */
    private static int findHitsForStrike(PixelmonWrapper pw) {
        // Callers run this after takeFullTurn, and the first CheckedStrikes found wins. The -1
        // fallback makes every count check in these tests fail with -1 in the message instead of
        // throwing.
        for (EffectBase effect: pw.attack.getMove().effects) {
            if (effect instanceof CheckedStrikes strikes) {
                return strikes.getCount();
            }
        }
        return -1;
    }
}
