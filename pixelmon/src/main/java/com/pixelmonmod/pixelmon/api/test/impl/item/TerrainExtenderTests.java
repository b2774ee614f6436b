/*
 * Checks that a held Terrain Extender leaves a newly set terrain with 7 turns remaining after the
 * first full turn. The terrain comes either from one of the four terrain moves or from an ability
 * that sets terrain. Each test builds Pokémon with the helper's builder, wraps them in test
 * participants, starts a battle, and runs scripted turns with takeFullTurn inside the future
 * returned by start. It then reads the field's global status and returns a TestResult. The result
 * fails with a message giving the observed count or the missing status, and succeeds only when
 * every check in that test passes.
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
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;
import com.pixelmonmod.pixelmon.battles.status.MistyTerrain;
import com.pixelmonmod.pixelmon.battles.status.PsychicTerrain;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class TerrainExtenderTests {
    /**
     * Runs four turns of a double battle in which all four Pokémon hold the extender and each
     * knows one terrain move plus Sleep Talk. On each turn exactly one Pokémon picks its terrain
     * move, so the terrains are set one after another and each is checked right after the turn
     * that set it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerrainExtenderMakesTerrainFromMovesLastEightTurns(BattleTestHelper helper) {

        // The turns below pass 1 to choose the terrain move listed first and 2 to choose Sleep
        // Talk, so the order given to moves() must stay as written for every Pokémon here.
        Pokemon tadbulb = helper.createDefaultPokemon(PixelmonSpecies.TADBULB)
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.ELECTRIC_TERRAIN, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon flabebe = helper.createDefaultPokemon(PixelmonSpecies.FLABEBE)
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.GRASSY_TERRAIN, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon aromatisse = helper.createDefaultPokemon(PixelmonSpecies.AROMATISSE)
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.MISTY_TERRAIN, AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon beheeyem = helper.createDefaultPokemon(PixelmonSpecies.BEHEEYEM)
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.PSYCHIC_TERRAIN, AttackRegistry.SLEEP_TALK)
                .build();

        // Tadbulb and Flabebe form one side and Aromatisse and Beheeyem the other. Because all
        // four hold the extender, whichever terrain is being tested, the Pokémon that set it holds
        // the item.
        TestParticipant player1 = helper.createParticipant(2, tadbulb, flabebe);
        TestParticipant player2 = helper.createParticipant(2, aromatisse, beheeyem);

        // forceChance and noCrits are set so that the scripted turns do not hinge on random rolls.
        // thenApply runs the checks only once the battle has started, and the TestResult the
        // lambda returns becomes the value of the returned future.
        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Only Tadbulb uses its first move here, so Electric Terrain is the only
                    // terrain set this turn. The other three use Sleep Talk, which sets none.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tadbulb, 1);
                        player1.attackAutoTarget(flabebe, 2);
                        player2.attackAutoTarget(aromatisse, 2);
                        player2.attackAutoTarget(beheeyem, 2);
                    });

                    // The status is looked up by its type. If nothing of that type is on the
                    // field, or the value has another class, the instanceof test fails and the
                    // else branch reports the missing terrain.
                    GlobalStatusBase hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.ElectricTerrain);
                    if (hasTerrain instanceof ElectricTerrain electricTerrain) {
                        int remainingTurns = electricTerrain.getRemainingTurns();
                        // 7 is expected because the test name asks for an eight-turn terrain and
                        // one full turn has already passed since it was set.
                        if (remainingTurns != 7) {
                            // Returning here ends the lambda, so once one check fails the later
                            // turns and checks never run.
                            return TestResult.failure("The Electric Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the ElectricTerrain status.");
                    }

                    // Now Flabebe uses its first move and Tadbulb falls back to Sleep Talk, so
                    // Grassy Terrain is set this turn. The check below looks up only the Grassy
                    // Terrain entry, not what became of the Electric Terrain set before it.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tadbulb, 2);
                        player1.attackAutoTarget(flabebe, 1);
                        player2.attackAutoTarget(aromatisse, 2);
                        player2.attackAutoTarget(beheeyem, 2);
                    });

                    hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.GrassyTerrain);
                    if (hasTerrain instanceof GrassyTerrain grassyTerrain) {
                        int remainingTurns = grassyTerrain.getRemainingTurns();
                        if (remainingTurns != 7) {
                            return TestResult.failure("The Grassy Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the GrassyTerrain status.");
                    }

                    // Aromatisse's turn: Misty Terrain is expected to start a fresh count and read
                    // 7 after this turn, not a value carried over from the earlier terrains.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tadbulb, 2);
                        player1.attackAutoTarget(flabebe, 2);
                        player2.attackAutoTarget(aromatisse, 1);
                        player2.attackAutoTarget(beheeyem, 2);
                    });

                    hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.MistyTerrain);
                    if (hasTerrain instanceof MistyTerrain mistyTerrain) {
                        int remainingTurns = mistyTerrain.getRemainingTurns();
                        if (remainingTurns != 7) {
                            return TestResult.failure("The Misty Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the MistyTerrain status.");
                    }

                    // Beheeyem's turn sets Psychic Terrain, the last of the four terrain moves
                    // covered.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(tadbulb, 2);
                        player1.attackAutoTarget(flabebe, 2);
                        player2.attackAutoTarget(aromatisse, 2);
                        player2.attackAutoTarget(beheeyem, 1);
                    });

                    hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.PsychicTerrain);
                    if (hasTerrain instanceof PsychicTerrain psychicTerrain) {
                        int remainingTurns = psychicTerrain.getRemainingTurns();
                        if (remainingTurns != 7) {
                            return TestResult.failure("The Psychic Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the PsychicTerrain status.");
                    }

                    // Reached only when all four terrains each read 7 right after the turn that
                    // set them.
                    return TestResult.success();
                });
    }

    /**
     * Covers terrain set by the Electric Surge ability rather than a move. Pincurchin knows only
     * Sleep Talk, so none of its moves sets terrain.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerrainExtenderMakesTerrainFromElectricSurgeLastEightTurns(BattleTestHelper helper) {

        Pokemon pincurchin = helper.createDefaultPokemon(PixelmonSpecies.PINCURCHIN)
                .ability(AbilityRegistry.ELECTRIC_SURGE)
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // A Magikarp that knows only Splash leaves the field alone, so the opponent cannot disturb
        // the terrain being checked.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(pincurchin);
        TestParticipant player2 = helper.createParticipant(magikarp);

        // In a single battle each side has one Pokémon, so attackAuto below is given no Pokémon or
        // move slot.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Electric Surge sets the terrain when Pincurchin enters battle, so by the end
                    // of this turn one turn of the eight has passed, just as in the move-based
                    // test.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    GlobalStatusBase hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.ElectricTerrain);
                    // Same lookup and pattern check as in the first test, here for the one
                    // Electric Terrain expected.
                    if (hasTerrain instanceof ElectricTerrain terrain) {
                        int remainingTurns = terrain.getRemainingTurns();
                        if (remainingTurns != 7) {
                            return TestResult.failure("The Electric Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the ElectricTerrain status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same setup as the Electric Surge test, but with Grookey and Grassy Surge, so only Grassy
     * Terrain is expected.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerrainExtenderMakesTerrainFromGrassySurgeLastEightTurns(BattleTestHelper helper) {

        Pokemon grookey = helper.createDefaultPokemon(PixelmonSpecies.GROOKEY)
                .ability(AbilityRegistry.GRASSY_SURGE)
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Same Splash-only Magikarp as in the other ability tests, leaving the field untouched.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(grookey);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both sides use only moves that leave the field as it is, so any Grassy
                    // Terrain present after this turn came from the ability.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    GlobalStatusBase hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.GrassyTerrain);
                    if (hasTerrain instanceof GrassyTerrain terrain) {
                        int remainingTurns = terrain.getRemainingTurns();
                        if (remainingTurns != 7) {
                            return TestResult.failure("The Grassy Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the GrassyTerrain status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Hadron Engine is expected here to set Electric Terrain. That is why the check below reads
     * the Electric Terrain status instead of a status of its own.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerrainExtenderMakesTerrainFromHadronEngineLastEightTurns(BattleTestHelper helper) {

        Pokemon miraidon = helper.createDefaultPokemon(PixelmonSpecies.MIRAIDON)
                .ability(AbilityRegistry.HADRON_ENGINE)
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(miraidon);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The terrain from Hadron Engine is looked up under the same status type that
                    // the Electric Terrain move creates, and it must show the same extended count.
                    GlobalStatusBase hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.ElectricTerrain);
                    if (hasTerrain instanceof ElectricTerrain terrain) {
                        int remainingTurns = terrain.getRemainingTurns();
                        if (remainingTurns != 7) {
                            return TestResult.failure("The Electric Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the ElectricTerrain status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Galarian Weezing with Misty Surge, held in the local variable named grookey.
     * form("galarian") is applied on the builder alongside the ability, item and moves.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerrainExtenderMakesTerrainFromMistySurgeLastEightTurns(BattleTestHelper helper) {

        Pokemon grookey = helper.createDefaultPokemon(PixelmonSpecies.WEEZING)
                .ability(AbilityRegistry.MISTY_SURGE)
                .form("galarian")
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(grookey);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // One full turn after Misty Surge sets the terrain on entry, so the count
                    // should have dropped from eight to 7.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Checked under StatusType.MistyTerrain. A missing status and a wrong count
                    // give separate failure messages.
                    GlobalStatusBase hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.MistyTerrain);
                    if (hasTerrain instanceof MistyTerrain terrain) {
                        int remainingTurns = terrain.getRemainingTurns();
                        if (remainingTurns != 7) {
                            return TestResult.failure("The Misty Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the MistyTerrain status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Indeedee with Psychic Surge; its terrain is checked under PsychicTerrain after one turn of
     * Sleep Talk and Splash.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerrainExtenderMakesTerrainFromPsychicSurgeLastEightTurns(BattleTestHelper helper) {

        Pokemon indeedee = helper.createDefaultPokemon(PixelmonSpecies.INDEEDEE)
                .ability(AbilityRegistry.PSYCHIC_SURGE)
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant player1 = helper.createParticipant(indeedee);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // A missing Psychic Terrain here means the ability set no terrain at all,
                    // which is reported apart from a wrong turn count.
                    GlobalStatusBase hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.PsychicTerrain);
                    if (hasTerrain instanceof PsychicTerrain terrain) {
                        int remainingTurns = terrain.getRemainingTurns();
                        if (remainingTurns != 7) {
                            return TestResult.failure("The Psychic Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the PsychicTerrain status.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Seed Sower sets Grassy Terrain when its holder is hit by an attack, so unlike the other
     * ability tests, the opponent must deal damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testTerrainExtenderMakesTerrainFromSeedSowerLastEightTurns(BattleTestHelper helper) {

        Pokemon arboliva = helper.createDefaultPokemon(PixelmonSpecies.ARBOLIVA)
                .ability(AbilityRegistry.SEED_SOWER)
                .heldItem((HeldItem) ItemRegistration.TERRAIN_EXTENDER.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Tackle instead of Splash: Magikarp has to hit Arboliva for Seed Sower to trigger during
        // this turn.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.TACKLE)
                .build();

        TestParticipant player1 = helper.createParticipant(arboliva);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Here the terrain is set partway through the turn, when Tackle lands, yet the
                    // check still expects 7, the same count as terrains set when the battle
                    // begins.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    GlobalStatusBase hasTerrain = controller.globalStatusController().getGlobalStatus(StatusType.GrassyTerrain);
                    if (hasTerrain instanceof GrassyTerrain terrain) {
                        int remainingTurns = terrain.getRemainingTurns();
                        if (remainingTurns != 7) {
                            return TestResult.failure("The Grassy Terrain has " + remainingTurns + " turns left when it should have 7 turns left.");
                        }
                    } else {
                        return TestResult.failure("The battlefield should have the GrassyTerrain status.");
                    }

                    // Success only when Grassy Terrain exists and reads 7 after the turn in which
                    // Tackle triggered it.
                    return TestResult.success();
                });
    }
}
