/*
 * Runs a one-versus-one battle in which the target is expected to faint on the first turn. The
 * test checks that the battle has ended, that the target's own Pokémon object shows zero health,
 * and that exactly one Pre and one Post faint event fired for it. Two listeners on the global
 * event bus count those events and match the target by UUID. The counters are only read after
 * takeFullTurn returns, and counting is switched off in a finally block.
 */
package com.pixelmonmod.pixelmon.api.test.impl.mechanics;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.events.PixelmonFaintEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import net.neoforged.bus.api.EventPriority;

@BattleTestClass
public class FaintEventTests {
    @BattleTest
    public static CompletableFuture<TestResult> testBattleFaintEventFiresOnce(BattleTestHelper helper) {
        // Shadow Ball is the attacker's only move, so the first turn's attack has to be the hit
        // that makes the target faint.
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SPECTRIER)
                .moves(AttackRegistry.SHADOW_BALL)
                .build();
        Pokemon target = helper.createDefaultPokemon(PixelmonSpecies.HONEDGE)
                .healthPercent(1.0F)
                .moves(AttackRegistry.SPLASH)
                .build();

        TestParticipant attackerParticipant = helper.createParticipant(attacker);
        TestParticipant targetParticipant = helper.createParticipant(target);

        // The target's UUID is taken before the battle, so the listeners ignore faint events for
        // any other Pokémon, including those from other tests sharing the bus.
        UUID targetUUID = target.getUUID();
        AtomicInteger preEvents = new AtomicInteger();
        AtomicInteger postEvents = new AtomicInteger();
        // The listeners stay registered, so counting is switched off once the test is done
        AtomicBoolean recording = new AtomicBoolean(true);

        // The false argument stops this listener from receiving cancelled events, so only events
        // that went through are counted.
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false,
                PixelmonFaintEvent.Pre.class, event -> {
                    if (recording.get() && event.getPokemon().getUUID().equals(targetUUID)) {
                        preEvents.incrementAndGet();
                    }
                });
        Pixelmon.EVENT_BUS.addListener(EventPriority.NORMAL, false,
                PixelmonFaintEvent.Post.class, event -> {
                    if (recording.get() && event.getPokemon().getUUID().equals(targetUUID)) {
                        postEvents.incrementAndGet();
                    }
                });

        return helper.setupSingleBattleBuilder(attackerParticipant, targetParticipant)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    try {
                        controller.takeFullTurn(() -> {
                            attackerParticipant.attackAutoTarget(attacker, 1);
                            targetParticipant.attackAutoTarget(target, 1);
                        });

                        // Each side has one Pokémon, so the battle should end as soon as the
                        // target faints.
                        if (!controller.battleEnded()) {
                            return TestResult.failure("The battle should have ended after the target fainted.");
                        }
                        // Health is read from the Pokémon object built before the battle, which
                        // checks that the battle state was copied back to it.
                        if (target.getHealth() > 0) {
                            return TestResult.failure("The target's fainted health was not written back after the battle.");
                        }
                        // A count of two would show the faint being handled twice for one
                        // knockout.
                        if (preEvents.get() != 1) {
                            return TestResult.failure("Expected one PixelmonFaintEvent.Pre, but got " + preEvents.get() + ".");
                        }
                        if (postEvents.get() != 1) {
                            return TestResult.failure("Expected one PixelmonFaintEvent.Post, but got " + postEvents.get() + ".");
                        }
                        return TestResult.success();
                    } finally {
                        recording.set(false);
                    }
                });
    }
}
