/*
 * Battle tests for the Lagging Tail held item. Each test builds fixed teams, runs one or two
 * scripted turns through the battle controller, and then reads statuses and held items to work out
 * the order in which moves resolved. Every takeFullTurn callback queues one choice for each
 * Pokemon on the field. The checks then run inside the future returned by start and produce a
 * TestResult. Move order is never read directly: a self-buff or field effect that is present or
 * absent shows whether its user acted before or after an opponent's sleep or freeze move.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass public class LaggingTailTests {
    /**
     * Swellow holds Lagging Tail and uses Focus Energy, while Foongus uses Spore on it. If Swellow
     * moves after Foongus, it falls asleep and Focus Energy never resolves, so the Pumped status
     * records which of the two moved first.
     */
    @BattleTest public static CompletableFuture<TestResult> testLaggingTailMovesHolderLastInPriorityBracket(BattleTestHelper helper) {
        // The registry value is cast to HeldItem, so an entry of any other type would throw
        // ClassCastException while the team is being built, before any battle starts.
        Pokemon swellow = helper.createDefaultPokemon(PixelmonSpecies.SWELLOW)
                          .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                          .moves(AttackRegistry.FOCUS_ENERGY).build();
        Pokemon foongus = helper.createDefaultPokemon(PixelmonSpecies.FOONGUS)
                          .moves(AttackRegistry.SPORE).build();

        TestParticipant player1 = helper.createParticipant(swellow);
        TestParticipant player2 = helper.createParticipant(foongus);

        // The builder gets forceChance and noCrits before start. The checks run in thenApply once
        // the controller exists, so the returned future completes with the test's verdict.
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The order in which choices are queued differs between tests in this class, so
                // the checks rely on the battle's own turn ordering and not on the order of these
                // calls.
                player2.attackAuto();
                player1.attackAuto();
            });

            if (player1.asWrapper().hasStatus(StatusType.Pumped)) {
                return TestResult.failure("The Swellow shouldn't have the Pumped status. This means it attacked first when it should have attacked second.");
            }
            return TestResult.success();
        });
    }

    /**
     * Two turns are played. The first sets Trick Room, and the second pits Light Screen against
     * Spore while the room is up, expecting Diancie to stay last even though the speed order is
     * reversed.
     */
    @BattleTest public static CompletableFuture<TestResult> testLaggingTailUnaffectedByTrickRoom(BattleTestHelper helper) {
        Pokemon diancie = helper.createDefaultPokemon(PixelmonSpecies.DIANCIE)
                          .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                          .moves(AttackRegistry.TRICK_ROOM, AttackRegistry.LIGHT_SCREEN).build();
        Pokemon foongus = helper.createDefaultPokemon(PixelmonSpecies.FOONGUS)
                          .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SPORE).build();

        TestParticipant player1 = helper.createParticipant(diancie);
        TestParticipant player2 = helper.createParticipant(foongus);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // The integer picks the move by its 1-based slot. Slot 1 is Trick Room for Diancie
                // and Sleep Talk for Foongus.
                player2.attackAutoTarget(1);
                player1.attackAutoTarget(1);
            });

            // This is checked before the second turn, so a failure to set Trick Room is reported
            // as such rather than showing up as a wrong move order.
            if (!controller.globalStatusController().hasStatus(StatusType.TrickRoom)) {
                return TestResult.failure("The battlefield is missing the Trick Room status.");
            }

            // Slot 2 is Light Screen for Diancie and Spore for Foongus, so this turn decides the
            // order check.
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(2);
                player1.attackAutoTarget(2);
            });

            // Light Screen on Diancie's wrapper would mean it acted before Spore put it to sleep.
            if (player1.asWrapper().hasStatus(StatusType.LightScreen)) {
                return TestResult.failure("The Diancie shouldn't have the Light Screen status. This means it attacked first when it should have attacked second.");
            }

            return TestResult.success();
        });
    }

    /**
     * In the first turn, Morgrem uses Trick on Swellow and takes its Lagging Tail mid-turn.
     * Swellow must still move after Foongus's Spore in that turn, so it ends the turn with no item
     * and not Pumped. In the second turn, Swellow starts without the item, acts before Spore and
     * becomes Pumped, and a second Trick hands the Lagging Tail back.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testLosingLaggingTailDoesNotChangeCurrentTurn(BattleTestHelper helper) {
        Pokemon swellow1 = helper.createDefaultPokemon(PixelmonSpecies.SWELLOW)
                                 .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                                 .moves(AttackRegistry.FOCUS_ENERGY).build();
        // Skitty also holds Lagging Tail, so its Heal Bell comes late in the turn, after Spore,
        // and cures Swellow before the next turn.
        Pokemon skitty = helper.createDefaultPokemon(PixelmonSpecies.SKITTY)
                                     .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                                     .moves(AttackRegistry.HEAL_BELL).build();

        // Prankster gives Trick, a status move, extra priority, so the item swap happens before
        // Swellow acts.
        Pokemon morgrem = helper.createDefaultPokemon(PixelmonSpecies.MORGREM)
                                .ability(AbilityRegistry.PRANKSTER)
                                .moves(AttackRegistry.TRICK).build();
        Pokemon foongus = helper.createDefaultPokemon(PixelmonSpecies.FOONGUS)
                                  .moves(AttackRegistry.SPORE).build();

        // The leading 2 matches the double battle built below, where both Pokemon of each
        // participant are given choices every turn.
        TestParticipant player1 = helper.createParticipant(2, swellow1, skitty);
        TestParticipant player2 = helper.createParticipant(2, morgrem, foongus);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // attackTarget takes the acting Pokemon, its 1-based move slot and the target.
                // Both opponents aim at Swellow.
                player2.attackTarget(morgrem, 1, swellow1);
                player2.attackTarget(foongus, 1, swellow1);
                player1.attackSelf(swellow1, 1);
                player1.attackAutoTarget(skitty, 1);
            });

            // After turn one, Lagging Tail should sit on Morgrem and Swellow should not be Pumped,
            // meaning it still moved last after losing the item.
            if (player1.asWrapper(swellow1).hasHeldItem()) {
                return TestResult.failure("The Swellow should not have a held item.");
            } else if (!player2.asWrapper(morgrem).hasHeldItem()) {
                return TestResult.failure("The Morgrem should have a held item.");
            } else if (player1.asWrapper(swellow1).hasStatus(StatusType.Pumped)) {
                return TestResult.failure("The Swellow should not have the Pumped status.");
            }

            controller.takeFullTurn(() -> {
                // Swellow's choice is queued before Foongus's this time. The expected result comes
                // from Swellow no longer holding Lagging Tail when the turn starts.
                player2.attackTarget(morgrem, 1, swellow1);
                player1.attackSelf(swellow1, 1);
                player2.attackTarget(foongus, 1, swellow1);
                player1.attackAutoTarget(skitty, 1);
            });

            // After turn two, the item should be back on Swellow, and Pumped shows that Focus
            // Energy landed before Spore.
            if (!player1.asWrapper(swellow1).hasHeldItem()) {
                return TestResult.failure("The Swellow should have a held item.");
            } else if (player2.asWrapper(morgrem).hasHeldItem()) {
                return TestResult.failure("The Morgrem should not have a held item.");
            } else if (!player1.asWrapper(swellow1).hasStatus(StatusType.Pumped)) {
                return TestResult.failure("The Swellow should have the Pumped status.");
            }

            return TestResult.success();
        });
    }

    /**
     * All four Pokemon are placed in the last-moving group by different means: Lagging Tail on
     * Swellow and Amoonguss, Stall on Sableye, and Full Incense on Foongus. Within that group,
     * speed is expected to decide the order.
     */
    @BattleTest public static CompletableFuture<TestResult> testMultipleLastInPriorityPokemonMoveInOrderOfSpeed(BattleTestHelper helper) {
        Pokemon swellow1 = helper.createDefaultPokemon(PixelmonSpecies.SWELLOW)
                                 .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                                 .moves(AttackRegistry.FOCUS_ENERGY).build();
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                                     .ability(AbilityRegistry.STALL)
                                     .moves(AttackRegistry.MEAN_LOOK).build();
        Pokemon foongus = helper.createDefaultPokemon(PixelmonSpecies.FOONGUS)
                                .heldItem((HeldItem) ItemRegistration.FULL_INCENSE.value())
                                .moves(AttackRegistry.SPORE).build();
        Pokemon amoonguss = helper.createDefaultPokemon(PixelmonSpecies.AMOONGUSS)
                                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                                .moves(AttackRegistry.SPORE).build();

        TestParticipant player1 = helper.createParticipant(2, swellow1, sableye);
        TestParticipant player2 = helper.createParticipant(2, foongus, amoonguss);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // The auto-targeted Spores must land on both Swellow and Sableye, since both are
            // checked for Sleep below.
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(swellow1, 1);
                player1.attackAutoTarget(sableye, 1);
                player2.attackAutoTarget(amoonguss, 1);
                player2.attackAutoTarget(foongus, 1);
            });

            // Pumped, and Mean Look on Amoonguss, both need their users to act before they are put
            // to sleep. Together with the two Sleep checks, this confirms that Swellow and Sableye
            // moved ahead of Foongus and Amoonguss.
            if (!player1.asWrapper(swellow1).hasStatus(StatusType.Pumped)) {
                return TestResult.failure("The Swellow should have the Pumped status.");
            } else if (!player2.asWrapper(amoonguss).hasStatus(StatusType.MeanLook)) {
                return TestResult.failure("The Amoonguss should have the Mean Look status.");
            } else if (!player1.asWrapper(swellow1).hasStatus(StatusType.Sleep)) {
                return TestResult.failure("The Swellow should have the Sleep status.");
            } else if (!player1.asWrapper(sableye).hasStatus(StatusType.Sleep)) {
                return TestResult.failure("The Sableye should have the Sleep status.");
            }

           return TestResult.success();
        });
    }

    /**
     * This uses the same four-member last group as the previous test, but sets Trick Room in the
     * first turn, so the slowest members of the group are expected to move first.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMultipleLastInPriorityPokemonSlowestMovesFirstInTrickRoom(BattleTestHelper helper) {
        Pokemon diancie = helper.createDefaultPokemon(PixelmonSpecies.DIANCIE)
                                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                                .moves(AttackRegistry.TRICK_ROOM, AttackRegistry.LIGHT_SCREEN).build();
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                                .ability(AbilityRegistry.STALL)
                                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.MEAN_LOOK).build();
        Pokemon foongus = helper.createDefaultPokemon(PixelmonSpecies.FOONGUS)
                                .heldItem((HeldItem) ItemRegistration.FULL_INCENSE.value())
                                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SPORE).build();
        Pokemon amoonguss = helper.createDefaultPokemon(PixelmonSpecies.AMOONGUSS)
                                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                                .moves(AttackRegistry.SLEEP_TALK, AttackRegistry.SPORE).build();

        TestParticipant player1 = helper.createParticipant(2, diancie, sableye);
        TestParticipant player2 = helper.createParticipant(2, foongus, amoonguss);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // Turn one uses slot 1 for everyone: Trick Room from Diancie and Sleep Talk from the
            // rest, so no Spore is used yet.
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(diancie, 1);
                player1.attackAutoTarget(sableye, 1);
                player2.attackAutoTarget(amoonguss, 1);
                player2.attackAutoTarget(foongus, 1);
            });

            if (!controller.globalStatusController().hasStatus(StatusType.TrickRoom)) {
                return TestResult.failure("The battlefield is missing the Trick Room status.");
            }

            // The targets are explicit: Foongus sleeps Diancie, Amoonguss sleeps Sableye, Sableye
            // aims Mean Look at Amoonguss, and Diancie uses Light Screen on itself.
            controller.takeFullTurn(() -> {
                player2.attackTarget(foongus, 2, diancie);
                player2.attackTarget(amoonguss, 2, sableye);
                player1.attackTarget(sableye, 2, amoonguss);
                player1.attackSelf(diancie, 2);
            });

            // Both sleeps landing while Light Screen and Mean Look stay absent shows that both
            // Spores resolved before Sableye and Diancie could act.
            if (!player1.asWrapper(diancie).hasStatus(StatusType.Sleep)) {
                return TestResult.failure("The Diancie should have the Sleep status.");
            } else if (!player1.asWrapper(sableye).hasStatus(StatusType.Sleep)) {
                return TestResult.failure("The Sableye should have the Sleep status.");
            } else if (player1.asWrapper(diancie).hasStatus(StatusType.LightScreen)) {
                return TestResult.failure("The Diancie shouldn't have the Light Screen status. This means it attacked first when it should have attacked second.");
            } else if (player2.asWrapper(amoonguss).hasStatus(StatusType.MeanLook)) {
                return TestResult.failure("The Amoonguss shouldn't have the Mean Look status.");
            }

            return TestResult.success();
        });
    }

    /**
     * Sableye has both Stall and Lagging Tail, against a Swellow holding only Lagging Tail.
     * Swellow is expected to act first and become Pumped, and then be hit by Ice Punch.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testLaggingTailDoesNotStackWithStallToGoUltraLast(BattleTestHelper helper) {
        Pokemon swellow1 = helper.createDefaultPokemon(PixelmonSpecies.SWELLOW)
                                 .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                                 .moves(AttackRegistry.FOCUS_ENERGY).build();
        Pokemon sableye = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                                .ability(AbilityRegistry.STALL)
                                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                                .moves(AttackRegistry.ICE_PUNCH).build();

        TestParticipant player1 = helper.createParticipant(swellow1);
        TestParticipant player2 = helper.createParticipant(sableye);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // Pumped shows that Focus Energy resolved before Ice Punch. Freeze is checked too, so
            // Ice Punch's chance-based freeze has to land within this single turn.
            if (!player1.asWrapper().hasStatus(StatusType.Pumped)) {
                return TestResult.failure("The Swellow should have the Pumped status.");
            } else if (!player1.asWrapper().hasStatus(StatusType.Freeze)) {
                return TestResult.failure("The Swellow should have the Freeze status.");
            }

            return TestResult.success();
        });
    }
}
