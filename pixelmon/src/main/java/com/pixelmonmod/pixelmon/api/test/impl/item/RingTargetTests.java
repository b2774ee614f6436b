/*
 * Battle tests for the Ring Target held item. They check that it removes the holder's type-based
 * immunities while immunity from Levitate or Magnet Rise stays. Each test pairs one attacker with
 * one or more Ring Target holders, starts a single battle with forceChance and judges each full
 * turn by holder health and battle-log messages. The type test chains four turns: each step runs
 * only if the previous one passed, the defending side switches to the next holder each time, and a
 * failing step returns its own message.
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
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class RingTargetTests {

    @BattleTest
    public static CompletableFuture<TestResult> testRingTargetAndTypeEffectiveness(BattleTestHelper helper) {
        // The numbers 1 to 4 passed to attackAutoTarget below follow this move order, matching the
        // comment before each turn.
        Pokemon vanish = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO).moves(AttackRegistry.EARTHQUAKE, AttackRegistry.VITAL_THROW, AttackRegistry.SHADOW_BALL, AttackRegistry.PSYCHIC).build();
        // Every defender holds Ring Target and knows only Rest, so the defending side never
        // damages the attacker.
        Pokemon magic = helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS).ability(AbilityRegistry.PRANKSTER).heldItem((HeldItem) ItemRegistration.RING_TARGET.value()).moves(AttackRegistry.REST).build();
        Pokemon work = helper.createDefaultPokemon(PixelmonSpecies.DRIFBLIM).ability(AbilityRegistry.UNBURDEN).heldItem((HeldItem) ItemRegistration.RING_TARGET.value()).moves(AttackRegistry.REST).build();
        Pokemon space = helper.createDefaultPokemon(PixelmonSpecies.GIRAFARIG).ability(AbilityRegistry.INNER_FOCUS).heldItem((HeldItem) ItemRegistration.RING_TARGET.value()).moves(AttackRegistry.REST).build();
        Pokemon struggle = helper.createDefaultPokemon(PixelmonSpecies.ABSOL).ability(AbilityRegistry.SUPER_LUCK).heldItem((HeldItem) ItemRegistration.RING_TARGET.value()).moves(AttackRegistry.REST).build();

        TestParticipant player1 = helper.createParticipant(vanish);
        // The defending party order (magic, work, space, struggle) is the order in which the turns
        // below switch them in.
        TestParticipant player2 = helper.createParticipant(magic, work, space, struggle);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Earthquake against Electric/Flying
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(1);
                player2.attackAutoTarget();
            });
            // A step passes only if the log shows the move name followed by the expected
            // effectiveness text and the defender lost health; for Earthquake on Electric/Flying,
            // Flying's immunity is gone and Electric's weakness gives super effective.
            if (controller.battleLog().areMessagesInOrder("Earthquake", "super effective") && !magic.hasFullHealth()) {
                // Vital Throw against Ghost/Flying
                controller.takeFullTurn(() -> {
                    player1.attackAutoTarget(2);
                    // The switch is made in the same turn as the attack, so the incoming Pokémon
                    // takes the hit.
                    player2.switchPokemon(magic, work);
                });
                if (controller.battleLog().areMessagesInOrder("Vital Throw", "wasn't very effective") && !work.hasFullHealth()) {
                    // Shadow Ball against Normal/Psychic
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(3);
                        player2.switchPokemon(work, space);
                    });
                    if (controller.battleLog().areMessagesInOrder("Shadow Ball", "super effective") && !space.hasFullHealth()) {
                        // Psychic against Dark
                        controller.takeFullTurn(() -> {
                            player1.attackAutoTarget(4);
                            player2.switchPokemon(space, struggle);
                        });
                        // The last step checks health only: Psychic on the pure Dark Absol, with
                        // its immunity removed, is neutral and prints no effectiveness message.
                        if (struggle.hasFullHealth()) {
                            return TestResult.failure("Ring Target did not suppress Dark's Psychic immunity.");
                        }
                        return TestResult.success();
                    }
                    return TestResult.failure("Ring Target did not suppress Normal's Ghost immunity and expose Psychic's Ghost weakness.");
                }
                return TestResult.failure("Ring Target did not suppress Ghost's Fighting immunity and expose Flying's Fighting resistance.");
            }
            return TestResult.failure("Ring Target did not suppress Flying's Ground immunity and expose Electric's Ground weakness.");
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRingTargetAndAbilityImmunity(BattleTestHelper helper) {
        Pokemon vanish = helper.createDefaultPokemon(PixelmonSpecies.HARIYAMA).moves(AttackRegistry.EARTHQUAKE).build();
        // Mismagius is a pure Ghost type, so its only Ground immunity comes from Levitate, which
        // Ring Target must leave in place.
        Pokemon magic = helper.createDefaultPokemon(PixelmonSpecies.MISMAGIUS).ability(AbilityRegistry.LEVITATE).heldItem((HeldItem) ItemRegistration.RING_TARGET.value()).moves(AttackRegistry.SLEEP_TALK).build();
        // Fan Rotom is Electric/Flying with Levitate. Ring Target removes the Flying immunity, so
        // full health here can only come from Levitate.
        Pokemon work = helper.createDefaultPokemon(PixelmonSpecies.ROTOM).form("fan").ability(AbilityRegistry.LEVITATE).heldItem((HeldItem) ItemRegistration.RING_TARGET.value()).moves(AttackRegistry.SLEEP_TALK).build();

        TestParticipant player1 = helper.createParticipant(vanish);
        TestParticipant player2 = helper.createParticipant(magic, work);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Ring Target does not suppress defending Levitate from Ground
            helper.autoTurn(controller);
            if (!magic.hasFullHealth()) {
                return TestResult.failure("Ring Target did suppress Levitate's Ground immunity.");
            }
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget();
                player2.switchPokemon(magic, work);
            });
            if (!work.hasFullHealth()) {
                return TestResult.failure("Ring Target did suppress Levitate's Ground immunity.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testRingTargetAndMagnetRise(BattleTestHelper helper) {
        Pokemon vanish = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.EARTHQUAKE).build();
        // Klefki's Steel/Fairy typing has no Ground immunity, so full health after the turn can
        // only come from Magnet Rise taking effect before Earthquake hit.
        Pokemon magic = helper.createDefaultPokemon(PixelmonSpecies.KLEFKI).heldItem((HeldItem) ItemRegistration.RING_TARGET.value()).moves(AttackRegistry.MAGNET_RISE).build();

        TestParticipant player1 = helper.createParticipant(vanish);
        TestParticipant player2 = helper.createParticipant(magic);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Ring Target does not suppress defending Magnet Rise from Ground
            helper.autoTurn(controller);
            if (!magic.hasFullHealth()) {
                return TestResult.failure("Ring Target did suppress Magnet Rise's Ground immunity.");
            }
            return TestResult.success();
        });
    }
}
