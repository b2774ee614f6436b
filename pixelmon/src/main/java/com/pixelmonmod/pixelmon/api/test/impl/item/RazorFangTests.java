/*
 * Battle tests for the Razor Fang held item. Each test builds two one-Pokémon participants, starts
 * a single battle through BattleTestHelper and runs one full turn. Every assertion runs inside
 * thenApply on the BattleController, so the returned future completes with the first TestResult
 * reached. The checks read the attacker wrapper's lastAttack (effects, modifiers, movePower),
 * statuses, health and the battle log. All tests but the multistrike one set forceChance and
 * noCrits on the builder, so a flinch roll is forced and damage does not depend on critical hits.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.CheckedStrikes;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierType;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.WaterPledge;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class RazorFangTests {

    @BattleTest
    public static CompletableFuture<TestResult> testRazorFangCanFlinchTargets(BattleTestHelper helper) {
        // Each side knows a single move, so attackAuto in the turn below has one choice per side:
        // Knock Off from the holder, Hypnosis from the target.
        Pokemon mutant = helper.createDefaultPokemon(PixelmonSpecies.GLISCOR).heldItem((HeldItem) ItemRegistration.RAZOR_FANG.value()).moves(AttackRegistry.KNOCK_OFF).build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.GLAMEOW).moves(AttackRegistry.HYPNOSIS).build();

        TestParticipant player1 = helper.createParticipant(mutant);
        TestParticipant player2 = helper.createParticipant(target);

        // The test depends on the holder acting first in the turn; if Glameow moved first,
        // Hypnosis would land before any flinch could stop it.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((BattleController controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // Sleep on the attacker is the proof that Glameow's Hypnosis went through, meaning the
            // forced flinch did not happen.
            if (player1.asWrapper().hasStatus(StatusType.Sleep)) {
                return TestResult.failure("The Gliscor should not be asleep. The Glameow should have flinched and been prevented from using Hypnosis.");
            }
            // A target still at full health would mean Knock Off never connected, so there was no
            // hit for Razor Fang to attach a flinch to.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Glameow should have taken damage.");
            }
            return TestResult.success();
        });
    }

    /**
     * Marked experimental and built without forceChance, so the flinch rolls are left to chance
     * and only their count in the log is checked.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testRazorFangHasIndependentChanceForEachHitOfMultistrikeMoves(BattleTestHelper helper) {
        Pokemon mutant = helper.createDefaultPokemon(PixelmonSpecies.TANDEMAUS).heldItem((HeldItem) ItemRegistration.RAZOR_FANG.value()).moves(AttackRegistry.POPULATION_BOMB).build();
        // Machamp only knows Sleep Talk, which fails while it is awake, so the target takes no
        // real action against the attacker.
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP).ability(AbilityRegistry.STEADFAST).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(mutant);
        TestParticipant player2 = helper.createParticipant(target);

        return helper.setupSingleBattleBuilder(player1, player2).noCrits().start().thenApply((BattleController controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // The hit count comes from the CheckedStrikes effect on the move actually used; if
            // there are several, the loop keeps the count of the last one.
            int hits = -1;
            for (EffectBase effect : player1.asWrapper().lastAttack.getEffects()) {
                if (effect instanceof CheckedStrikes) {
                    CheckedStrikes checkedStrikes = (CheckedStrikes)effect;
                    hits = checkedStrikes.getCount();
                }
            }
            // Zero hits means no strike landed, so there was nothing to roll a flinch for and the
            // test passes.
            if (hits == 0) {
                return TestResult.success();
            }

            // One chance roll is expected in the log for every hit
            ArrayList<String> chanceRolledList = new ArrayList<>(hits);
            // For a 3-hit Population Bomb the list holds "Chance:" three times, so the log must
            // show three chance messages in order, one per strike.
            for (int i = 0; i < hits; i++) {
                chanceRolledList.add("Chance:");
            }

            // areMessagesInOrder takes the messages as varargs, hence the conversion of the list
            // to a String array.
            if (!controller.battleLog().areMessagesInOrder(chanceRolledList.toArray(new String[0]))) {
                return TestResult.failure("Each attack should roll an independent chance to flinch the target. The Tandemaus hit " + hits + " times.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRazorFangHasTenPercentChanceAndIsAffectedBySereneGrace(BattleTestHelper helper) {
        // Tackle has no secondary effect of its own, so any Flinch on it must come from Razor
        // Fang, and Serene Grace is the only thing that can scale its chance.
        Pokemon mutant = helper.createDefaultPokemon(PixelmonSpecies.SAWSBUCK).ability(AbilityRegistry.SERENE_GRACE).heldItem((HeldItem) ItemRegistration.RAZOR_FANG.value()).moves(AttackRegistry.TACKLE).build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.ONIX).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(mutant);
        TestParticipant player2 = helper.createParticipant(target);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((BattleController controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // An empty effect list on the attack used this turn means the item never added its
            // Flinch.
            List<EffectBase> attackEffects = player1.asWrapper().lastAttack.getEffects();
            if (attackEffects.isEmpty()) {
                return TestResult.failure("The Razor Fang did not apply a Flinch affect to the attack.");
            }
            for (EffectBase effect : attackEffects) {
                if (effect instanceof Flinch) {
                    if (effect.modifiers.isEmpty()) {
                        return TestResult.failure("The Razor Fang's effect should have had modifiers to it.");
                    }
                    // Every modifier on the Flinch must be a Chance modifier with value 10; this
                    // stored value is the base chance, before Serene Grace.
                    for (ModifierBase modifier : effect.modifiers) {
                        if (!modifier.type.equals(ModifierType.Chance)) {
                            return TestResult.failure("The Razor Fang did not have the chance modifier.");
                        }
                        if (modifier.value != 10) {
                            return TestResult.failure("The Razor Fang did not have a 10% chance to activate.");
                        }
                    }
                }
            }

            // Verify Serene Grace is still effective
            List<EffectBase> effects = new ArrayList<>(player1.asWrapper().attack.getEffects());
            // modifyMoveEffects works on a new list built from the attack's effects, so adding or
            // removing entries does not change the attack's own list.
            Attack.modifyMoveEffects(player1.asWrapper(), player2.asWrapper(), effects);
            // Taking the first entry as the Flinch relies on Tackle carrying no other effect.
            EffectBase flinch = effects.get(0);
            // Serene Grace doubles the base chance: 10 × 2 = 20.
            if (flinch.getChance() != 20) {
                flinch.checkChance(flinch, player1.asWrapper(), player2.asWrapper());
                return TestResult.failure("The chance to flinch the target should have been doubled by Serene Grace.");
            }
            flinch.checkChance(flinch, player1.asWrapper(), player2.asWrapper());
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRazorFangHasTenPercentChanceAndIsAffectedByWaterPledgeRainbow(BattleTestHelper helper) {
        Pokemon mutant = helper.createDefaultPokemon(PixelmonSpecies.GLISCOR).heldItem((HeldItem) ItemRegistration.RAZOR_FANG.value()).moves(AttackRegistry.KNOCK_OFF).build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.ONIX).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(mutant);
        TestParticipant player2 = helper.createParticipant(target);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((BattleController controller) -> {
            // Simulate a fellow water pledge mon guaranteeing a rainbow.
            player1.asWrapper().addTeamStatus(new WaterPledge(), player1.asWrapper());

            // The rainbow team status is added before the turn, so it is already in place when
            // Knock Off and its effects run.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            List<EffectBase> attackEffects = player1.asWrapper().lastAttack.getEffects();
            if (attackEffects.isEmpty()) {
                return TestResult.failure("The Razor Fang did not apply a Flinch affect to the attack.");
            }
            for (EffectBase effect : attackEffects) {
                if (effect instanceof Flinch) {
                    if (effect.modifiers.isEmpty()) {
                        return TestResult.failure("The Razor Fang's effect should have had modifiers to it.");
                    }
                    for (ModifierBase modifier : effect.modifiers) {
                        if (!modifier.type.equals(ModifierType.Chance)) {
                            return TestResult.failure("The Razor Fang did not have the chance modifier.");
                        }
                        if (modifier.value != 10) {
                            return TestResult.failure("The Razor Fang did not have a base 10% chance to activate.");
                        }
                    }
                }
            }

            // Verify Rainbow is still effective
            List<EffectBase> effects = new ArrayList<>(player1.asWrapper().attack.getEffects());
            Attack.modifyMoveEffects(player1.asWrapper(), player2.asWrapper(), effects);
            // Here the Flinch is found by type instead of by position, since the move's effect
            // list may hold more than the item's Flinch.
            for (EffectBase effect : effects) {
                if (effect instanceof Flinch) {
                    // The rainbow doubles the base 10 to 20, just as Serene Grace does in the
                    // previous test.
                    if (effect.getChance() != 20) {
                        effect.checkChance(effect, player1.asWrapper(), player2.asWrapper());
                        return TestResult.failure("The chance to flinch the target should have been doubled by Water Pledge's rainbow.");
                    }
                    effect.checkChance(effect, player1.asWrapper(), player2.asWrapper());
                }
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRazorFangDoesNotActivateSheerForce(BattleTestHelper helper) {
        // Peck has no secondary effect, so the only added effect is Razor Fang's flinch, and Sheer
        // Force must not treat it as one to remove for a power boost.
        Pokemon mutant = helper.createDefaultPokemon(PixelmonSpecies.RUFFLET).ability(AbilityRegistry.SHEER_FORCE).heldItem((HeldItem) ItemRegistration.RAZOR_FANG.value()).moves(AttackRegistry.PECK).build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.MUNNA).moves(AttackRegistry.HYPNOSIS).build();

        TestParticipant player1 = helper.createParticipant(mutant);
        TestParticipant player2 = helper.createParticipant(target);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((BattleController controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // movePower equals Peck's base power only if Sheer Force's boost was not applied.
            int basePower = player1.asWrapper().lastAttack.getMove().getBasePower();
            int movePower = player1.asWrapper().lastAttack.movePower;
            if (basePower != movePower) {
                return TestResult.failure("The Rufflet's Peck should have had the same power as Peck's base power. Base Power: " + basePower + " Move Power: " + movePower);
            }
            // Sleep would mean Munna's Hypnosis landed, which in turn means the flinch did not
            // fire.
            if (player1.asWrapper().hasStatus(StatusType.Sleep)) {
                return TestResult.failure("The Rufflet should not be asleep. The Munna should have flinched and been prevented from using Hypnosis.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRazorFangCanStillBeAffectedBySheerForce(BattleTestHelper helper) {
        // Crush Claw carries its own Defense-lowering effect, so Sheer Force does apply here; the
        // test checks that the item's flinch is removed together with it.
        Pokemon mutant = helper.createDefaultPokemon(PixelmonSpecies.RUFFLET).ability(AbilityRegistry.SHEER_FORCE).heldItem((HeldItem) ItemRegistration.RAZOR_FANG.value()).moves(AttackRegistry.CRUSH_CLAW).build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.MUNNA).moves(AttackRegistry.HYPNOSIS).build();

        TestParticipant player1 = helper.createParticipant(mutant);
        TestParticipant player2 = helper.createParticipant(target);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply((BattleController controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            int basePower = player1.asWrapper().lastAttack.getMove().getBasePower();
            int movePower = player1.asWrapper().lastAttack.movePower;
            // Equal powers would mean Sheer Force's boost was never applied to Crush Claw.
            if (basePower == movePower) {
                return TestResult.failure("The Rufflet's Crush Claw should have had its power increased. Base Power: " + basePower + " Move Power: " + movePower);
            }
            // With Sheer Force active the flinch is removed too, so Munna acts and its Hypnosis
            // must put Rufflet to sleep.
            if (!player1.asWrapper().hasStatus(StatusType.Sleep)) {
                return TestResult.failure("The Rufflet should be asleep.");
            }
            // A Defense stage of 0 shows that Crush Claw's own Defense drop was removed as well.
            if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                return TestResult.failure("The Munna should not have had its Defense changed.");
            }
            return TestResult.success();
        });
    }
}
