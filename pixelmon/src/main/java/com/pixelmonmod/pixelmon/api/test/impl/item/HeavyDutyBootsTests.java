/*
 * Checks Heavy-Duty Boots in two battle tests. The first has Cloyster lay all four entry hazards
 * over four turns and then switches a booted Magikarp in on turn five. It expects that Magikarp to
 * keep full HP, no non-volatile status and an unchanged Speed stage, with Toxic Spikes still on
 * its side. The second puts Toxic Spikes straight onto a booted Grimer's side, runs the item's
 * switch-in effect by hand and expects the hazard gone. Each test returns a future that completes
 * with the first failed check's message, or with success.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class HeavyDutyBootsTests {

    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventEntryHazardsAffectingTheHolder(BattleTestHelper helper) {
        // Both Magikarp know only Splash, so player one never changes the field; only magikarp2
        // wears the boots, and it stays in reserve until the switch on turn five.
        Pokemon magikarp1 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM).moves(AttackRegistry.SPLASH).build();
        Pokemon magikarp2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).ability(AbilityRegistry.SWIFT_SWIM).heldItem((HeldItem) ItemRegistration.HEAVY_DUTY_BOOTS.value()).moves(AttackRegistry.SPLASH).build();
        Pokemon cloyster = helper.createDefaultPokemon(PixelmonSpecies.CLOYSTER).ability(AbilityRegistry.SHELL_ARMOUR).
                moves(AttackRegistry.SPIKES, AttackRegistry.TOXIC_SPIKES, AttackRegistry.STEALTH_ROCK, AttackRegistry.STICKY_WEB).build();

        TestParticipant player1 = helper.createParticipant(magikarp1, magikarp2);
        TestParticipant player2 = helper.createParticipant(cloyster);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Turns one to four pass 1 to 4 to attackAutoTarget, matching Cloyster's move list in
            // order, so Spikes, Toxic Spikes, Stealth Rock and Sticky Web are each set once before
            // any switch happens.
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(1);
            });
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(2);
            });
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(3);
            });
            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAutoTarget(4);
            });
            controller.takeFullTurn(() -> {
                // The hazards act as the booted Magikarp enters here, and every check below reads
                // its state after this turn ends.
                player1.switchPokemon(magikarp1, magikarp2);
                player2.attackAuto();
            });

            // Spikes and Stealth Rock share this one HP check, so a failure does not say which of
            // the two did the damage.
            if (!player1.asWrapper(magikarp2).hasFullHealth()) {
                return TestResult.failure("The Magikarp with Heavy-Duty Boots should not have taken damage from Spikes or Stealth Rock.");
            }
            if (player1.asWrapper(magikarp2).hasNonVolatileStatus()) {
                return TestResult.failure("The Magikarp with Heavy-Duty Boots should not have been poisoned from the Toxic Spikes.");
            }
            if (player1.asWrapper(magikarp2).getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
                return TestResult.failure("The Magikarp with Heavy-Duty Boots should not have had its Speed lowered by Sticky Web.");
            }

            // This hasStatus call is made through the holder's wrapper, so it reports the hazard
            // on its side rather than a poisoning; the hazard must still be there after the boots
            // blocked it.
            if (!player1.asWrapper(magikarp2).hasStatus(StatusType.ToxicSpikes)) {
                return TestResult.failure("A non-Poison-type holder of Heavy-Duty Boots should not remove Toxic Spikes.");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testPoisonTypeHolderShouldRemoveToxicSpikes(BattleTestHelper helper) {
        Pokemon grimer = helper.createDefaultPokemon(PixelmonSpecies.GRIMER).heldItem((HeldItem) ItemRegistration.HEAVY_DUTY_BOOTS.value()).moves(AttackRegistry.POUND).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant player1 = helper.createParticipant(grimer);
        TestParticipant player2 = helper.createParticipant(magikarp);

        return helper.setupSingleBattleBuilder(player1, player2).start().thenApply(controller -> {
            PixelmonWrapper grimerWrapper = player1.asWrapper(grimer);
            // No switch happens here. The hazard is added directly to Grimer's side with
            // Magikarp's wrapper as the second argument, and the boots' switch-in effect is then
            // called on the Grimer already in battle. The check therefore runs without taking a
            // turn, which is also why this battle needs no forceChance.
            grimerWrapper.addTeamStatus(new ToxicSpikes(), player2.asWrapper(magikarp));
            grimerWrapper.getUsableHeldItem().applySwitchInEffect(grimerWrapper);

            if (grimerWrapper.hasStatus(StatusType.ToxicSpikes)) {
                return TestResult.failure("A grounded Poison-type holder of Heavy-Duty Boots should remove Toxic Spikes.");
            }

            return TestResult.success();
        });
    }
}
