/*
 * Two double battles check Frisk by searching the text of every BattleMessageAction in the battle
 * log. The first puts Dusclops with Frisk against Spectrier holding Choice Specs and Glastrier
 * holding Choice Band, then passes only if both item names appear in some message. The second
 * faces Pikachu with a Light Ball and Weezing with Neutralizing Gas, switches Weezing out for
 * Pichu, and passes only if no message contains "frisked".
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.action.type.BattleMessageAction;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class FriskTests {

    @BattleTest
    public static CompletableFuture<TestResult> testRevealsOpposingItems(BattleTestHelper helper) {
        TestParticipant attacker = helper.createParticipant(
            2,
            helper.createDefaultPokemon(PixelmonSpecies.DUSCLOPS).ability(AbilityRegistry.FRISK).moves(AttackRegistry.SNORE).build(),
            helper.createDefaultPokemon(PixelmonSpecies.DUSKULL).ability(AbilityRegistry.LEVITATE).moves(AttackRegistry.SNORE).build()
        );
        // Both opponents hold an item, so a Frisk reveal has a separate name to look for in each
        // slot.
        TestParticipant defense = helper.createParticipant(
            2,
            helper.createDefaultPokemon(PixelmonSpecies.SPECTRIER).ability(AbilityRegistry.GRIM_NEIGH).heldItem(ItemRegistration.CHOICE_SPECS.value()).moves(AttackRegistry.SHADOW_BALL).build(),
            helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER).ability(AbilityRegistry.CHILLING_NEIGH).heldItem(ItemRegistration.CHOICE_BAND.value()).moves(AttackRegistry.AVALANCHE).build()
        );
        return helper.setupDoubleBattleBuilder(attacker, defense).forceChance()
            .start()
            .thenApply(controller -> {
                // The checks below depend only on the battle log after these two turn steps, not
                // on which moves were used.
                controller.doTurnLogic();
                controller.doTurnLogic();
                // Non-message log actions are dropped, and the first message that contains the
                // item name is kept. orElse(null) turns "no match anywhere in the log" into null,
                // and any message that names Choice Specs counts, not only a Frisk message.
                String choiceSpecs = controller.battleLog().getAllActions().stream()
                    .filter(BattleMessageAction.class::isInstance)
                    .map(battleAction -> ((BattleMessageAction) battleAction).getMessage())
                    .filter(message -> message.contains("Choice Specs"))
                    .findFirst().orElse(null);
                if (choiceSpecs == null) {
                    return TestResult.failure("Frisk did not reveal the Choice Specs held item");
                }

                // The full log is streamed again from the start, so this match does not depend on
                // where the Choice Specs message was found.
                String choiceBand = controller.battleLog().getAllActions().stream()
                    .filter(BattleMessageAction.class::isInstance)
                    .map(battleAction -> ((BattleMessageAction) battleAction).getMessage())
                    .filter(message -> message.contains("Choice Band"))
                    .findFirst().orElse(null);
                if (choiceBand == null) {
                    return TestResult.failure("Frisk did not reveal the Choice Band held item");
                }

                return TestResult.success();
            });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNeutralizingGasInteraction(BattleTestHelper helper) {
        Pokemon duskclops = helper.createDefaultPokemon(PixelmonSpecies.DUSCLOPS).ability(AbilityRegistry.FRISK).moves(AttackRegistry.SNORE).build();
        Pokemon duskull = helper.createDefaultPokemon(PixelmonSpecies.DUSKULL).ability(AbilityRegistry.LEVITATE).moves(AttackRegistry.SNORE).build();
        TestParticipant attacker = helper.createParticipant(
            2,
            duskclops,
            duskull
        );
        // Pikachu and Weezing each hold an item, so Frisk would have something to reveal on either
        // one; Pichu holds none.
        Pokemon pikachu = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU).ability(AbilityRegistry.STATIC).heldItem(ItemRegistration.LIGHT_BALL.value()).moves(AttackRegistry.SNORE).build();
        Pokemon weezing = helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS).heldItem(ItemRegistration.CHOICE_BAND.value()).moves(AttackRegistry.EXPLOSION).build();
        Pokemon pichu = helper.createDefaultPokemon(PixelmonSpecies.PICHU).ability(AbilityRegistry.STATIC).moves(AttackRegistry.SNORE).build();
        TestParticipant defense = helper.createParticipant(
            2,
            pikachu,
            weezing,
            pichu
        );
        return helper.setupDoubleBattleBuilder(attacker, defense).forceChance()
            .start()
            .thenApply(controller -> {
                // Every on-field battler is given attackSelf for this turn, and Weezing is also
                // given a switch to Pichu, who otherwise never enters.
                controller.takeFullTurn(() -> {
                    attacker.attackSelf(duskull, 1);
                    attacker.attackSelf(duskclops, 1);
                    defense.attackSelf(pikachu, 1);
                    defense.attackSelf(weezing, 1);
                    defense.switchPokemon(weezing, pichu);
                });
                // The search covers the whole log, so a "frisked" message from any point in the
                // battle, before or after the switch, makes the test fail.
                String reveal = controller.battleLog().getAllActions().stream()
                    .filter(BattleMessageAction.class::isInstance)
                    .map(battleAction -> ((BattleMessageAction) battleAction).getMessage())
                    .filter(message -> message.contains("frisked"))
                    .findFirst().orElse(null);
                if (reveal != null) {
                    return TestResult.failure("Frisk should not have revealed the held item of the opposing Pokémon when Neutralizing Gas was active or after it was active!");
                }

                return TestResult.success();
            });
    }

}
