/*
 * Battle tests for the King's Rock held item. Each static test builds two default Pokémon with the
 * helper and wraps each one in a TestParticipant. It then starts a single battle with noCrits, and
 * with forceChance in every test except the multistrike one. Both sides attack automatically for
 * one full turn. The test then reads the attacker's wrapper, its last attack's effects, the
 * target's stats or the battle log, and completes the returned CompletableFuture with a
 * TestResult. The tests cover flinching, one roll per hit of a multistrike move, a base chance of
 * 10 that Serene Grace or the Water Pledge rainbow doubles, and how the item interacts with Sheer
 * Force.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.WaterPledge;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The class holds only static tests and no shared state, so each test sets up its own Pokémon,
 * participants and battle.
 */
@BattleTestClass
public class KingsRockTests {
    /**
     * Gliscor holds King's Rock and uses Knock Off against Glameow's Hypnosis. The test passes
     * only if Gliscor is not asleep and Glameow has lost health. This relies on Gliscor acting
     * first, so the flinch lands before Glameow can move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testKingsRockCanFlinchTargets(BattleTestHelper helper) {
        Pokemon gliscor = helper.createDefaultPokemon(PixelmonSpecies.GLISCOR)
                .heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value())
                .moves(AttackRegistry.KNOCK_OFF).build();
        Pokemon glameow = helper.createDefaultPokemon(PixelmonSpecies.GLAMEOW).moves(AttackRegistry.HYPNOSIS).build();

        TestParticipant player1 = helper.createParticipant(gliscor);
        TestParticipant player2 = helper.createParticipant(glameow);

        // The test expects forceChance to make the King's Rock flinch roll succeed, and noCrits
        // keeps damage free of critical hits.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Both participants pick their moves inside takeFullTurn, and every check
                    // below reads the state after that turn.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // If Gliscor is asleep, Hypnosis went through, which means the flinch did not
                    // stop Glameow. This check runs before the damage check, so a missed flinch is
                    // the failure that gets reported.
                    if (player1.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("The Gliscor should not be asleep. The Glameow should have flinched and been prevented from using Hypnosis.");
                    } else if (player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Glameow should have taken damage.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * There is no forceChance here, so each flinch roll is an ordinary random roll. Machamp's
     * Steadfast and Sleep Talk leave it taking hits from Population Bomb while doing nothing that
     * changes the attacker.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testKingsRockHasIndependentChanceForEachHitOfMultistrikeMoves(BattleTestHelper helper) {
        Pokemon tandemaus = helper.createDefaultPokemon(PixelmonSpecies.TANDEMAUS)
                .heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value())
                .moves(AttackRegistry.POPULATION_BOMB).build();
        Pokemon machamp = helper.createDefaultPokemon(PixelmonSpecies.MACHAMP)
                .ability(AbilityRegistry.STEADFAST)
                .moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(tandemaus);
        TestParticipant player2 = helper.createParticipant(machamp);

        return helper.setupSingleBattleBuilder(player1, player2).noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // The value stays -1 when no CheckedStrikes effect is found. If there are several, the
            // last one overwrites the count.
            int hits = -1;
            for (EffectBase effect : player1.asWrapper().lastAttack.getEffects()) {
                if (effect instanceof CheckedStrikes checkedStrikes) {
                    hits = checkedStrikes.getCount();
                }
            }
            // A count of zero means no strike was checked, so there is nothing to roll and the
            // test passes.
            if (hits == 0) {
                return TestResult.success();
            }

            // One "Chance:" entry is added per hit. For example, 3 hits gives ["Chance:",
            // "Chance:", "Chance:"], and the battle log must show these messages in that order.
            ArrayList<String> chanceRolledList = new ArrayList<>(hits);
            for (int i = 0; i < hits; i++) {
                chanceRolledList.add("Chance:");
            }

            if (!controller.battleLog().areMessagesInOrder(chanceRolledList.toArray(new String[0]))) {
                return TestResult.failure("Each attack should roll an independent chance to flinch the target.");
            }

            return TestResult.success();
        });
    }

    /**
     * Sawsbuck has Serene Grace and holds King's Rock, and it uses Tackle against Onix. Onix uses
     * Sleep Talk while awake, so it does nothing that affects the checks.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testKingsRockHasTenPercentChanceAndIsAffectedBySereneGrace(BattleTestHelper helper) {
        Pokemon sawsbuck = helper.createDefaultPokemon(PixelmonSpecies.SAWSBUCK)
                .ability(AbilityRegistry.SERENE_GRACE)
                .heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value())
                .moves(AttackRegistry.TACKLE).build();
        Pokemon onix = helper.createDefaultPokemon(PixelmonSpecies.ONIX).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(sawsbuck);
        TestParticipant player2 = helper.createParticipant(onix);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Tackle has no effects of its own, so any entry in this list came from the
                    // item. An empty list therefore means the item added no Flinch.
                    List<EffectBase> attackEffects = player1.asWrapper().lastAttack.getEffects();
                    if (attackEffects.isEmpty()) {
                        return TestResult.failure("The King's Rock did not apply a Flinch affect to the attack.");
                    }

                    for (EffectBase effect : attackEffects) {
                        if (effect instanceof Flinch) {
                            if (effect.modifiers.isEmpty()) {
                                return TestResult.failure("The King's Rock's effect should have had modifiers to it.");
                            }

                            // Every modifier on the Flinch must be of type Chance and have a value
                            // of exactly 10. Any other type or value fails the test.
                            for (ModifierBase modifier : effect.modifiers) {
                                if (!modifier.type.equals(ModifierType.Chance)) {
                                    return TestResult.failure("The King's Rock did not have the chance modifier.");
                                } else if (modifier.value != 10) {
                                    return TestResult.failure("The King's Rock did not have a 10% chance to activate.");
                                }
                            }
                        }
                    }

                    // The effects are put in a new ArrayList, so modifyMoveEffects works on a
                    // separate list. The effect objects in it are still the same references as in
                    // the original list.
                    List<EffectBase> effects = new ArrayList<>(player1.asWrapper().attack.getEffects());
                    Attack.modifyMoveEffects(player1.asWrapper(), player2.asWrapper(), effects);

                    // Index 0 is read as the Flinch because the item's Flinch is the only effect
                    // on Tackle. Serene Grace should double its chance from 10 to 20.
                    EffectBase flinch = effects.get(0);
                    if (flinch.getChance() != 20) {
                        // checkChance runs on both the failing path and the passing path, always
                        // after getChance has been read, so reading the chance never depends on
                        // whether the roll has happened.
                        flinch.checkChance(flinch, player1.asWrapper(), player2.asWrapper());
                        return TestResult.failure("The chance to flinch the target should have been doubled by Serene Grace.");
                    }

                    flinch.checkChance(flinch, player1.asWrapper(), player2.asWrapper());

                    return TestResult.success();
                });
    }

    /**
     * Gliscor holds King's Rock but has no Serene Grace. Here a WaterPledge team status is the
     * only source expected to double the flinch chance.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testKingsRockHasTenPercentChanceAndIsAffectedByWaterPledgeRainbow(BattleTestHelper helper) {
        Pokemon gliscor = helper.createDefaultPokemon(PixelmonSpecies.GLISCOR)
                .heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value())
                .moves(AttackRegistry.KNOCK_OFF).build();
        Pokemon onix = helper.createDefaultPokemon(PixelmonSpecies.ONIX).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(gliscor);
        TestParticipant player2 = helper.createParticipant(onix);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance().noCrits().start().thenApply(controller -> {
                    // The status goes onto Gliscor's own team, with Gliscor as its source. It is
                    // added before the turn so it is already in effect when Knock Off runs.
                    player1.asWrapper().addTeamStatus(new WaterPledge(), player1.asWrapper());

                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Knock Off's effect list must contain the item's Flinch, whose only modifier
                    // should be Chance with a value of 10. The rainbow is expected not to change
                    // this stored value.
                    List<EffectBase> attackEffects = player1.asWrapper().lastAttack.getEffects();
                    if (attackEffects.isEmpty()) {
                        return TestResult.failure("The King's Rock did not apply a Flinch affect to the attack.");
                    }

                    for (EffectBase effect : attackEffects) {
                        if (effect instanceof Flinch) {
                            if (effect.modifiers.isEmpty()) {
                                return TestResult.failure("The King's Rock's effect should have had modifiers to it.");
                            }

                            for (ModifierBase modifier : effect.modifiers) {
                                if (!modifier.type.equals(ModifierType.Chance)) {
                                    return TestResult.failure("The King's Rock did not have the chance modifier.");
                                } else if (modifier.value != 10) {
                                    return TestResult.failure("The King's Rock did not have a base 10% chance to activate.");
                                }
                            }
                        }
                    }

                    List<EffectBase> effects = new ArrayList<>(player1.asWrapper().attack.getEffects());
                    Attack.modifyMoveEffects(player1.asWrapper(), player2.asWrapper(), effects);

                    // This test finds the Flinch by its type, unlike the Serene Grace test, which
                    // reads index 0. If no Flinch is present after modification, the loop does
                    // nothing and the test passes.
                    for (EffectBase effect : effects) {
                        if (effect instanceof Flinch) {
                            // With the rainbow active, the base chance of 10 should come out as
                            // 20.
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

    /**
     * Peck has no secondary effect of its own, so the King's Rock flinch alone must not trigger
     * the Sheer Force power boost. The flinch should still stop Munna's Hypnosis.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testKingsRockDoesNotActivateSheerForce(BattleTestHelper helper) {
        Pokemon rufflet = helper.createDefaultPokemon(PixelmonSpecies.RUFFLET)
                .ability(AbilityRegistry.SHEER_FORCE)
                .heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value())
                .moves(AttackRegistry.PECK).build();
        Pokemon munna = helper.createDefaultPokemon(PixelmonSpecies.MUNNA).moves(AttackRegistry.HYPNOSIS).build();

        TestParticipant player1 = helper.createParticipant(rufflet);
        TestParticipant player2 = helper.createParticipant(munna);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // If the move power equals the base power, Sheer Force did not boost Peck.
                    int basePower = player1.asWrapper().lastAttack.getMove().getBasePower();
                    int movePower = player1.asWrapper().lastAttack.movePower;
                    if (basePower != movePower) {
                        return TestResult.failure("The Rufflet's Peck should have had the same power as Peck's base power. " +
                                "Base Power: " + basePower + " Move Power: " + movePower);
                    }

                    // Sleep on Rufflet would mean Hypnosis went through, so the King's Rock flinch
                    // did not apply.
                    if (player1.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("The Rufflet should not be asleep. The Munna should have flinched and been prevented from using Hypnosis.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Crush Claw has its own Defense-lowering secondary effect, so Sheer Force should raise its
     * power and remove its secondary effects. The expected results are that the King's Rock flinch
     * is gone, Munna gets to use Hypnosis, and Munna's Defense stays unchanged.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testKingsRockCanStillBeAffectedBySheerForce(BattleTestHelper helper) {
        Pokemon rufflet = helper.createDefaultPokemon(PixelmonSpecies.RUFFLET)
                .ability(AbilityRegistry.SHEER_FORCE)
                .heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value())
                .moves(AttackRegistry.CRUSH_CLAW).build();
        Pokemon munna = helper.createDefaultPokemon(PixelmonSpecies.MUNNA).moves(AttackRegistry.HYPNOSIS).build();

        TestParticipant player1 = helper.createParticipant(rufflet);
        TestParticipant player2 = helper.createParticipant(munna);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    int basePower = player1.asWrapper().lastAttack.getMove().getBasePower();
                    int movePower = player1.asWrapper().lastAttack.movePower;
                    // If the two powers are equal, Sheer Force did not boost Crush Claw.
                    if (basePower == movePower) {
                        return TestResult.failure("The Rufflet's Crush Claw should have had its power increased. " +
                                "Base Power: " + basePower + " Move Power: " + movePower);
                    }

                    // Rufflet must be asleep, which shows that Munna was not flinched. Munna's
                    // Defense stage must also still be 0, which shows that Crush Claw's Defense
                    // drop was removed along with the flinch.
                    if (!player1.asWrapper().hasStatus(StatusType.Sleep)) {
                        return TestResult.failure("The Rufflet should be asleep.");
                    } else if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
                        return TestResult.failure("The Munna should not have had its Defense changed.");
                    }

                    return TestResult.success();
                });
    }
}
