/*
 * Tests the move Roost with the same BattleTestHelper pattern. Each test builds Pokémon with set
 * moves, abilities, health and held items, then starts a single or double battle. It scripts each
 * turn with takeFullTurn and inspects health, types, hit counts, battle messages or the last
 * MoveResults. Together the tests cover failure at full health and healing. They also cover the
 * turn-long loss of the Flying type and its effect on Ground and Grass moves, pure Flying users,
 * types already lost, and Terastallization. Each method builds its own battle and returns on its
 * first failed check.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static test methods with no shared state between them.
 */
@BattleTestClass
public class RoostTests {

    /**
     * Dragonite starts at full health, so Roost is expected to fail and leave its Flying type in
     * place. Earthquake should then do nothing to it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfUserAtMaxHP(BattleTestHelper helper) {
        TestParticipant dragonite = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.ROOST)
                .ability(AbilityRegistry.MULTISCALE)
                .build()
        );
        TestParticipant clefable = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.EARTHQUAKE)
                .build()
        );

        return helper
            .setupSingleBattleBuilder(dragonite, clefable)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // attackSelf(1) aims Roost at the user and attackOpponent(1) aims Earthquake
                    // at the foe, both within the same turn.
                    dragonite.attackSelf(1);
                    clefable.attackOpponent(1);
                });

                // Only isSuccess() is tested here, so any other attack result counts as the
                // expected failure.
                if (dragonite.asWrapper().lastAttack.moveResults.getAttackResult().isSuccess())
                    return TestResult.failure("Roost succeeded when the user had full health.");
                // Full health after Earthquake shows the Ground move did no damage. That is
                // expected only while Dragonite still counts as Flying.
                if (!dragonite.asWrapper().hasFullHealth())
                    return TestResult.failure("Dragonite should not have been hit by EQ when roost fails.");

                return TestResult.success();
            });
    }

    /**
     * Dragonite starts at 75% health, and the check only asks for full health afterwards. Any heal
     * of at least a quarter of max HP therefore passes. Clefable uses Calm Mind on itself, so
     * nothing damages Dragonite during the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldHealTheUser(BattleTestHelper helper) {
        TestParticipant dragonite = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.ROOST)
                .ability(AbilityRegistry.MULTISCALE)
                .healthPercent(75)
                .build()
        );
        TestParticipant clefable = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.CALM_MIND)
                .build()
        );

        return helper
            .setupSingleBattleBuilder(dragonite, clefable)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Both Pokémon act on themselves, so the only health change on Dragonite comes
                // from Roost.
                controller.takeFullTurn(() -> {
                    dragonite.attackSelf(1);
                    clefable.attackSelf(1);
                });

                if (!dragonite.asWrapper().hasFullHealth())
                    return TestResult.failure("Dragonite should have healed itself.");

                return TestResult.success();
            });
    }

    /**
     * Same setup as the healing test, but Clefable uses Earthquake. A successful Roost drops
     * Dragonite's Flying type for the turn, so Earthquake is expected to connect.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveGroundImmunityFromFlyingTypeIfSuccessful(BattleTestHelper helper) {
        TestParticipant dragonite = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.ROOST)
                .ability(AbilityRegistry.MULTISCALE)
                .healthPercent(75)
                .build()
        );
        TestParticipant clefable = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.EARTHQUAKE)
                .build()
        );

        return helper
            .setupSingleBattleBuilder(dragonite, clefable)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    dragonite.attackSelf(1);
                    clefable.attackOpponent(1);
                });

                // After healing from 75%, Dragonite is expected to be at full health. Below full
                // therefore means Earthquake hit it after Roost.
                if (dragonite.asWrapper().hasFullHealth())
                    return TestResult.failure("Dragonite should have healed itself, then been hit by EQ.");

                return TestResult.success();
            });
    }

    /**
     * Aerodactyl is Rock and Flying, starts at 75% and Roosts before Clefable's Energy Ball. With
     * Flying suppressed it counts as Rock only, so the Grass move should be super effective.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveGroundResistanceFromFlyingTypeIfSuccessful(BattleTestHelper helper) {
        TestParticipant aerodactyl = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .moves(AttackRegistry.ROOST)
                .healthPercent(75)
                .build()
        );
        TestParticipant clefable = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.ENERGY_BALL)
                .build()
        );

        return helper
            .setupSingleBattleBuilder(aerodactyl, clefable)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    aerodactyl.attackSelf(1);
                    clefable.attackOpponent(1);
                });

                // The check relies on a battle message containing the exact text supereffective.
                if (!aerodactyl.hasMessageContaining("supereffective"))
                    return TestResult.failure("EnergyBall should be supereffective against the currently Rock-type Aerodactyl.");

                // damageResult checks Aerodactyl's health deficit after the heal and the hit
                // against the bounds 158 and 188.
                return TestResult.damageResult(aerodactyl.asWrapper().getHealthDeficit(), 158, 188);
            });
    }

    /**
     * Pidgeot and Gligar hold Lagging Tail so they act after Kecleon's side. Kecleon's Color
     * Change takes the type of each move that hits it, so Air Cutter would make it Flying after
     * Roost has run. Ending as pure Ground with three hits means Gligar's Earthquake still landed.
     * That shows Roost's suppression also covers a Flying type gained later in the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldSuppressFlyingTypeNotYetGainedThisTurn(BattleTestHelper helper) {
        Pokemon pidgeot = helper
            .createDefaultPokemon(PixelmonSpecies.PIDGEOT)
            .ability(AbilityRegistry.VICTORY_STAR)
            .moves(AttackRegistry.AIR_CUTTER)
            .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
            .build();
        Pokemon gligar = helper
            .createDefaultPokemon(PixelmonSpecies.GLIGAR)
            .ability(AbilityRegistry.IMMUNITY)
            .moves(AttackRegistry.EARTHQUAKE)
            .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
            .build();
        TestParticipant team = helper.createParticipant(2, pidgeot, gligar);

        Pokemon kecleon = helper
            .createDefaultPokemon(PixelmonSpecies.KECLEON)
            .ability(AbilityRegistry.COLOR_CHANGE)
            .moves(AttackRegistry.ROOST)
            .build();
        Pokemon venusaur = helper
            .createDefaultPokemon(PixelmonSpecies.VENUSAUR)
            .ability(AbilityRegistry.CHLOROPHYLL)
            .moves(AttackRegistry.EARTHQUAKE)
            .build();
        TestParticipant target = helper.createParticipant(2, kecleon, venusaur);

        return helper
            .setupDoubleBattleBuilder(team, target)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // Venusaur's Earthquake is aimed at its own partner Kecleon, while Kecleon
                    // Roosts on itself.
                    target.attackTarget(venusaur, 1, kecleon);
                    target.attackSelf(kecleon, 1);

                    // Pidgeot's Air Cutter and Gligar's Earthquake pick their targets
                    // automatically.
                    team.attackAutoTarget(pidgeot, 1);
                    team.attackAutoTarget(gligar, 1);
                });

                // Being a single Ground type means the last move to hit Kecleon was Earthquake,
                // after Air Cutter had changed it.
                if (!target.asWrapper(kecleon).isSingleType(Type.GROUND))
                    return TestResult.failure("Kecleon should have been hit by the Ground move.");

                // amountOfTimesHit must be exactly 3, counting every move from this turn that hit
                // Kecleon.
                if (target.asWrapper(kecleon).amountOfTimesHit != 3)
                    return TestResult.failure("Kecleon should have been hit by KnockOff, AirCutter, and Earthquake.");

                return TestResult.success();
            });
    }

    /**
     * Tornadus is pure Flying. In turn one it uses Belly Drum on itself while Trick-or-Treat adds
     * Ghost. In turn two it Roosts while Gourgeist fires Shadow Ball.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTreatPureFlyingAsNormal(BattleTestHelper helper) {
        TestParticipant tornadus = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.TORNADUS)
                .moves(AttackRegistry.BELLY_DRUM, AttackRegistry.ROOST)
                .build()
        );
        TestParticipant gourgeist = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.GOURGEIST)
                .moves(AttackRegistry.TRICK_OR_TREAT, AttackRegistry.SHADOW_BALL)
                .build()
        );

        return helper
            .setupSingleBattleBuilder(tornadus, gourgeist)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    tornadus.attackSelf(1);
                    gourgeist.attackOpponent(1);
                });

                // Once Trick-or-Treat lands, hasAllTypes is expected to report both Flying and
                // Ghost.
                if (!tornadus.asWrapper().hasAllTypes(Type.FLYING, Type.GHOST))
                    return TestResult.failure("Tornadus did not gain the Ghost additional type.");

                controller.takeFullTurn(() -> {
                    tornadus.attackSelf(2);
                    gourgeist.attackOpponent(2);
                });

                // After the Roost turn, both Flying and Ghost are still expected, so whatever
                // Roost changes must be undone by the end of the turn.
                if (!tornadus.asWrapper().hasAllTypes(Type.FLYING, Type.GHOST))
                    return TestResult.failure("Tornadus did not lose the Ghost additional type by Roosting.");
                // Shadow Ball is expected not to succeed. While Roost's effect lasts, a pure
                // Flying user counts as Normal, which is immune to Ghost moves.
                if (gourgeist.asWrapper().lastAttack.moveResults.getAttackResult().isSuccess())
                    return TestResult.failure("Tornadus should have been immune to ShadowBall due to being Normal-typed during the attack.");

                return TestResult.success();
            });
    }

    /**
     * Charizard, Fire and Flying, starts at 75%. Burn Up is expected to leave Mystery where Fire
     * was. Quagsire only uses Recover on the first turn, so Charizard takes no damage then.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRestoreLostTypes(BattleTestHelper helper) {
        TestParticipant charizard = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.BURN_UP, AttackRegistry.ROOST)
                .healthPercent(75)
                .build()
        );
        TestParticipant quagsire = helper.createParticipant(
            helper
                .createDefaultPokemon(PixelmonSpecies.QUAGSIRE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.RECOVER, AttackRegistry.EARTHQUAKE)
                .build()
        );

        return helper
            .setupSingleBattleBuilder(charizard, quagsire)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // Burn Up is aimed at Quagsire, and it is the move that strips Charizard's
                    // Fire type.
                    charizard.attackOpponent(1);
                    quagsire.attackSelf(1);
                });

                if (!charizard.asWrapper().hasAllTypes(Type.MYSTERY, Type.FLYING))
                    return TestResult.failure("Charizard did not lose its Fire typing after using BurnUp.");

                // Roost should suppress only Flying for the turn, so Fire must not return.
                // Earthquake then hits after the heal.
                controller.takeFullTurn(() -> {
                    charizard.attackSelf(2);
                    quagsire.attackOpponent(2);
                });

                if (!charizard.asWrapper().hasAllTypes(Type.MYSTERY, Type.FLYING))
                    return TestResult.failure("Charizard should not regain its Fire typing after using Roost.");

                // The health deficit left after Roost's heal and the Earthquake must lie between
                // 117 and 138.
                return TestResult.damageResult(charizard.asWrapper().getHealthDeficit(), 117, 138);
            });
    }

    /**
     * Dudunsparce has Tera type Flying and starts at 90%. Chansey's Lagging Tail makes its
     * Earthquake go after Roost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRoostDoesNotRemoveFlyingWhileTerastalized(BattleTestHelper helper) {
        TestParticipant dudunsparce = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.DUDUNSPARCE)
                .moves(AttackRegistry.ROOST)
                .teraType(Type.FLYING)
                .healthPercent(90)
                .build()
        );
        TestParticipant chansey = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.CHANSEY)
                .moves(AttackRegistry.EARTHQUAKE)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .build()
        );

        return helper
            .setupSingleBattleBuilder(dudunsparce, chansey)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // terastallize() is called inside the turn, before either Pokémon's action is
                    // queued.
                    dudunsparce.asWrapper().terastallize();
                    // Each Pokémon knows one move, so attackAuto() here means Earthquake for
                    // Chansey and Roost for Dudunsparce.
                    chansey.attackAuto();
                    dudunsparce.attackAuto();
                });

                if (!dudunsparce.asWrapper().isTerastallized())
                    return TestResult.failure("The Dudunsparce is not terastallized.");
                // Full health means Roost healed Dudunsparce from 90% and Earthquake then did no
                // damage. This shows the Flying Tera type kept its Ground immunity through Roost.
                if (!dudunsparce.asWrapper().hasFullHealth())
                    return TestResult.failure("The Dudunsparce was damaged by a Ground move after Roosting while terastalized.");

                return TestResult.success();
            });
    }
}
