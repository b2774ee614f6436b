/*
 * Runs scripted battles to check when the Magician ability moves the target's held item to the
 * attacker. Each static test builds its Pokémon with the helper's builder and wraps them in
 * TestParticipant objects. It then starts a single or double battle and plays one or more full
 * turns with chosen actions. Finally it reads held items, consumed items, health, faint state,
 * field presence or stat stages. The tests share no state, and each returns a CompletableFuture
 * whose thenApply callback yields the TestResult. Each check chain is an if/else-if sequence, so
 * only the first failing condition is reported.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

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
import com.pixelmonmod.pixelmon.battles.status.Sleep;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MagicianTests {

    /**
     * Baseline steal. A Klefki with Magician and no held item uses Flash Cannon on a Wynaut
     * holding Sea Incense. The test expects the Wynaut to be hit and the incense to end up with
     * the Klefki.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testStealsOpponentsItems(BattleTestHelper helper) {
        // The Pokémon are built inline inside createParticipant, so no local reference is kept.
        // Because each participant has a single member, the checks can use asWrapper() without
        // naming a Pokémon.
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
                        .ability(AbilityRegistry.MAGICIAN)
                        .moves(AttackRegistry.FLASH_CANNON)
                        .build()
        );
        // The cast narrows the registry value to the HeldItem type that the builder's heldItem
        // takes. If the entry were some other item class, the cast would throw ClassCastException
        // when the test runs, before the battle starts.
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                        .heldItem((HeldItem) ItemRegistration.SEA_INCENSE.value())
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        // Every battle in this class is started with forceChance() and noCrits(). The checks run
        // in the thenApply callback, which receives the controller only after start() has
        // completed.
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            // Here both sides' actions are queued before the argument-less takeFullTurn() is
            // called; most later tests pass them in a callback to takeFullTurn instead. The
            // argument 1 is used here, where each side has exactly one move.
            teamA.attackAutoTarget(1);
            teamB.attackAutoTarget(1);
            controller.takeFullTurn();
            // Damage is checked before the item so that a turn in which the attack did not land
            // fails with that message, not as a missing steal. The item checks compare references,
            // so they pass only when the held item is the very instance returned by the registry's
            // value().
            if (teamB.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Wynaut should have taken damage.");
            } else if (teamA.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.SEA_INCENSE.value()) {
                return TestResult.failure("Magician did not steal Wynaut's held item");
            }
            return TestResult.success();
        });
    }

    /**
     * A Magician user that already holds an item must not take the foe's. The Klefki holds Wave
     * Incense and the Wynaut holds Sea Incense, and after one turn both must still hold their own
     * item while the Wynaut has taken damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianUserHeldItem(BattleTestHelper helper) {
        // From this test on, the Pokémon are kept in locals before being wrapped. The multi-member
        // tests later use these locals to pick out a specific Pokémon with asWrapper(pokemon).
        Pokemon klefki = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
                .ability(AbilityRegistry.MAGICIAN)
                .heldItem((HeldItem) ItemRegistration.WAVE_INCENSE.value())
                .moves(AttackRegistry.FLASH_CANNON)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.SEA_INCENSE.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(klefki);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // The turn's actions are supplied as a callback to takeFullTurn. Each side picks its
            // move with attackAuto().
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // The two Klefki checks overlap on purpose. The first names the specific failure of
            // having taken the Sea Incense. The second catches any other loss or swap of the Wave
            // Incense. The last check confirms the Wynaut was not left empty-handed.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Wynaut should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.SEA_INCENSE.value()) {
                return TestResult.failure("Magician should not have stolen the Wynaut's held item");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.WAVE_INCENSE.value()) {
                return TestResult.failure("The Klefki should still be holding a Wave Incense.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.SEA_INCENSE.value()) {
                return TestResult.failure("The Wynaut should still be holding a Sea Incense.");
            }
            return TestResult.success();
        });
    }

    // ==================
    // Should Not Activate
    // ==================

    /**
     * Magician has no effect when the Pokémon uses Fling.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianNotActivatedByFling(BattleTestHelper helper) {
        // The Hoopa holds a Wacan Berry and knows only Fling, and the Wynaut holds Leftovers. The
        // test expects the Hoopa's berry to be gone after the turn but the Leftovers to stay with
        // the Wynaut, so Magician must not refill the slot that Fling emptied.
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.MAGICIAN)
                .heldItem((HeldItem) ItemRegistration.WACAN_BERRY.value())
                .moves(AttackRegistry.FLING)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.LEFTOVERS.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hoopa);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // There are four checks. The Wynaut must have been hit. The Hoopa must not hold the
            // Leftovers, which rules out a steal. The Hoopa must not still hold the Wacan Berry,
            // which shows its item was spent. The Wynaut must still hold its Leftovers.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Wynaut should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LEFTOVERS.value()) {
                return TestResult.failure("Magician should not have stolen the Wynaut's held item");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.WACAN_BERRY.value()) {
                return TestResult.failure("The Hoopa should not be holding a Wacan Berry.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.LEFTOVERS.value()) {
                return TestResult.failure("The Wynaut should still be holding a Leftovers.");
            }
            return TestResult.success();
        });
    }

    /**
     * Magician has no effect when the Pokémon uses Natural Gift.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianNotActivatedByNaturalGift(BattleTestHelper helper) {
        // Same shape as the Fling test, but with Natural Gift as the Hoopa's only move. The Wacan
        // Berry must leave the Hoopa during the turn, and the Wynaut's Leftovers must not take its
        // place.
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.MAGICIAN)
                .heldItem((HeldItem) ItemRegistration.WACAN_BERRY.value())
                .moves(AttackRegistry.NATURAL_GIFT)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.LEFTOVERS.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hoopa);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // If the Hoopa still holds the Wacan Berry, the move did not use up its item. If it
            // holds Leftovers, Magician fired after the berry was gone; both cases fail
            // separately.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Wynaut should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LEFTOVERS.value()) {
                return TestResult.failure("Magician should not have stolen the Wynaut's held item");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.WACAN_BERRY.value()) {
                return TestResult.failure("The Hoopa should not be holding a Wacan Berry.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.LEFTOVERS.value()) {
                return TestResult.failure("The Wynaut should still be holding a Leftovers.");
            }
            return TestResult.success();
        });
    }

    /**
     * Magician also has no effect when the user is using Future Sight.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianNotActivatedByFutureSight(BattleTestHelper helper) {
        // The Hoopa has no held item, so Magician would have a free slot to fill if it triggered.
        // Its moves are listed as Future Sight first and Sleep Talk second, and the Wynaut holds
        // an Ever Stone and only uses Sleep Talk.
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.FUTURE_SIGHT, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.EVER_STONE.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hoopa);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The first turn passes 1 to attackAutoTarget and the next two turns pass 2, which
                // lines up with the two positions in the Hoopa's move list. The Wynaut's action is
                // the same on all three turns.
                player1.attackAutoTarget(1);
                player2.attackAuto();
            });
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(2);
                player2.attackAuto();
            });
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(2);
                player2.attackAuto();
            });
            // The checks run only after the third turn, so the Wynaut's health reflects everything
            // that landed over all three turns. The Ever Stone must still be on the Wynaut and
            // must not be on the Hoopa.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Wynaut should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.EVER_STONE.value()) {
                return TestResult.failure("Magician should not have stolen the Wynaut's held item");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.EVER_STONE.value()) {
                return TestResult.failure("The Wynaut should still be holding an Ever Stone.");
            }
            return TestResult.success();
        });
    }

    /**
     * Magician does not steal when Present heals the target, but does steal when Present deals damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianNotActivatedByHealingPresent(BattleTestHelper helper) {
        // The Hoopa has no item and knows only Present, and the Wynaut holds Leftovers. The checks
        // accept either outcome of the turn and apply different rules depending on whether the
        // Wynaut lost health.
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.PRESENT)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.LEFTOVERS.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hoopa);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // Full health is treated as the case with no damage. Then the Leftovers must stay with
            // the Wynaut and must not reach the Hoopa. A heal on a target that was already at full
            // health also ends here.
            if (player2.asWrapper().hasFullHealth()) {
                if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LEFTOVERS.value()) {
                    return TestResult.failure("Magician should not have stolen the Wynaut's held item");
                } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.LEFTOVERS.value()) {
                    return TestResult.failure("The Wynaut should still be holding a Leftovers.");
                }
            }
            // Any lost HP is treated as a damaging Present, and then the Leftovers must have moved
            // from the Wynaut to the Hoopa. This block tests the negation of the previous
            // condition, so exactly one block applies. If neither block returns a failure, the
            // test passes.
            if (!player2.asWrapper().hasFullHealth()) {
                if (player1.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.LEFTOVERS.value()) {
                    return TestResult.failure("Magician should have stolen the Wynaut's held item");
                } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LEFTOVERS.value()) {
                    return TestResult.failure("The Wynaut should not be holding a Leftovers.");
                }
            }
            return TestResult.success();
        });
    }

    /**
     * The Hoopa has no item and uses Knock Off on a Wynaut holding Leftovers. The Wynaut must lose
     * the Leftovers, but the Hoopa must not gain them. So the item must be gone from the target
     * before Magician would look for something to take.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testKnockOffRemovesItemBeforeMagician(BattleTestHelper helper) {
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.KNOCK_OFF)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.LEFTOVERS.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hoopa);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // Unlike the keep-the-item tests, the last check requires the Wynaut to no longer hold
            // the Leftovers. A turn where nothing happened to the item therefore fails here.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Wynaut should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LEFTOVERS.value()) {
                return TestResult.failure("Magician should not have stolen the Wynaut's held item");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LEFTOVERS.value()) {
                return TestResult.failure("The Wynaut should not be holding a Leftovers.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Hoopa uses Pluck on a Wynaut holding a Liechi Berry. The berry must leave the Wynaut
     * without being recorded as its consumed item, must not end up held by the Hoopa, and the
     * Hoopa's Attack must rise by one stage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPluckRemovesItemBeforeMagician(BattleTestHelper helper) {
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.PLUCK)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.LIECHI_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hoopa);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Wynaut should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LIECHI_BERRY.value()) {
                return TestResult.failure("Magician should not have stolen the Wynaut's held item");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LIECHI_BERRY.value()) {
                return TestResult.failure("The Wynaut should not be holding a Liechi Berry.");
            } else if (player2.asWrapper().getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                return TestResult.failure("The Wynaut should not have consumed an item.");
            } else if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
                return TestResult.failure("The Hoopa's Attack should have been raised by one stage.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Braixen uses Incinerate on a Wynaut holding a Liechi Berry. The berry must vanish from
     * the Wynaut, must not be recorded as consumed by it, and must not reach the Braixen. Unlike
     * the Pluck test, no stat stage is checked.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testIncinerateDestroysItemBeforeMagician(BattleTestHelper helper) {
        Pokemon braixen = helper.createDefaultPokemon(PixelmonSpecies.BRAIXEN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.INCINERATE)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.LIECHI_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(braixen);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Wynaut should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LIECHI_BERRY.value()) {
                return TestResult.failure("Magician should not have stolen the Wynaut's held item");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LIECHI_BERRY.value()) {
                return TestResult.failure("The Wynaut should not be holding a Liechi Berry.");
            } else if (player2.asWrapper().getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                return TestResult.failure("The Wynaut should not have consumed an item.");
            }
            return TestResult.success();
        });
    }

    /**
     * This test is flagged experimental in its annotation. The Braixen holds a Fire Gem and uses
     * Ember, so it has an item at the moment of the hit. The Wynaut's Liechi Berry must stay where
     * it is.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testMagicianDoesNotActivateWhileUsingGem(BattleTestHelper helper) {
        Pokemon braixen = helper.createDefaultPokemon(PixelmonSpecies.BRAIXEN)
                .heldItem((HeldItem) ItemRegistration.FIRE_GEM.value())
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.LIECHI_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(braixen);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Wynaut should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.FIRE_GEM.value()) {
                return TestResult.failure("The Braixen should not be holding its Fire Gem.");
            } else if (player1.asWrapper().getConsumedItem() != ItemRegistration.FIRE_GEM.value()) {
                return TestResult.failure("The Braixen consumed item should be a Fire Gem.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LIECHI_BERRY.value()) {
                // The Wynaut must keep the Liechi Berry both as held and as unconsumed, with its
                // consumed item still NO_ITEM. This separates the berry being left alone from the
                // berry being eaten.
                return TestResult.failure("Magician should not have stolen the Wynaut's held item");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.LIECHI_BERRY.value()) {
                return TestResult.failure("The Wynaut should be holding a Liechi Berry.");
            } else if (player2.asWrapper().getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                return TestResult.failure("The Wynaut should not have consumed an item.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Hoopa holds a Power Herb and knows only Phantom Force, and the Sharpedo holds a Liechi
     * Berry. After a single turn the Sharpedo must be damaged and the berry must be in the Hoopa's
     * hands, not consumed by the Sharpedo.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianActivatesWhileHoldingPowerHerb(BattleTestHelper helper) {
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.MAGICIAN)
                .heldItem((HeldItem) ItemRegistration.POWER_HERB.value())
                .moves(AttackRegistry.PHANTOM_FORCE)
                .build();
        Pokemon sharpedo = helper.createDefaultPokemon(PixelmonSpecies.SHARPEDO)
                .heldItem((HeldItem) ItemRegistration.LIECHI_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hoopa);
        TestParticipant player2 = helper.createParticipant(sharpedo);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Sharpedo should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.LIECHI_BERRY.value()) {
                return TestResult.failure("The Hoopa should have stolen the Sharpedo's held item.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LIECHI_BERRY.value()) {
                return TestResult.failure("The Sharpedo should not be holding a Liechi Berry.");
            } else if (player2.asWrapper().getConsumedItem() != ItemRegistration.NO_ITEM.value()) {
                return TestResult.failure("The Sharpedo should not have consumed an item.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Hoopa has no item and uses Shadow Ball on a Wynaut holding a Focus Sash. The Wynaut must
     * end at exactly 1 HP, with the sash recorded as its consumed item and held by neither side.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testFocusSashActivatesBeforeMagician(BattleTestHelper helper) {
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.SHADOW_BALL)
                .build();
        Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(hoopa);
        TestParticipant player2 = helper.createParticipant(wynaut);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // getHealth must equal exactly 1. A fainted Wynaut at 0, or one left with more HP,
            // fails here before any item is looked at.
            if (player2.asWrapper().getHealth() != 1) {
                return TestResult.failure("The Wynaut should be at 1 HP.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.FOCUS_SASH.value()) {
                return TestResult.failure("The Hoopa should not have stolen the Wynaut's Focus Sash.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.FOCUS_SASH.value()) {
                return TestResult.failure("The Wynaut should not be holding a Focus Sash.");
            } else if (player2.asWrapper().getConsumedItem() != ItemRegistration.FOCUS_SASH.value()) {
                return TestResult.failure("The Wynaut should have consumed its Focus Sash.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Fennekin uses Ember on a Carvanha holding a Lum Berry. The Carvanha must have taken
     * damage and must have consumed the berry itself. The berry must not be held by either side
     * afterwards, so it must be used before Magician could take it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLumBerryActivatesBeforeMagician(BattleTestHelper helper) {
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon carvanha = helper.createDefaultPokemon(PixelmonSpecies.CARVANHA)
                .heldItem((HeldItem) ItemRegistration.LUM_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(fennekin);
        TestParticipant player2 = helper.createParticipant(carvanha);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Carvanha should have taken damage.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LUM_BERRY.value()) {
                return TestResult.failure("The Fennekin should not have stolen the Carvanha's Lum Berry.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.LUM_BERRY.value()) {
                return TestResult.failure("The Carvanha should not be holding a Lum Berry.");
            } else if (player2.asWrapper().getConsumedItem() != ItemRegistration.LUM_BERRY.value()) {
                return TestResult.failure("The Carvanha should have consumed its Lum Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * If the user deals the final blow to a Pokémon holding a Focus Band, Magician will allow the Pokémon to steal the Focus Band.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianCanStealFocusBand(BattleTestHelper helper) {
        // The Cacturne is set to level 1 and holds a Focus Band, and the Fennekin has no item and
        // uses Scratch. The test expects the Cacturne to survive on exactly 1 HP with the band
        // moved to the Fennekin.
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.SCRATCH)
                .build();
        Pokemon cacturne = helper.createDefaultPokemon(PixelmonSpecies.CACTURNE)
                .heldItem((HeldItem) ItemRegistration.FOCUS_BAND.value())
                .level(1)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(fennekin);
        TestParticipant player2 = helper.createParticipant(cacturne);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // The HP is read once and reused in the message, so the value tested is the same one
            // reported. For example, a Cacturne left at 5 of 20 HP produces "Instead, it has 5/20
            // HP."
            int cacturneHP = player2.asWrapper().getHealth();
            if (cacturneHP != 1) {
                return TestResult.failure("The Cacturne should have 1 HP remaining. Instead, it has "
                                + cacturneHP + "/" + player2.asWrapper().getMaxHealth() + " HP."
                );
            } else if (player1.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.FOCUS_BAND.value()) {
                return TestResult.failure("The Fennekin should have stolen the Cacturne's Focus Band.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.FOCUS_BAND.value()) {
                return TestResult.failure("The Cacturne should not be holding a Focus Band.");
            }
            return TestResult.success();
        });
    }

    /**
     * If the ability deals damage with a contact move, the Pokémon with the ability may steal the foe's Rocky Helmet.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianCanStealRockyHelmet(BattleTestHelper helper) {
        // The Fennekin uses Scratch on a Cacturne holding a Rocky Helmet. Both Pokémon must lose
        // HP, the Fennekin from the helmet, and the helmet must then belong to the Fennekin.
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.SCRATCH)
                .build();
        Pokemon cacturne = helper.createDefaultPokemon(PixelmonSpecies.CACTURNE)
                .heldItem((HeldItem) ItemRegistration.ROCKY_HELMET.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(fennekin);
        TestParticipant player2 = helper.createParticipant(cacturne);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // The Cacturne's damage is checked first and the Fennekin's second. Only when both are
            // hurt does the test go on to where the helmet ended up.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Cacturne should have taken damage.");
            } else if (player1.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Fennekin should have taken damage from the Cacturne's Rocky Helmet.");
            } else if (player1.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.ROCKY_HELMET.value()) {
                return TestResult.failure("The Fennekin should have stolen the Cacturne's Rocky Helmet.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.ROCKY_HELMET.value()) {
                return TestResult.failure("The Cacturne should not be holding a Rocky Helmet.");
            }
            return TestResult.success();
        });
    }

    /**
     * Tests Magician not activating upon fainting from Liquid Ooze.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealUponFaintingFromLiquidOoze(BattleTestHelper helper) {
        // The Hoopa starts at 5 percent health with Dream Eater as its only move. It faces a
        // sleeping Tentacool with Liquid Ooze holding a Custap Berry, and the Hoopa must faint
        // without taking the berry.
        Pokemon hoopa = helper.createDefaultPokemon(PixelmonSpecies.HOOPA)
                .ability(AbilityRegistry.MAGICIAN)
                .healthPercent(5)
                .moves(AttackRegistry.DREAM_EATER)
                .build();
        // Each side gets a Magikarp behind its lead, which gives each participant a second member
        // to name in the switchPokemon calls below.
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon tentacool = helper.createDefaultPokemon(PixelmonSpecies.TENTACOOL)
                .ability(AbilityRegistry.LIQUID_OOZE)
                .heldItem((HeldItem) ItemRegistration.CUSTAP_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .status(new Sleep())
                .build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        // createParticipant takes the lead first and the reserve second, so the Hoopa and the
        // Tentacool start on the field.
        TestParticipant player1 = helper.createParticipant(hoopa, magikarp1);
        TestParticipant player2 = helper.createParticipant(tentacool, magikarp2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
                // The switch requests are made in the same callback, after the attacks, pairing
                // each lead with its own Magikarp.
                player1.switchPokemon(hoopa, magikarp1);
                player2.switchPokemon(tentacool, magikarp2);
            });
            // With two members per side, each check names its Pokémon through asWrapper(pokemon),
            // so it reads the Hoopa or Tentacool even if a Magikarp is now on the field. The
            // Tentacool must be unfainted and at full health, the Hoopa fainted, and the Custap
            // Berry still on the Tentacool.
            if (player2.asWrapper(tentacool).isFainted()) {
                return TestResult.failure("The Tentacool should not have fainted.");
            } else if (!player2.asWrapper(tentacool).hasFullHealth()) {
                return TestResult.failure("The Tentacool should not have taken damage.");
            } else if (!player1.asWrapper(hoopa).isFainted()) {
                return TestResult.failure("The Hoopa should have fainted from the Tentacool's Liquid Ooze.");
            } else if (player1.asWrapper(hoopa).getHeldItemAsItemHeld() == ItemRegistration.CUSTAP_BERRY.value()) {
                return TestResult.failure("The Hoopa should not have stolen the Tentacool's Custap Berry.");
            } else if (player2.asWrapper(tentacool).getHeldItemAsItemHeld() != ItemRegistration.CUSTAP_BERRY.value()) {
                return TestResult.failure("The Tentacool should be holding a Custap Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * Tests Magician not activating upon the user fainting from Rocky Helmet.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealUponFaintingFromRockyHelmet(BattleTestHelper helper) {
        // The Fennekin starts at 5 percent health and uses Scratch on a Cacturne holding a Rocky
        // Helmet. The test expects the Fennekin to faint during the turn and the helmet to stay
        // with the Cacturne.
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .healthPercent(5)
                .moves(AttackRegistry.SCRATCH)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon cacturne = helper.createDefaultPokemon(PixelmonSpecies.CACTURNE)
                .heldItem((HeldItem) ItemRegistration.ROCKY_HELMET.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Only the Fennekin's side has a reserve Magikarp, so only player1 gets a switch request.
        // The Cacturne's side keeps using asWrapper() without arguments because it has one member.
        TestParticipant player1 = helper.createParticipant(fennekin, magikarp);
        TestParticipant player2 = helper.createParticipant(cacturne);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
                player1.switchPokemon(fennekin, magikarp);
            });
            // The Cacturne's damage is checked first so a turn without a hit is reported as such.
            // Then come the Fennekin's faint and the helmet's position.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Cacturne should have taken damage.");
            } else if (!player1.asWrapper(fennekin).isFainted()) {
                return TestResult.failure("The Fennekin should have fainted.");
            } else if (player1.asWrapper(fennekin).getHeldItemAsItemHeld() == ItemRegistration.ROCKY_HELMET.value()) {
                return TestResult.failure("The Fennekin should not have stolen the Cacturne's Rocky Helmet.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.ROCKY_HELMET.value()) {
                return TestResult.failure("The Cacturne should be holding a Rocky Helmet.");
            }
            return TestResult.success();
        });
    }

    /**
     * Tests Magician not activating upon the user fainting from Recoil.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealUponFaintingFromRecoil(BattleTestHelper helper) {
        // The Fennekin starts at 5 percent health and uses Take Down on a Cacturne holding a
        // Custap Berry. The test expects the Fennekin to faint within the turn while the berry
        // stays with the Cacturne.
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .healthPercent(5)
                .moves(AttackRegistry.TAKE_DOWN)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon cacturne = helper.createDefaultPokemon(PixelmonSpecies.CACTURNE)
                .heldItem((HeldItem) ItemRegistration.CUSTAP_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(fennekin, magikarp);
        TestParticipant player2 = helper.createParticipant(cacturne);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
                // A Magikarp switch is requested for the Fennekin's side, as in the Rocky Helmet
                // faint test. The Cacturne has no reserve and needs no switch.
                player1.switchPokemon(fennekin, magikarp);
            });
            // After confirming the hit and the Fennekin's faint, the checks require the Custap
            // Berry to be absent from the Fennekin and present on the Cacturne.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Cacturne should have taken damage.");
            } else if (!player1.asWrapper(fennekin).isFainted()) {
                return TestResult.failure("The Fennekin should have fainted.");
            } else if (player1.asWrapper(fennekin).getHeldItemAsItemHeld() == ItemRegistration.CUSTAP_BERRY.value()) {
                return TestResult.failure("The Fennekin should not have stolen the Cacturne's Custap Berry.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.CUSTAP_BERRY.value()) {
                return TestResult.failure("The Cacturne should be holding a Custap Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * Tests Magician not activating upon the user fainting from Self-Destruct.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealUponFaintingFromSelfDestruct(BattleTestHelper helper) {
        // The Fennekin starts at 5 percent health and uses Self-Destruct on a Cacturne holding a
        // Custap Berry. The test expects the Cacturne to be hit, the Fennekin to faint, and the
        // berry to stay put.
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .healthPercent(5)
                .moves(AttackRegistry.SELF_DESTRUCT)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon cacturne = helper.createDefaultPokemon(PixelmonSpecies.CACTURNE)
                .heldItem((HeldItem) ItemRegistration.CUSTAP_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(fennekin, magikarp);
        TestParticipant player2 = helper.createParticipant(cacturne);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
                // The reserve Magikarp is named for the Fennekin's side so the switch request has
                // a replacement. The Cacturne's side has only one member.
                player1.switchPokemon(fennekin, magikarp);
            });
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Cacturne should have taken damage.");
            } else if (!player1.asWrapper(fennekin).isFainted()) {
                return TestResult.failure("The Fennekin should have fainted.");
            } else if (player1.asWrapper(fennekin).getHeldItemAsItemHeld() == ItemRegistration.CUSTAP_BERRY.value()) {
                return TestResult.failure("The Fennekin should not have stolen the Cacturne's Custap Berry.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.CUSTAP_BERRY.value()) {
                return TestResult.failure("The Cacturne should be holding a Custap Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * Tests Magician against Mummy. Mummy takes precedence because the ability resolves
     * before Magician activates.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianChangesToMummyFirst(BattleTestHelper helper) {
        // The Fennekin uses Flame Charge on a Cofagrigus that has Mummy and holds a Babiri Berry.
        // After one turn the Cofagrigus must be damaged and the berry must still be on it, not on
        // the Fennekin.
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.FLAME_CHARGE)
                .build();
        Pokemon cofagrigus = helper.createDefaultPokemon(PixelmonSpecies.COFAGRIGUS)
                .ability(AbilityRegistry.MUMMY)
                .heldItem((HeldItem) ItemRegistration.BABIRI_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(fennekin);
        TestParticipant player2 = helper.createParticipant(cofagrigus);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            // The Fennekin is read through asWrapper(fennekin) even though its side has one
            // member. This returns the same Pokémon that asWrapper() would.
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Cofagrigus should have taken damage.");
            } else if (player1.asWrapper(fennekin).getHeldItemAsItemHeld() == ItemRegistration.BABIRI_BERRY.value()) {
                return TestResult.failure("The Fennekin should not have stolen the Cofagrigus's Babiri Berry.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() != ItemRegistration.BABIRI_BERRY.value()) {
                return TestResult.failure("The Cofagrigus should be holding a Babiri Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Fennekin uses Fury Swipes on a Minccino holding a Kee Berry. The checks require the
     * berry to be consumed by the Minccino and held by neither Pokémon afterwards.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianStealsOnMultistrikeMoveLastHit(BattleTestHelper helper) {
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.FURY_SWIPES)
                .build();
        Pokemon minccino = helper.createDefaultPokemon(PixelmonSpecies.MINCCINO)
                .heldItem((HeldItem) ItemRegistration.KEE_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(fennekin);
        TestParticipant player2 = helper.createParticipant(minccino);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Minccino should have taken damage.");
            } else if (player1.asWrapper(fennekin).getHeldItemAsItemHeld() == ItemRegistration.KEE_BERRY.value()) {
                return TestResult.failure("The Fennekin should not have stolen the Minccino's Kee Berry.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.KEE_BERRY.value()) {
                // The final check requires the consumed item to be exactly the Kee Berry, not
                // NO_ITEM. A berry that merely vanished therefore fails here.
                return TestResult.failure("The Minccino should not be holding a Kee Berry.");
            } else if (player2.asWrapper().getConsumedItem() != ItemRegistration.KEE_BERRY.value()) {
                return TestResult.failure("The Minccino should have consumed its Kee Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Fennekin uses Volt Switch on a Minccino holding a Pamtre Berry, with a Magikarp behind
     * it. After the turn the Fennekin must be off the field and the Magikarp on it. The Fennekin,
     * although benched, must hold the Pamtre Berry.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianStealsOnUserSwitchingAttack(BattleTestHelper helper) {
        Pokemon fennekin = helper.createDefaultPokemon(PixelmonSpecies.FENNEKIN)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.VOLT_SWITCH)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        Pokemon minccino = helper.createDefaultPokemon(PixelmonSpecies.MINCCINO)
                .heldItem((HeldItem) ItemRegistration.PAMTRE_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(fennekin, magikarp);
        TestParticipant player2 = helper.createParticipant(minccino);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
                // The switch request is made alongside the attacks in the same callback, naming
                // the Magikarp as the Pokémon to bring in for the Fennekin.
                player1.switchPokemon(fennekin, magikarp);
            });
            if (player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Minccino should have taken damage.");
            } else if (player1.asWrapper(fennekin).getOnBattleField()) {
                return TestResult.failure("The Fennekin should have switched out.");
            } else if (!player1.asWrapper(magikarp).getOnBattleField()) {
                return TestResult.failure("The Magikarp should have switched in.");
            } else if (player1.asWrapper(fennekin).getHeldItemAsItemHeld() != ItemRegistration.PAMTRE_BERRY.value()) {
                return TestResult.failure("The Fennekin should have stolen the Minccino's Pamtre Berry.");
            } else if (player2.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.PAMTRE_BERRY.value()) {
                return TestResult.failure("The Minccino should not be holding a Pamtre Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * Magician can steal the foe's item if, at the time of hitting, the user has no item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianStealsOnTargetSwitchingAttack(BattleTestHelper helper) {
        // The Delphox uses Dragon Tail on a Minccino holding a Pamtre Berry, with a Magikarp
        // behind the Minccino. The Minccino must survive with damage and end up benched while the
        // Magikarp is out. The berry must move to the Delphox.
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.DRAGON_TAIL)
                .build();
        Pokemon minccino = helper.createDefaultPokemon(PixelmonSpecies.MINCCINO)
                .heldItem((HeldItem) ItemRegistration.PAMTRE_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(minccino, magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
                // The Minccino's side requests a switch to the Magikarp in the same callback. The
                // checks below therefore expect the Magikarp on the field whichever way it got
                // there.
                player2.switchPokemon(minccino, magikarp);
            });
            // The faint check comes first because a fainted Minccino would also be off the field
            // and would mask the switch check further down.
            if (player2.asWrapper(minccino).isFainted()) {
                return TestResult.failure("The Minccino should not have fainted.");
            } else if (player2.asWrapper(minccino).hasFullHealth()) {
                return TestResult.failure("The Minccino should have taken damage.");
            } else if (player2.asWrapper(minccino).getOnBattleField()) {
                return TestResult.failure("The Minccino should have switched out.");
            } else if (!player2.asWrapper(magikarp).getOnBattleField()) {
                return TestResult.failure("The Magikarp should have switched in.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() != ItemRegistration.PAMTRE_BERRY.value()) {
                return TestResult.failure("The Delphox should have stolen the Minccino's Pamtre Berry.");
            } else if (player2.asWrapper(minccino).getHeldItemAsItemHeld() == ItemRegistration.PAMTRE_BERRY.value()) {
                return TestResult.failure("The Minccino should not be holding a Pamtre Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Delphox uses Scratch on a Binacle that has Pickpocket and holds a Pamtre Berry. The
     * checks require the Binacle to survive with damage, the Delphox not to hold the berry, and
     * the Binacle to still hold it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianStealsBeforePickpocketSteals(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.SCRATCH)
                .build();
        Pokemon binacle = helper.createDefaultPokemon(PixelmonSpecies.BINACLE)
                .ability(AbilityRegistry.PICKPOCKET)
                .heldItem((HeldItem) ItemRegistration.PAMTRE_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(binacle);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(binacle).isFainted()) {
                return TestResult.failure("The Binacle should not have fainted.");
            } else if (player2.asWrapper(binacle).hasFullHealth()) {
                return TestResult.failure("The Binacle should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.PAMTRE_BERRY.value()) {
                return TestResult.failure("The Delphox should not be holding the Binacle's Pamtre Berry.");
            } else if (player2.asWrapper(binacle).getHeldItemAsItemHeld() != ItemRegistration.PAMTRE_BERRY.value()) {
                return TestResult.failure("The Binacle should be holding a Pamtre Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Delphox uses Ember on a Grimer with Sticky Hold holding a Watmel Berry. The Grimer must
     * survive with damage and keep the berry, and the Delphox must not hold it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealFromStickyHold(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon grimer = helper.createDefaultPokemon(PixelmonSpecies.GRIMER)
                .ability(AbilityRegistry.STICKY_HOLD)
                .heldItem((HeldItem) ItemRegistration.WATMEL_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(grimer);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(grimer).isFainted()) {
                return TestResult.failure("The Grimer should not have fainted.");
            } else if (player2.asWrapper(grimer).hasFullHealth()) {
                return TestResult.failure("The Grimer should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.WATMEL_BERRY.value()) {
                return TestResult.failure("The Delphox should not have stolen the Grimer's Watmel Berry.");
            } else if (player2.asWrapper(grimer).getHeldItemAsItemHeld() != ItemRegistration.WATMEL_BERRY.value()) {
                return TestResult.failure("The Grimer should be holding a Watmel Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * In cases where Magician steals the target's item and then the target faints, only the target loses the item due to Sticky Hold.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianStealsFromStickyHoldIfTargetFaints(BattleTestHelper helper) {
        // The Delphox uses Psychic on a Grimer with Sticky Hold holding a Watmel Berry, with a
        // Magikarp in reserve. The test expects the Grimer to faint during the turn and the berry
        // to be taken by the Delphox regardless.
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.PSYCHIC)
                .build();
        Pokemon grimer = helper.createDefaultPokemon(PixelmonSpecies.GRIMER)
                .ability(AbilityRegistry.STICKY_HOLD)
                .heldItem((HeldItem) ItemRegistration.WATMEL_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(grimer, magikarp);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                // attackAuto is given the Grimer to say which team member acts, and the switch
                // request names the Magikarp to follow it.
                player2.attackAuto(grimer);
                player2.switchPokemon(grimer, magikarp);
            });
            // The faint is required first. Only a fainted Grimer goes on to the checks that the
            // berry left it and reached the Delphox.
            if (!player2.asWrapper(grimer).isFainted()) {
                return TestResult.failure("The Grimer should have fainted.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() != ItemRegistration.WATMEL_BERRY.value()) {
                return TestResult.failure("The Delphox should have stolen the Grimer's Watmel Berry.");
            } else if (player2.asWrapper(grimer).getHeldItemAsItemHeld() == ItemRegistration.WATMEL_BERRY.value()) {
                return TestResult.failure("The Grimer should not be holding a Watmel Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * The Delphox uses Ember on a Seel holding a mail item. The Seel must be damaged and must keep
     * the mail, and the Delphox must not hold it. The tests below repeat this shape with other
     * item kinds.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealMail(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon seel = helper.createDefaultPokemon(PixelmonSpecies.SEEL)
                .heldItem((HeldItem) ItemRegistration.POKE_MAIL_BUBBLE.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(seel);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(seel).hasFullHealth()) {
                return TestResult.failure("The Seel should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.POKE_MAIL_BUBBLE.value()) {
                return TestResult.failure("The Delphox should not have stolen the Seel's Poke Mail Bubble.");
            } else if (player2.asWrapper(seel).getHeldItemAsItemHeld() != ItemRegistration.POKE_MAIL_BUBBLE.value()) {
                return TestResult.failure("The Seel should be holding a Poke Mail Bubble.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with a Waterium Z held by the Seel. After the hit, the Z crystal must remain the
     * Seel's held item and must not appear on the Delphox.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealZCrystals(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon seel = helper.createDefaultPokemon(PixelmonSpecies.SEEL)
                .heldItem((HeldItem) ItemRegistration.WATERIUM_Z.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(seel);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(seel).hasFullHealth()) {
                return TestResult.failure("The Seel should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.WATERIUM_Z.value()) {
                return TestResult.failure("The Delphox should not have stolen the Seel's Waterium Z.");
            } else if (player2.asWrapper(seel).getHeldItemAsItemHeld() != ItemRegistration.WATERIUM_Z.value()) {
                return TestResult.failure("The Seel should be holding a Waterium Z.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with a Giratina holding a Griseous Orb. The orb must stay on the Giratina after
     * the Ember hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealGriseousOrb(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon giratina = helper.createDefaultPokemon(PixelmonSpecies.GIRATINA)
                .heldItem((HeldItem) ItemRegistration.GRISEOUS_ORB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(giratina);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(giratina).hasFullHealth()) {
                return TestResult.failure("The Giratina should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.GRISEOUS_ORB.value()) {
                return TestResult.failure("The Delphox should not have stolen the Giratina's Griseous Orb.");
            } else if (player2.asWrapper(giratina).getHeldItemAsItemHeld() != ItemRegistration.GRISEOUS_ORB.value()) {
                return TestResult.failure("The Giratina should be holding a Griseous Orb.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with an Arceus holding a Dread Plate. The plate must not move to the Delphox
     * after the Ember hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealPlates(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon arceus = helper.createDefaultPokemon(PixelmonSpecies.ARCEUS)
                .heldItem((HeldItem) ItemRegistration.DREAD_PLATE.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(arceus);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(arceus).hasFullHealth()) {
                return TestResult.failure("The Arceus should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.DREAD_PLATE.value()) {
                return TestResult.failure("The Delphox should not have stolen the Arceus's Dread Plate.");
            } else if (player2.asWrapper(arceus).getHeldItemAsItemHeld() != ItemRegistration.DREAD_PLATE.value()) {
                return TestResult.failure("The Arceus should be holding a Dread Plate.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with a Silvally holding a Fighting Memory. The memory must remain the Silvally's
     * held item.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealMemories(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon silvally = helper.createDefaultPokemon(PixelmonSpecies.SILVALLY)
                .heldItem((HeldItem) ItemRegistration.FIGHTING_MEMORY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(silvally);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(silvally).hasFullHealth()) {
                return TestResult.failure("The Silvally should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.FIGHTING_MEMORY.value()) {
                return TestResult.failure("The Delphox should not have stolen the Silvally's Fighting Memory.");
            } else if (player2.asWrapper(silvally).getHeldItemAsItemHeld() != ItemRegistration.FIGHTING_MEMORY.value()) {
                return TestResult.failure("The Silvally should be holding a Fighting Memory.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with a Genesect holding a Shock Drive. The drive must remain on the Genesect
     * after Ember lands.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealDrives(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon genesect = helper.createDefaultPokemon(PixelmonSpecies.GENESECT)
                .heldItem((HeldItem) ItemRegistration.SHOCK_DRIVE.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(genesect);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(genesect).hasFullHealth()) {
                return TestResult.failure("The Genesect should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.SHOCK_DRIVE.value()) {
                return TestResult.failure("The Delphox should not have stolen the Genesect's Shock Drive.");
            } else if (player2.asWrapper(genesect).getHeldItemAsItemHeld() != ItemRegistration.SHOCK_DRIVE.value()) {
                return TestResult.failure("The Genesect should be holding a Shock Drive.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with a Camerupt holding its Cameruptite. The stone must stay on the Camerupt and
     * off the Delphox.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealMegaStones(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon camerupt = helper.createDefaultPokemon(PixelmonSpecies.CAMERUPT)
                .heldItem((HeldItem) ItemRegistration.CAMERUPTITE.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(camerupt);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(camerupt).hasFullHealth()) {
                return TestResult.failure("The Camerupt should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.CAMERUPTITE.value()) {
                return TestResult.failure("The Delphox should not have stolen the Camerupt's Cameruptite.");
            } else if (player2.asWrapper(camerupt).getHeldItemAsItemHeld() != ItemRegistration.CAMERUPTITE.value()) {
                return TestResult.failure("The Camerupt should be holding a Cameruptite.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with a Kyogre holding a Blue Orb, except the Delphox attacks with Psychic rather
     * than Ember. The orb must remain with the Kyogre.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealBlueOrb(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.PSYCHIC)
                .build();
        Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE)
                .heldItem((HeldItem) ItemRegistration.BLUE_ORB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(kyogre);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(kyogre).hasFullHealth()) {
                return TestResult.failure("The Kyogre should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.BLUE_ORB.value()) {
                return TestResult.failure("The Delphox should not have stolen the Kyogre's Blue Orb.");
            } else if (player2.asWrapper(kyogre).getHeldItemAsItemHeld() != ItemRegistration.BLUE_ORB.value()) {
                return TestResult.failure("The Kyogre should be holding a Blue Orb.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with a Groudon holding a Red Orb, hit by Ember. The orb must remain with the
     * Groudon.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealRedOrb(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .heldItem((HeldItem) ItemRegistration.RED_ORB.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(groudon);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(groudon).hasFullHealth()) {
                return TestResult.failure("The Groudon should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.RED_ORB.value()) {
                return TestResult.failure("The Delphox should not have stolen the Groudon's Red Orb.");
            } else if (player2.asWrapper(groudon).getHeldItemAsItemHeld() != ItemRegistration.RED_ORB.value()) {
                return TestResult.failure("The Groudon should be holding a Red Orb.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with a Zacian holding a Rusted Sword. The sword must stay with the Zacian after
     * the Ember hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealRustedSword(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon zacian = helper.createDefaultPokemon(PixelmonSpecies.ZACIAN)
                .heldItem((HeldItem) ItemRegistration.RUSTED_SWORD.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(zacian);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(zacian).hasFullHealth()) {
                return TestResult.failure("The Zacian should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.RUSTED_SWORD.value()) {
                return TestResult.failure("The Delphox should not have stolen the Zacian's Rusted Sword.");
            } else if (player2.asWrapper(zacian).getHeldItemAsItemHeld() != ItemRegistration.RUSTED_SWORD.value()) {
                return TestResult.failure("The Zacian should be holding a Rusted Sword.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same shape with a Zamazenta holding a Rusted Shield. The shield must stay with the Zamazenta
     * after the Ember hit.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealRustedShield(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon zamazenta = helper.createDefaultPokemon(PixelmonSpecies.ZAMAZENTA)
                .heldItem((HeldItem) ItemRegistration.RUSTED_SHIELD.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(zamazenta);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });
            if (player2.asWrapper(zamazenta).hasFullHealth()) {
                return TestResult.failure("The Zamazenta should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.RUSTED_SHIELD.value()) {
                return TestResult.failure("The Delphox should not have stolen the Zamazenta's Rusted Shield.");
            } else if (player2.asWrapper(zamazenta).getHeldItemAsItemHeld() != ItemRegistration.RUSTED_SHIELD.value()) {
                return TestResult.failure("The Zamazenta should be holding a Rusted Shield.");
            }
            return TestResult.success();
        });
    }

    /**
     * A double battle in which the Delphox alone faces a Gouging Fire holding Booster Energy and a
     * Groudon with no item. The Gouging Fire must take damage and keep the Booster Energy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealBoosterEnergyProtosynthesis(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon gougingFire = helper.createDefaultPokemon(PixelmonSpecies.GOUGING_FIRE)
                .heldItem((HeldItem) ItemRegistration.BOOSTER_ENERGY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        // createParticipant is given 2 and then both Pokémon for the side used in the double
        // battle. The Delphox's side is built the usual way, with a single member.
        TestParticipant player2 = helper.createParticipant(2, gougingFire, groudon);
        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // Each member of the two-member side is given its action by name. The Delphox's
            // attackAuto takes no Pokémon argument because its side has one member.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto(gougingFire);
                player2.attackAuto(groudon);
            });
            if (player2.asWrapper(gougingFire).hasFullHealth()) {
                return TestResult.failure("The Gouging Fire should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.BOOSTER_ENERGY.value()) {
                return TestResult.failure("The Delphox should not have stolen the Gouging Fire's Booster Energy.");
            } else if (player2.asWrapper(gougingFire).getHeldItemAsItemHeld() != ItemRegistration.BOOSTER_ENERGY.value()) {
                return TestResult.failure("The Gouging Fire should be holding a Booster Energy.");
            }
            return TestResult.success();
        });
    }

    /**
     * Same double-battle shape as the previous test, with an Iron Boulder holding Booster Energy
     * and a Tapu Koko set to Electric Surge beside it. The Iron Boulder must be damaged and must
     * keep the Booster Energy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMagicianDoesNotStealBoosterEnergyQuarkDrive(BattleTestHelper helper) {
        Pokemon delphox = helper.createDefaultPokemon(PixelmonSpecies.DELPHOX)
                .ability(AbilityRegistry.MAGICIAN)
                .moves(AttackRegistry.EMBER)
                .build();
        Pokemon ironBoulder = helper.createDefaultPokemon(PixelmonSpecies.IRON_BOULDER)
                .heldItem((HeldItem) ItemRegistration.BOOSTER_ENERGY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon tapuKoko = helper.createDefaultPokemon(PixelmonSpecies.TAPU_KOKO)
                .ability(AbilityRegistry.ELECTRIC_SURGE)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant player1 = helper.createParticipant(delphox);
        TestParticipant player2 = helper.createParticipant(2, ironBoulder, tapuKoko);
        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto(ironBoulder);
                player2.attackAuto(tapuKoko);
            });
            if (player2.asWrapper(ironBoulder).hasFullHealth()) {
                return TestResult.failure("The Iron Boulder should have taken damage.");
            } else if (player1.asWrapper(delphox).getHeldItemAsItemHeld() == ItemRegistration.BOOSTER_ENERGY.value()) {
                return TestResult.failure("The Delphox should not have stolen the Iron Boulder's Booster Energy.");
            } else if (player2.asWrapper(ironBoulder).getHeldItemAsItemHeld() != ItemRegistration.BOOSTER_ENERGY.value()) {
                return TestResult.failure("The Iron Boulder should be holding a Booster Energy.");
            }
            return TestResult.success();
        });
    }

    /**
     * Like the first test, the actions are queued before an argument-less takeFullTurn. The Klefki
     * with Magician and no item uses Flash Cannon on a Hatterene holding a Weakness Policy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotStealWeaknessPolicyOnSuperEffectiveHits(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.KLEFKI)
                        .ability(AbilityRegistry.MAGICIAN)
                        .moves(AttackRegistry.FLASH_CANNON)
                        .build()
        );
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.HATTERENE)
                        .heldItem((HeldItem) ItemRegistration.WEAKNESS_POLICY.value())
                        .moves(AttackRegistry.SLEEP_TALK)
                        .build()
        );
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start().thenApply(controller -> {
            teamA.attackAutoTarget(1);
            teamB.attackAutoTarget(1);
            controller.takeFullTurn();
            // Only the Klefki's held item is checked here. The Hatterene's health and held item
            // are not inspected, so the test passes whenever the Weakness Policy is not on the
            // Klefki.
            if (teamA.asWrapper().getHeldItemAsItemHeld() == ItemRegistration.WEAKNESS_POLICY.value()) {
                return TestResult.failure("Magician stole Hatterene's Weakness Policy");
            }
            return TestResult.success();
        });
    }

}
