package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * These tests cover rampage moves that last several turns (Thrash, Outrage and Petal Dance). Each
 * test runs one turn to start the move, then overwrites the remaining turn count so the test
 * decides which turn is the final one instead of leaving it to chance.
 */
@BattleTestClass
public class PetalDanceTests {

    /**
     * Tests that the user becomes confused if the multiturn move runs with no delay.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldConfuseTheUserAfterCompletingTheFinalTurn(BattleTestHelper helper) {
        var nidoking = helper.createDefaultPokemon(PixelmonSpecies.NIDOKING).moves(AttackRegistry.THRASH).build();
        var golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.SPLASH).build();

        var player1 = helper.createParticipant(nidoking);
        var player2 = helper.createParticipant(golem);

        // Every test uses the same builder options, so the only things that change between tests
        // are the Pokémon, their moves and the turn count.
        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            // Take the first turn that will start the moves.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // Make the next turn the final turn of the move by setting numTurns to 1
            if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn) {
                // Without this the move length is not fixed, and the confusion check could run on
                // a turn that is not the final one.
                multiTurn.numTurns = 1;

                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                // Confusion is applied only when the final turn finishes, so it is checked only
                // after the turn forced to be final.
                if (!player1.asWrapper().hasStatus(StatusType.Confusion)) {
                    return TestResult.failure("Nidoking was not confused after the final turn of Thrash.");
                }

                return TestResult.success();
            }

            return TestResult.failure("Nidoking did not have the Multi Turn status from Thrash.");
        });
    }

    /**
     * Tests that the multiturn status is lost if the user misses during the first turn, signified by status missing but
     * the counter still set to the player's desired amount of turns.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToMissing(BattleTestHelper helper) {
        var nidoking = helper.createDefaultPokemon(PixelmonSpecies.NIDOKING).moves(AttackRegistry.THRASH).build();
        var golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.DIG).build();

        var player1 = helper.createParticipant(nidoking);
        var player2 = helper.createParticipant(golem);

        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // This checks that Dig took effect on turn one, so a Thrash miss on turn two is the
            // cause being tested and not some other failure.
            if (!player2.asWrapper().hasStatus(StatusType.UnderGround)) {
                return TestResult.failure("Golem was not underground after using Dig.");
            }

            // If the status is missing, getStatus returns something that is not a MultiTurn, the
            // pattern fails and the test falls through to the failure at the end.
            if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn) {
                // A count of 2 keeps the move going past turn two, so losing the status can only
                // come from the miss.
                multiTurn.numTurns = 2;

                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                // A disrupted move must remove the status even though turns were still left on the
                // counter.
                if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                    return TestResult.failure("Nidoking's Multi Turn status did not end despite missing the Golem that was underground.");
                }

                // Confusion is not checked here.
                return TestResult.success();
            }

            return TestResult.failure("Nidoking did not have the Multi Turn status from Thrash.");
        });
    }

    /**
     * Tests that the multiturn status is lost if the user falls asleep during the first turn, signified by status missing
     * but the counter still set to the player's desired amount of turns.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest(experimental = true)
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToFallingAsleep(BattleTestHelper helper) {
        var dragonite = helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE).moves(AttackRegistry.OUTRAGE).build();
        // Focus Sash is there so Breloom is not knocked out by Outrage on turn one and can still
        // use Spore.
        var breloom = helper.createDefaultPokemon(PixelmonSpecies.BRELOOM).heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value()).moves(AttackRegistry.SPORE).build();

        var player1 = helper.createParticipant(dragonite);
        var player2 = helper.createParticipant(breloom);

        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn) {
                multiTurn.numTurns = 2;

                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                // Sleep must be confirmed first, otherwise a missing Multi Turn status could have
                // another cause.
                if (!player1.asWrapper().hasStatus(StatusType.Sleep)) {
                    return TestResult.failure("The Dragonite did not fall asleep from the Breloom's Spore.");
                }

                if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                    return TestResult.failure("The Dragonite's Multi Turn status did not end despite falling asleep and not using Outrage on its second turn.");
                }

                // Confusion is not checked here.
                return TestResult.success();
            }

            return TestResult.failure("Dragonite did not have the Multi Turn status from Outrage.");
        });
    }

    /**
     * Tests that the multiturn status is lost if the user hits an opposing Pokemon who is using a protection move,
     * signified by status missing but the counter still set to the player's desired amount of turns.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToHittingAProtectionMove(BattleTestHelper helper) {
        var nidoking = helper.createDefaultPokemon(PixelmonSpecies.NIDOKING).moves(AttackRegistry.THRASH).build();
        var golem = helper.createDefaultPokemon(PixelmonSpecies.GOLEM).moves(AttackRegistry.SPLASH, AttackRegistry.PROTECT).build();

        var player1 = helper.createParticipant(nidoking);
        var player2 = helper.createParticipant(golem);

        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                // Splash and Protect are listed in that order, so 1 lets Thrash land and start on
                // turn one and 2 raises Protect against the second hit.
                player2.attackAutoTarget(golem, 1);
            });

            if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn) {
                // The count is set above 1 so the status can only end because Protect blocked the
                // hit, not because the move ran out.
                multiTurn.numTurns = 2;

                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAutoTarget(golem, 2);
                });

                if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                    return TestResult.failure("Nidoking's Multi Turn status did not end despite hitting the Golem's Protect.");
                }

                // Confusion is not checked here.
                return TestResult.success();
            }

            return TestResult.failure("Nidoking was not given a Multi Turn status.");
        });
    }

    /**
     * Tests that the multiturn status is lost if the user flinches during the first turn, signified by status missing
     * but the counter still set to the player's desired amount of turns.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToFlinching(BattleTestHelper helper) {
        var cherubi = helper.createDefaultPokemon(PixelmonSpecies.CHERUBI).moves(AttackRegistry.PETAL_DANCE).build();
        // Move 1, Splash, lets Petal Dance start on turn one. Move 2, Fling, throws the held
        // King's Rock on turn two to make Cherubi flinch, which only works if Ambipom acts before
        // Cherubi in that turn.
        var ambipom = helper.createDefaultPokemon(PixelmonSpecies.AMBIPOM).heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value()).moves(AttackRegistry.SPLASH, AttackRegistry.FLING).build();

        var player1 = helper.createParticipant(cherubi);
        var player2 = helper.createParticipant(ambipom);

        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(ambipom, 1);
                player1.attackAuto();
            });

            if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn) {
                // With 2 turns left the status should survive turn two, so losing it shows that
                // the flinch ended the move.
                multiTurn.numTurns = 2;

                controller.takeFullTurn(() -> {
                    player2.attackAutoTarget(ambipom, 2);
                    player1.attackAuto();
                });

                if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                    return TestResult.failure("Cherubi's Multi Turn status did not end despite flinching before using Petal Dance.");
                }

                return TestResult.success();
            }

            return TestResult.failure("Cherubi was not given a Multi Turn status.");
        });
    }

    /**
     * Tests that the multiturn status is lost and the user becomes confused if the user flinches on the final turn,
     * signified by status missing but the counter still set to the player's desired amount of turns.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldConfuseTheUserIfDisruptedOnTheSecondTurnWhichIsAlsoTheFinalTurn(BattleTestHelper helper) {
        var cherubi = helper.createDefaultPokemon(PixelmonSpecies.CHERUBI).moves(AttackRegistry.PETAL_DANCE).build();
        var ambipom = helper.createDefaultPokemon(PixelmonSpecies.AMBIPOM).heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value()).moves(AttackRegistry.SPLASH, AttackRegistry.FLING).build();

        var player1 = helper.createParticipant(cherubi);
        var player2 = helper.createParticipant(ambipom);

        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(ambipom, 1);
                player1.attackAuto();
            });

            if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn) {
                // A count of 1 makes the flinched second turn the final one, so confusion is still
                // expected even though Petal Dance never ran on that turn.
                multiTurn.numTurns = 1;

                controller.takeFullTurn(() -> {
                    player2.attackAutoTarget(ambipom, 2);
                    player1.attackAuto();
                });

                if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                    return TestResult.failure("Cherubi's Multi Turn status did not end despite flinching before using Petal Dance.");
                }

                if (!player1.asWrapper().hasStatus(StatusType.Confusion)) {
                    return TestResult.failure("Cherubi was not confused after being disrupted on the second and final turn of Petal Dance.");
                }

                return TestResult.success();
            }

            return TestResult.failure("Cherubi was not given a Multi Turn status.");
        });
    }

    /**
     * Tests that the multiturn status is lost and the user is not confused if the user flinches before the final turn,
     * signified by status missing but the counter still set to the player's desired amount of turns.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotConfuseTheUserIfDisruptedOnTheSecondTurnWhichIsNotTheFinalTurn(BattleTestHelper helper) {
        var cherubi = helper.createDefaultPokemon(PixelmonSpecies.CHERUBI).moves(AttackRegistry.PETAL_DANCE).build();
        var ambipom = helper.createDefaultPokemon(PixelmonSpecies.AMBIPOM).heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value()).moves(AttackRegistry.SPLASH, AttackRegistry.FLING).build();

        var player1 = helper.createParticipant(cherubi);
        var player2 = helper.createParticipant(ambipom);

        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(ambipom, 1);
                player1.attackAuto();
            });

            if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn) {
                // A count of 2 leaves a turn still to come when the flinch happens, so the move
                // ends early and confusion must not be applied.
                multiTurn.numTurns = 2;

                controller.takeFullTurn(() -> {
                    player2.attackAutoTarget(ambipom, 2);
                    player1.attackAuto();
                });

                if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                    return TestResult.failure("Cherubi's Multi Turn status did not end despite flinching before using Petal Dance.");
                }

                if (player1.asWrapper().hasStatus(StatusType.Confusion)) {
                    return TestResult.failure("Cherubi's was confused when Petal Dance was interrupted before the final turn.");
                }

                return TestResult.success();
            }

            return TestResult.failure("Cherubi did not have the Multi Turn status from Petal Dance.");
        });
    }

    /**
     * Tests that the multiturn status is lost and the user becomes confused if the user flinches on the final turn,
     * signified by status missing but the counter still set to the player's desired amount of turns.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldConfuseTheUserIfDisruptedOnTheThirdTurnWhichIsAlsoTheFinalTurn(BattleTestHelper helper) {
        var cherubi = helper.createDefaultPokemon(PixelmonSpecies.CHERUBI).moves(AttackRegistry.PETAL_DANCE).build();
        // Sleep Talk is move 1 and Fling is move 2. Move 1 is used on the first two turns so
        // Cherubi is left alone, and Fling on the third throws the King's Rock to cause the flinch
        // on the final turn.
        var marowak = helper.createDefaultPokemon(PixelmonSpecies.MAROWAK).ability(AbilityRegistry.LIGHTNING_ROD).form("alolan").heldItem((HeldItem) ItemRegistration.KINGS_ROCK.value()).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.FLING).build();

        var player1 = helper.createParticipant(cherubi);
        var player2 = helper.createParticipant(marowak);

        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(marowak, 1);
                player1.attackAuto();
            });

            if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn) {
                // After the first turn the counter is set to 2, so turn two uses one of the
                // remaining turns and turn three is the final one. Here a 2 leaves two more turns,
                // while the same 2 in the two-turn tests makes the flinched second turn not final.
                multiTurn.numTurns = 2;

                controller.takeFullTurn(() -> {
                    // Move 1 again on turn two, so nothing disrupts Petal Dance until the final
                    // turn.
                    player2.attackAutoTarget(marowak, 1);
                    player1.attackAuto();
                });

                controller.takeFullTurn(() -> {
                    player2.attackAutoTarget(marowak, 2);
                    player1.attackAuto();
                });

                if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                    return TestResult.failure("Cherubi's Multi Turn status did not end despite flinching before using Petal Dance.");
                }

                // Being disrupted on the final turn still counts as completing the move, so
                // confusion is expected.
                if (!player1.asWrapper().hasStatus(StatusType.Confusion)) {
                    return TestResult.failure("Cherubi was not confused after being disrupted on the third and final turn of Petal Dance.");
                }

                return TestResult.success();
            }

            return TestResult.failure("Cherubi was not given a Multi Turn status.");
        });
    }

    /**
     * Tests that the user's multiturn move is lost and the user is not confused if the target is switched out for one
     * that is immune to the move.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldBeDisruptedDueToTheTargetBeingImmuneToTheAttack(BattleTestHelper helper) {
        var dratini = helper.createDefaultPokemon(PixelmonSpecies.DRATINI).moves(AttackRegistry.OUTRAGE).build();
        var metapod = helper.createDefaultPokemon(PixelmonSpecies.METAPOD).moves(AttackRegistry.HARDEN).build();
        var snubbull = helper.createDefaultPokemon(PixelmonSpecies.SNUBBULL).moves(AttackRegistry.SPLASH).build();

        var player1 = helper.createParticipant(dratini);
        // Metapod leads and Snubbull waits in reserve, so the switch on turn two puts a Fairy
        // type, which Dragon-type moves do not affect, in the path of Outrage.
        var player2 = helper.createParticipant(metapod, snubbull);

        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            if (player1.asWrapper().getStatus(StatusType.MultiTurn) instanceof MultiTurn multiTurn) {
                // A count of 2 means the immune hit comes before the final turn, which is why the
                // test also expects no confusion.
                multiTurn.numTurns = 2;

                controller.takeFullTurn(() -> {
                    // The switch is made in the same turn that Outrage continues, so the locked
                    // move is aimed at the incoming Snubbull rather than at Metapod.
                    player2.switchPokemon(metapod, snubbull);
                    player1.attackAuto();
                });

                if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                    return TestResult.failure("Dratini's Multi Turn status did not end despite hitting the Fairy-type Snubbull which is not affected by Dragon-type moves.");
                }

                // Outrage was stopped before its last turn, so confusion must not be applied.
                if (player1.asWrapper().hasStatus(StatusType.Confusion)) {
                    return TestResult.failure("Dratini should not be confused if Outrage stopped after two turns when the Outrage was going to last for three turns.");
                }

                return TestResult.success();
            }

            return TestResult.failure("Dratini was not given a Multi Turn status.");
        });
    }

    /**
     * Tests that the user gets no multiturn status and is not confused if the target is immune to the move on the
     * first turn.
     *
     * @param helper The battle test helper.
     * @return A completable future.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotConfuseUserIfTargetIsImmune(BattleTestHelper helper) {
        var thundurus = helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS).moves(AttackRegistry.THRASH).build();
        // Thrash is a Normal-type move and cannot hit Aegislash, so it fails on its first turn.
        // Sleep Talk keeps Aegislash from doing anything that changes the result.
        var aegislash = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH).moves(AttackRegistry.SLEEP_TALK).build();

        var player1 = helper.createParticipant(thundurus);
        var player2 = helper.createParticipant(aegislash);

        var builder = helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits();

        return builder.start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            // Full health confirms the hit was blocked by immunity, so the status checks below
            // test the case where the move failed on its first turn.
            if (!player2.asWrapper().hasFullHealth()) {
                return TestResult.failure("The Aegislash should not have taken any damage.");
            }

            // A move that fails on its first turn must not lock the user in, so no Multi Turn
            // status should be left.
            if (player1.asWrapper().hasStatus(StatusType.MultiTurn)) {
                return TestResult.failure("The Thundurus should not have a multiturn status.");
            }

            if (player1.asWrapper().hasStatus(StatusType.Confusion)) {
                return TestResult.failure("The Thundurus should not have become confused after its Thrash failed on the first turn of the move.");
            }

            return TestResult.success();
        });
    }
}
