/*
 * Battle tests for the Roost move. Each test builds its Pokémon with BattleTestHelper, wraps them
 * as TestParticipants and starts a single or double battle with forceChance and noCrits. Inside
 * thenApply it scripts one or two full turns, then reads state from the participant wrappers:
 * health, types, the last attack's result, messages or hit counts. The first failing check returns
 * a failure with a message; otherwise the test returns success or a damage-range result. Every
 * check comes after takeFullTurn, because it reads state that the turn produces.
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

@BattleTestClass
public class RoostTests {

    /**
     * Dragonite starts at full health and uses Roost while Clefable uses Earthquake. The test
     * expects Roost to report a non-success result and Dragonite to still be at full health after
     * the turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldFailIfUserAtMaxHP(BattleTestHelper helper) {
        TestParticipant dragonite = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.ROOST)
                .ability(AbilityRegistry.MULTISCALE)
                .build());
        TestParticipant clefable = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.EARTHQUAKE)
                .build());

        // forceChance and noCrits are chained before start, so the settings apply to the whole
        // battle the later turns run in.
        return helper.setupSingleBattleBuilder(dragonite, clefable)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Move slots are passed as 1 for the first listed move. Dragonite knows only
                    // Roost and Clefable only Earthquake, so slot 1 picks those moves.
                    controller.takeFullTurn(() -> {
                        dragonite.attackSelf(1);
                        clefable.attackOpponent(1);
                    });
                    if (dragonite.asWrapper().lastAttack.moveResults.getAttackResult().isSuccess()) {
                        return TestResult.failure("Roost succeeded when the user had full health.");
                    }
                    // Full health after a turn that contains Earthquake means the Ground move did
                    // no damage to Dragonite. The test requires this when Roost has failed.
                    if (!dragonite.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Dragonite should not have been hit by EQ when roost fails.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Dragonite starts at 75% health. Clefable uses Calm Mind on itself, so no damage enters the
     * turn and full health afterwards can only come from Roost.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldHealTheUser(BattleTestHelper helper) {
        TestParticipant dragonite = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.ROOST)
                .ability(AbilityRegistry.MULTISCALE)
                .healthPercent(75)
                .build());
        TestParticipant clefable = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.CALM_MIND)
                .build());

        return helper.setupSingleBattleBuilder(dragonite, clefable)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        dragonite.attackSelf(1);
                        clefable.attackSelf(1);
                    });
                    if (!dragonite.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Dragonite should have healed itself.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * This uses the same 75% start as the healing test, but Clefable uses Earthquake. The test
     * passes only if Dragonite ends the turn below full health, which means Earthquake hit it
     * after it roosted.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveGroundImmunityFromFlyingTypeIfSuccessful(BattleTestHelper helper) {
        TestParticipant dragonite = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DRAGONITE)
                .moves(AttackRegistry.ROOST)
                .ability(AbilityRegistry.MULTISCALE)
                .healthPercent(75)
                .build());
        TestParticipant clefable = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.EARTHQUAKE)
                .build());

        return helper.setupSingleBattleBuilder(dragonite, clefable)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        dragonite.attackSelf(1);
                        clefable.attackOpponent(1);
                    });
                    // Any health deficit passes this check. It does not separate how much Roost
                    // healed from how much Earthquake took.
                    if (dragonite.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Dragonite should have healed itself, then been hit by EQ.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testShouldRemoveGroundResistanceFromFlyingTypeIfSuccessful(BattleTestHelper helper) {
        // Aerodactyl is built without an explicit ability, unlike the other Pokémon here.
        TestParticipant aerodactyl = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL)
                .moves(AttackRegistry.ROOST)
                .healthPercent(75)
                .build());
        TestParticipant clefable = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CLEFABLE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.ENERGY_BALL)
                .build());

        return helper.setupSingleBattleBuilder(aerodactyl, clefable)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        aerodactyl.attackSelf(1);
                        clefable.attackOpponent(1);
                    });
                    // The turn's battle messages must include "supereffective" before the damage
                    // range is checked.
                    if (!aerodactyl.hasMessageContaining("supereffective")) {
                        return TestResult.failure("EnergyBall should be supereffective against the currently Rock-type Aerodactyl.");
                    }
                    // The deficit is measured after the whole turn, so it combines the 75% start,
                    // Roost's healing and Energy Ball's damage. The result must fall within the
                    // bounds 158 and 188.
                    return TestResult.damageResult(aerodactyl.asWrapper().getHealthDeficit(), 158, 188);
                });
    }

    /**
     * This is a double battle. Pidgeot and Gligar both hold Lagging Tail. On the other side,
     * Venusaur uses Earthquake aimed at its own partner Kecleon, which has Color Change and uses
     * Roost. Pidgeot uses Air Cutter and Gligar uses Earthquake, each with an automatic target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldSuppressFlyingTypeNotYetGainedThisTurn(BattleTestHelper helper) {
        Pokemon pidgeot = helper.createDefaultPokemon(PixelmonSpecies.PIDGEOT)
                .ability(AbilityRegistry.VICTORY_STAR)
                .moves(AttackRegistry.AIR_CUTTER)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .build();
        Pokemon gligar = helper.createDefaultPokemon(PixelmonSpecies.GLIGAR)
                .ability(AbilityRegistry.IMMUNITY)
                .moves(AttackRegistry.EARTHQUAKE)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .build();
        // Passing 2 with two Pokémon puts both on one participant. Each later attack call then
        // names which of its Pokémon acts.
        TestParticipant team = helper.createParticipant(2, pidgeot, gligar);

        Pokemon kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .ability(AbilityRegistry.COLOR_CHANGE)
                .moves(AttackRegistry.ROOST)
                .build();
        Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR)
                .ability(AbilityRegistry.CHLOROPHYLL)
                .moves(AttackRegistry.EARTHQUAKE)
                .build();
        TestParticipant target = helper.createParticipant(2, kecleon, venusaur);

        return helper.setupDoubleBattleBuilder(team, target)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // attackTarget takes the acting Pokémon, the move slot and the chosen
                        // target. Here Venusaur deliberately targets its ally Kecleon.
                        target.attackTarget(venusaur, 1, kecleon);
                        target.attackSelf(kecleon, 1);
                        team.attackAutoTarget(pidgeot, 1);
                        team.attackAutoTarget(gligar, 1);
                    });
                    // Kecleon's types are read only after the whole turn, and it must then be a
                    // single Ground type.
                    if (!target.asWrapper(kecleon).isSingleType(Type.GROUND)) {
                        return TestResult.failure("Kecleon should have been hit by the Ground move.");
                    }
                    // The hit count must be exactly 3, one hit from each of the three other
                    // Pokémon's attacks this turn. Any miss, immunity or fainting that drops a hit
                    // makes the count fall short.
                    if (target.asWrapper(kecleon).amountOfTimesHit != 3) {
                        return TestResult.failure("Kecleon should have been hit by KnockOff, AirCutter, and Earthquake.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Tornadus knows Belly Drum then Roost, and Gourgeist knows Trick-or-Treat then Shadow Ball.
     * Turn one adds Ghost to Tornadus, and turn two pits Roost against Shadow Ball.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldTreatPureFlyingAsNormal(BattleTestHelper helper) {
        TestParticipant tornadus = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.TORNADUS)
                .moves(AttackRegistry.BELLY_DRUM, AttackRegistry.ROOST)
                .build());
        TestParticipant gourgeist = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GOURGEIST)
                .moves(AttackRegistry.TRICK_OR_TREAT, AttackRegistry.SHADOW_BALL)
                .build());

        return helper.setupSingleBattleBuilder(tornadus, gourgeist)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        // Slot 1 here is Belly Drum, not Roost, because of the order given to
                        // moves().
                        tornadus.attackSelf(1);
                        gourgeist.attackOpponent(1);
                    });
                    // After Trick-or-Treat, Tornadus must have both Flying and Ghost.
                    if (!tornadus.asWrapper().hasAllTypes(Type.FLYING, Type.GHOST)) {
                        return TestResult.failure("Tornadus did not gain the Ghost additional type.");
                    }
                    // Slot 2 selects Roost for Tornadus and Shadow Ball for Gourgeist.
                    controller.takeFullTurn(() -> {
                        tornadus.attackSelf(2);
                        gourgeist.attackOpponent(2);
                    });
                    if (!tornadus.asWrapper().hasAllTypes(Type.FLYING, Type.GHOST)) {
                        return TestResult.failure("Tornadus did not lose the Ghost additional type by Roosting.");
                    }
                    // This is the only check on Tornadus's typing during the attack: Shadow Ball's
                    // result must not be a success. The type check just above reads the types
                    // after the turn has ended.
                    if (gourgeist.asWrapper().lastAttack.moveResults.getAttackResult().isSuccess()) {
                        return TestResult.failure("Tornadus should have been immune to ShadowBall due to being Normal-typed during the attack.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Charizard starts at 75% and knows Burn Up then Roost. Quagsire has Unaware and knows Recover
     * then Earthquake.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotRestoreLostTypes(BattleTestHelper helper) {
        TestParticipant charizard = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD)
                .moves(AttackRegistry.BURN_UP, AttackRegistry.ROOST)
                .healthPercent(75).build());
        TestParticipant quagsire = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.QUAGSIRE)
                .ability(AbilityRegistry.UNAWARE)
                .moves(AttackRegistry.RECOVER, AttackRegistry.EARTHQUAKE)
                .build());
        return helper.setupSingleBattleBuilder(charizard, quagsire)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // In turn one, Quagsire uses Recover on itself, so the only effect on
                    // Charizard comes from its own Burn Up.
                    controller.takeFullTurn(() -> {
                        charizard.attackOpponent(1);
                        quagsire.attackSelf(1);
                    });
                    // After Burn Up, Charizard's types must include both Mystery and Flying.
                    if (!charizard.asWrapper().hasAllTypes(Type.MYSTERY, Type.FLYING)) {
                        return TestResult.failure("Charizard did not lose its Fire typing after using BurnUp.");
                    }
                    // In turn two, Charizard roosts while Quagsire uses Earthquake on it. The same
                    // Mystery and Flying check is repeated afterwards.
                    controller.takeFullTurn(() -> {
                        charizard.attackSelf(2);
                        quagsire.attackOpponent(2);
                    });
                    if (!charizard.asWrapper().hasAllTypes(Type.MYSTERY, Type.FLYING)) {
                        return TestResult.failure("Charizard should not regain its Fire typing after using Roost.");
                    }
                    // The final deficit combines the 75% start, Roost's healing and Earthquake's
                    // damage. It must fall within 117 and 138.
                    return TestResult.damageResult(charizard.asWrapper().getHealthDeficit(), 117, 138);
                });
    }
}
