/*
 * Runs scripted battles with Assurance and checks the power it was used at: 120 means the doubled
 * power, 60 the normal one. Each test builds its participants, starts a battle with forced chance
 * rolls, plays one full turn and reads `lastAttack.movePower` from the Assurance user's wrapper.
 * The tests cover a target that lost HP earlier in the turn, a retarget after the chosen foe
 * faints, and an HP change from Pain Split.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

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
public class AssuranceTests {

    /**
     * Level 1 Sneasel with Sturdy survives the level 100 Regieleki's Wild Charge, and the recoil
     * from that move damages Regieleki before Sneasel acts, so Assurance should reach 120. noCrits
     * keeps crits out of the result.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testDoublesPowerAgainstDamagedTarget(BattleTestHelper helper) {
        TestParticipant participant = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SNEASEL)
                .level(1)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.ASSURANCE)
                .build());
        TestParticipant opponent = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.REGIELEKI)
                .level(100)
                .moves(AttackRegistry.WILD_CHARGE)
                .build());
        return helper.setupSingleBattleBuilder(participant, opponent)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The opponent's Wild Charge is queued first, and the faster Regieleki moves
                    // before Sneasel.
                    controller.takeFullTurn(() -> {
                        opponent.attackOpponent(1);
                        participant.attackOpponent(1);
                    });
                    if (participant.asWrapper().lastAttack.movePower != 120) {
                        return TestResult.failure("Assurance did not double Base Power on a target damaged this turn.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * In a double battle, Alakazam's Psychic knocks out the level 1 Bulbasaur first. Lagging Tail
     * makes Pawniard move last, so its Assurance aimed at Bulbasaur has to land on Landorus.
     * Landorus only used Sleep Talk and took no damage, so the expected power is the plain 60.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerBasedOnTargetNotSlot(BattleTestHelper helper) {
        Pokemon alakazam = helper.createDefaultPokemon(PixelmonSpecies.ALAKAZAM)
                .level(100)
                .moves(AttackRegistry.PSYCHIC)
                .build();
        Pokemon pawniard = helper.createDefaultPokemon(PixelmonSpecies.PAWNIARD)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .moves(AttackRegistry.ASSURANCE)
                .build();
        // The leading 2 in `createParticipant` puts both Pokemon on the field as this side's
        // active pair.
        TestParticipant participant = helper.createParticipant(2, alakazam, pawniard);
        Pokemon bulbasaur = helper.createDefaultPokemon(PixelmonSpecies.BULBASAUR)
                .level(1)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon landorus = helper.createDefaultPokemon(PixelmonSpecies.LANDORUS)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        TestParticipant opponent = helper.createParticipant(2, bulbasaur, landorus);
        return helper.setupDoubleBattleBuilder(participant, opponent)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        participant.attackTarget(alakazam, 1, bulbasaur);
                        participant.attackTarget(pawniard, 1, bulbasaur);
                        opponent.attackSelf(bulbasaur, 1);
                        opponent.attackSelf(landorus, 1);
                    });
                    // `asWrapper` takes the Pokemon here, because this side has two active
                    // wrappers and the check must read Pawniard's last attack.
                    if (participant.asWrapper(pawniard).lastAttack.movePower != 60) {
                        return TestResult.failure("Power doubled against an undamaged target in the slot of Pokemon that fainted this turn.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Wailord's Pain Split changes Greedent's HP before Greedent moves, since Lagging Tail makes
     * Greedent go last. That HP change must not count as damage taken this turn, so Assurance
     * should stay at 60.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotDoublePowerAfterPainSplit(BattleTestHelper helper) {
        TestParticipant player1 = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GREEDENT)
                .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value())
                .moves(AttackRegistry.ASSURANCE)
                .build());
        TestParticipant player2 = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WAILORD)
                .moves(AttackRegistry.PAIN_SPLIT)
                .build());
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player2.attackOpponent(1);
                        player1.attackOpponent(1);
                    });
                    if (player1.asWrapper().lastAttack.movePower != 60) {
                        return TestResult.failure("Assurance doubled power on a target that used Pain Split this turn.");
                    }
                    return TestResult.success();
                });
    }
}
