/*
 * Battle tests for Toedscruel's default ability, which the failure messages call Mycelium Might,
 * covering turn order and whether target abilities or Quick Claw still apply. No ability is set on
 * Toedscruel, so every test relies on its species default. Each test starts a single battle with
 * forced chance and no critical hits and scripts one full turn. It then inspects the log order,
 * per-participant message keys, health or status to confirm the result.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class MyceliumMightTests {

    /**
     * Earthquake is a damaging move used directly, so it should neither move later in the turn nor
     * bypass Orthworm's Earth Eater.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotCauseNonStatusAttacksToIgnoreAbilities(BattleTestHelper helper) {
        TestParticipant toedscruel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TOEDSCRUEL).moves(AttackRegistry.EARTHQUAKE).build()
        );
        TestParticipant ignore = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM).ability(AbilityRegistry.EARTH_EATER).moves(AttackRegistry.HYPNOSIS).build()
        );

        return helper.setupSingleBattleBuilder(toedscruel, ignore)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                toedscruel.attackAutoTarget(1);
                                ignore.attackOpponent(1);
                            }
                    );

                    // The expected log order is Earthquake, then the Earth Eater reaction, then
                    // Hypnosis; any other order fails as a turn-order slowdown.
                    if (!controller.battleLog().areMessagesInOrder("earthquake", "earth eater", "hypnosis")) {
                        return TestResult.failure("MyceliumMight should not make Earthquake slower.");
                    }

                    // Full health means Earth Eater still absorbed the Earthquake.
                    if (!ignore.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MyceliumMight should not let Earthquake ignore EarthEater.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Toedscruel's first slot is Sleep Talk, and the Earthquake it calls must damage Orthworm
     * despite Earth Eater.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldCauseCalledAttacksToIgnoreAbilities(BattleTestHelper helper) {
        TestParticipant toedscruel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TOEDSCRUEL).moves(AttackRegistry.SLEEP_TALK, AttackRegistry.EARTHQUAKE).build()
        );
        TestParticipant ignore = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM).ability(AbilityRegistry.EARTH_EATER).moves(AttackRegistry.HYPNOSIS).build()
        );

        return helper.setupSingleBattleBuilder(toedscruel, ignore)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Hypnosis, forced to hit, has to put Toedscruel to sleep first; otherwise
                    // Sleep Talk would not call Earthquake and the health check would say nothing
                    // about the ability.
                    controller.takeFullTurn(
                            () -> {
                                ignore.attackOpponent(1);
                                toedscruel.attackSelf(1);
                            }
                    );

                    // This precondition check separates a failed sleep from a failed ability
                    // bypass.
                    if (!toedscruel.asWrapper().hasStatus( StatusType.Sleep )) {
                        return TestResult.failure("Toedscruel did not fall asleep.");
                    }

                    if (ignore.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MyceliumMight should let Earthquake ignore EarthEater when called by SleepTalk.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Spore is a status move and Toedscruel holds Quick Claw. With chance forced, a Quick Claw
     * message would mean the item was allowed to act.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldNotCallQuickClawIfUsingStatus(BattleTestHelper helper) {
        TestParticipant toedscruel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TOEDSCRUEL).moves(AttackRegistry.SPORE).heldItem((HeldItem) ItemRegistration.QUICK_CLAW.value()).build()
        );
        TestParticipant ignore = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM).moves(AttackRegistry.TACKLE).build()
        );

        return helper.setupSingleBattleBuilder(toedscruel, ignore)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                ignore.attackOpponent(1);
                                toedscruel.attackSelf(1);
                            }
                    );

                    if (toedscruel.hasMessageContaining("pixelmon.helditems.quickclaw")) {
                        return TestResult.failure("MyceliumMight should not let QuickClaw make it faster when using a status move.");
                    }

                    // Losing health proves Tackle resolved before Spore put Orthworm to sleep.
                    if (toedscruel.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MyceliumMight should let Tackle hit before Spore, damaging Toedscruel.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * A damaging move with Quick Claw should let Toedscruel outspeed Ninjask. The three checks
     * trace the same outcome from different evidence.
     */
    @BattleTest
    public static CompletableFuture<TestResult> shouldAllowQuickClawIfUsingNonStatus(BattleTestHelper helper) {
        TestParticipant toedscruel = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.TOEDSCRUEL).moves(AttackRegistry.THUNDER_SHOCK).heldItem((HeldItem) ItemRegistration.QUICK_CLAW.value()).build()
        );
        TestParticipant faster = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.NINJASK).moves(AttackRegistry.TACKLE).build()
        );

        return helper.setupSingleBattleBuilder(toedscruel, faster)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(
                            () -> {
                                faster.attackOpponent(1);
                                toedscruel.attackOpponent(1);
                            }
                    );

                    if (!toedscruel.hasMessageContaining("pixelmon.helditems.quickclaw")) {
                        return TestResult.failure("MyceliumMight should let QuickClaw make it faster when not using a status move.");
                    }

                    // Full health shows Toedscruel acted first, because Tackle would otherwise
                    // have landed.
                    if (!toedscruel.asWrapper().hasFullHealth()) {
                        return TestResult.failure("MyceliumMight should let QuickClaw make it faster when not using a status move.");
                    }

                    // The paralysis message on Ninjask means Thunder Shock's forced paralysis was
                    // already applied when Ninjask tried to move, which only happens if Toedscruel
                    // went first.
                    if (!faster.hasMessageContaining("pixelmon.status.isparalyzed")) {
                        return TestResult.failure("Ninjask was not paralysed in time.");
                    }

                    return TestResult.success();
                });
    }
}
