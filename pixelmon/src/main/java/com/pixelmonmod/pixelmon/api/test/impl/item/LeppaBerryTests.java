/*
 * Drives scripted single battles that check how a held Leppa Berry restores PP. Each static test
 * builds Pokémon with fixed movesets and items through the helper and wraps them in
 * TestParticipants. It then starts a battle with forceChance() and queues both sides' actions turn
 * by turn with takeFullTurn. Once the battle future completes, thenApply reads the first
 * participant's moveset and compares chosen moves' PP to exact expected values. It returns the
 * first failure it finds, or success. Tests share no state, and each builds its own battle.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Automated tests for {@link ItemRegistration#LEPPA_BERRY}.
 *
 * These tests and their naming convention describe the expected behavior of the item.
 */
@BattleTestClass
public class LeppaBerryTests {

    /**
     * Holds no state; every test is a static method that receives its own helper.
     */
    public LeppaBerryTests() {
    }

    /**
     * Grudge empties the PP of the move that knocks Shedinja out, so Flamethrower reaches 0 and
     * the berry triggers. The check expects exactly 10 rather than max PP, so the berry adds a
     * fixed 10 to an empty move: 0 + 10 = 10.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToMovesWithNoPP(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.TURTONATOR)
            .heldItem((HeldItem) ItemRegistration.LEPPA_BERRY.value())
            .moves(AttackRegistry.FLAMETHROWER) // The PP will restore to Flamethrower
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.GRUDGE) // Grudge will cause Flamethrower to lose its PP when it knocks out Shedinja
            .build();
        Pokemon pokemon3 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .moves(AttackRegistry.SPLASH) // Nothing special, just used as a switch in
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        // The second participant carries two Pokémon so a replacement exists once Shedinja faints.
        TestParticipant player2 = helper.createParticipant(pokemon2, pokemon3);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply((controller) -> {
            // The switch is queued inside the same turn as the knockout, after both attacks, so
            // the turn can finish with Magikarp replacing the fainted Shedinja.
            controller.takeFullTurn(() -> {
                player2.attackAuto(); // Uses Grudge
                player1.attackAuto(); // Uses Flamethrower
                // Flamethrower knocks out Shedinja, so Magikarp is sent in
                player2.switchPokemon(pokemon2, pokemon3);
            });
            // Slot 0 is Flamethrower, the only move. Any PP other than 10 fails, whether the berry
            // never triggered or restored a different amount.
            if (player1.asWrapper().getMoveset().get(0).getPP() != 10) {
                return TestResult.failure("Turtonator's Flamethrower does not have exactly 10 PP from the Leppa Berry it held.");
            }
            return TestResult.success();
        });
    }

    /**
     * Pelipper's Protect takes turn one while Ninetales spends one Incinerate PP. On turn two,
     * Ember spends one PP while Fling hands Ninetales the berry. Flamethrower is never used, and
     * Ember must end at max - 1, so the berry has to go to Incinerate. Incinerate going from max -
     * 1 back to exactly max shows the 10 PP gain is capped at the maximum.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithMissingPPWhenForciblyEaten(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
            .moves(AttackRegistry.FLAMETHROWER, AttackRegistry.INCINERATE, AttackRegistry.EMBER) // Incinerate restores its PP
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER)
            .heldItem((HeldItem) ItemRegistration.LEPPA_BERRY.value())
            .moves(AttackRegistry.FLING, AttackRegistry.PROTECT) // Flinging a Leppa Berry at Ninetales will restore Incinerate's PP
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        TestParticipant player2 = helper.createParticipant(pokemon2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply((controller) -> {
            controller.takeFullTurn(() -> {
                // Slot numbers passed to attackAutoTarget count from 1, matching the order of the
                // moves list, while getMoveset().get later counts from 0.
                player2.attackAutoTarget(pokemon2, 2); // Use Protect
                player1.attackAutoTarget(pokemon1, 2); // Use Incinerate
            });
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(pokemon1, 3); // Use Ember
                player2.attackAutoTarget(pokemon2, 1); // Use Fling to throw a Leppa Berry at Ninetales
            });
            Attack attack1 = player1.asWrapper().getMoveset().get(0); // Flamethrower
            if (attack1.getPP() != attack1.getMaxPP()) {
                return TestResult.failure("Ninetales's Flamethrower has " + attack1.getPP() + " PP. It does not have all of its PP.");
            }
            Attack attack3 = player1.asWrapper().getMoveset().get(2); // Ember
            // Ember spent one PP and must not have been refilled; max - 1 confirms the berry went
            // to another move.
            if (attack3.getPP() != attack3.getMaxPP() - 1) {
                return TestResult.failure("Ninetales's Ember has " + attack3.getPP() + " PP. It does not have exactly 1 PP less than max.");
            }
            Attack attack2 = player1.asWrapper().getMoveset().get(1); // Incinerate
            // Reaching max here, and not max - 1, is the only sign the flung berry restored PP at
            // all.
            if (attack2.getPP() != attack2.getMaxPP()) {
                return TestResult.failure("Ninetales's Incinerate has " + attack2.getPP() + " PP. It does not have maximum PP from the Leppa Berry flung at it.");
            }
            return TestResult.success();
        });
    }

    /**
     * Three turns spend one PP each on Aqua Ring, Wide Guard and Bug Bite, in slot order. Bug Bite
     * on the third turn makes Araquanid eat Magikarp's berry. Only slot 0, Aqua Ring, should
     * return to max, while the other two stay at max - 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithMissingPPWhenForciblyEatenDueToBugBite(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.ARAQUANID)
            .moves(AttackRegistry.AQUA_RING, AttackRegistry.WIDE_GUARD, AttackRegistry.BUG_BITE) // Using Bug Bite will eat Magikarp's held Leppa Berry, restoring Aqua Ring's PP
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .heldItem((HeldItem) ItemRegistration.LEPPA_BERRY.value())
            .moves(AttackRegistry.SPLASH) // Nothing special, just holds the Leppa Berry for Bug Bite to eat
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        TestParticipant player2 = helper.createParticipant(pokemon2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply((controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(pokemon1, 1); // Use Aqua Ring
                // Magikarp's only move is Splash, so attackAuto has a single choice and leaves
                // Araquanid's PP alone.
                player2.attackAuto(); // Not relevant, just attack
            });
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(pokemon1, 2); // Use Wide Guard
                player2.attackAuto(); // Not relevant, just attack
            });
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(pokemon1, 3); // Use Bug Bite
                player2.attackAuto(); // Not relevant, just attack
            });
            Attack attack1 = player1.asWrapper().getMoveset().get(0); // Aqua Ring
            if (attack1.getPP() != attack1.getMaxPP()) {
                return TestResult.failure("Araquanid's Aqua Ring has " + attack1.getPP() + " PP. It does not have all of its PP from forcing itself to eat the Leppa Berry.");
            }
            Attack attack2 = player1.asWrapper().getMoveset().get(1); // Wide Guard
            // Wide Guard also misses one PP when the berry is eaten; staying at max - 1 shows the
            // restore went to the earlier slot only.
            if (attack2.getPP() != attack2.getMaxPP() - 1) {
                return TestResult.failure("Araquanid's Wide Guard has " + attack2.getPP() + " PP. It does not have exactly 1 PP less than max.");
            }
            Attack attack3 = player1.asWrapper().getMoveset().get(2); // Bug Bite
            if (attack3.getPP() != attack3.getMaxPP() - 1) {
                return TestResult.failure("Araquanid's Bug Bite has " + attack3.getPP() + " PP. It does not have exactly 1 PP less than max.");
            }
            return TestResult.success();
        });
    }

    /**
     * Follows the Bug Bite test, except Greedent eats its own held berry through Stuff Cheeks.
     * Stockpile, used first and sitting in slot 0, is expected back at max, while Swallow and
     * Stuff Cheeks each keep max - 1.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithMissingPPWhenForciblyEatenDueToStuffCheeks(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.GREEDENT)
            .heldItem((HeldItem) ItemRegistration.LEPPA_BERRY.value())
            .moves(AttackRegistry.STOCKPILE, AttackRegistry.SWALLOW, AttackRegistry.STUFF_CHEEKS) // Using Stuff Cheeks will force Greedent to eat its own held Leppa Berry, restoring Stockpile's PP
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
            .moves(AttackRegistry.SPLASH) // Nothing special, just used to attack
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        TestParticipant player2 = helper.createParticipant(pokemon2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply((controller) -> {
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(pokemon1, 1); // Use Stockpile
                player2.attackAuto(); // Not relevant, just attack
            });
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(pokemon1, 2); // Use Swallow
                player2.attackAuto(); // Not relevant, just attack
            });
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(pokemon1, 3); // Use Stuff Cheeks
                player2.attackAuto(); // Not relevant, just attack
            });
            Attack attack1 = player1.asWrapper().getMoveset().get(0); // Stockpile
            if (attack1.getPP() != attack1.getMaxPP()) {
                return TestResult.failure("Greedent's Stockpile has " + attack1.getPP() + " PP. It does not have all of its PP from forcing itself to eat the Leppa Berry.");
            }
            Attack attack2 = player1.asWrapper().getMoveset().get(1); // Swallow
            if (attack2.getPP() != attack2.getMaxPP() - 1) {
                return TestResult.failure("Greedents's Swallow has " + attack2.getPP() + " PP. It does not have exactly 1 PP less than max.");
            }
            Attack attack3 = player1.asWrapper().getMoveset().get(2); // Stuff Cheeks
            // Stuff Cheeks spends its own PP in the same action that eats the berry, and it must
            // not be the move that gets refilled.
            if (attack3.getPP() != attack3.getMaxPP() - 1) {
                return TestResult.failure("Greedents's Stuff Cheeks has " + attack3.getPP() + " PP. It does not have exactly 1 PP less than max.");
            }
            return TestResult.success();
        });
    }

    /**
     * Mirrors the Fling test, except Ninetales holds the berry itself and Teatime makes it eat it.
     * The expected PP for all three moves matches that test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithMissingPPWhenForciblyEatenDueToTeatime(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.NINETALES)
            .heldItem((HeldItem) ItemRegistration.LEPPA_BERRY.value())
            .moves(AttackRegistry.FLAMETHROWER, AttackRegistry.INCINERATE, AttackRegistry.EMBER) // Incinerate restores its PP
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.POLTEAGEIST)
            .moves(AttackRegistry.TEATIME, AttackRegistry.PROTECT) // Teatime forces Ninetales to eat its Leppa Berry, restoring Incinerate's PP
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        TestParticipant player2 = helper.createParticipant(pokemon2);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply((controller) -> {
            controller.takeFullTurn(() -> {
                // Protect on Polteageist's side takes turn one, so Incinerate's single PP drop is
                // the only PP change before the berry is eaten.
                player2.attackAutoTarget(pokemon2, 2); // Use Protect
                player1.attackAutoTarget(pokemon1, 2); // Use Incinerate
            });
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(pokemon1, 3); // Use Ember
                player2.attackAutoTarget(pokemon2, 1); // Use Teatime
            });
            Attack attack1 = player1.asWrapper().getMoveset().get(0); // Flamethrower
            if (attack1.getPP() != attack1.getMaxPP()) {
                return TestResult.failure("Ninetales's Flamethrower has " + attack1.getPP() + " PP. It does not have all of its PP.");
            }
            Attack attack3 = player1.asWrapper().getMoveset().get(2); // Ember
            if (attack3.getPP() != attack3.getMaxPP() - 1) {
                return TestResult.failure("Ninetales's Ember has " + attack3.getPP() + " PP. It does not have exactly 1 PP less than max.");
            }
            Attack attack2 = player1.asWrapper().getMoveset().get(1); // Incinerate
            if (attack2.getPP() != attack2.getMaxPP()) {
                return TestResult.failure("Ninetales's Incinerate has " + attack2.getPP() + " PP. It does not have maximum PP from being forced to eat its Lum Berry.");
            }
            return TestResult.success();
        });
    }

    /**
     * Before the berry is flung, Flamethrower (slot 0) sits at max - 1, Incinerate (slot 1) at 0
     * from Grudge, Ember below max, and Overheat at 0 after one use and Spite. The berry must skip
     * Flamethrower, even though it is missing PP, and refill Incinerate, the first move at 0 PP,
     * to exactly 10. Overheat, also at 0, stays empty.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldRestorePPToFirstMoveWithZeroPPWhenForciblyEaten(BattleTestHelper helper) {
        Pokemon pokemon1 = helper.createDefaultPokemon(PixelmonSpecies.TURTONATOR)
            .moves(AttackRegistry.FLAMETHROWER, AttackRegistry.INCINERATE, AttackRegistry.EMBER, AttackRegistry.OVERHEAT) // Incinerate restores its PP
            .build();
        Pokemon pokemon2 = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA)
            .moves(AttackRegistry.GRUDGE, AttackRegistry.PROTECT) // Grudge drains the PP of the move that knocks Shedinja out
            .build();
        Pokemon pokemon3 = helper.createDefaultPokemon(PixelmonSpecies.TING_LU)
            .heldItem((HeldItem) ItemRegistration.LEPPA_BERRY.value())
            .moves(AttackRegistry.SPITE, AttackRegistry.FLING, AttackRegistry.PROTECT) // Flinging a Leppa Berry at Turtonator will restore Incinerate's PP
            .build();
        TestParticipant player1 = helper.createParticipant(pokemon1);
        // Ting-Lu waits in the back as Shedinja's replacement and carries the berry for Fling.
        TestParticipant player2 = helper.createParticipant(pokemon2, pokemon3);
        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply((controller) -> {
            // Flamethrower spends one PP into Shedinja's Protect, so slot 0 is missing PP when the
            // berry arrives.
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(pokemon2, 2); // Use Protect
                player1.attackAutoTarget(pokemon1, 1); // Use Flamethrower
            });
            // Incinerate knocks out Shedinja under Grudge, dropping Incinerate to 0, and the
            // queued switch brings Ting-Lu in on the same turn.
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(pokemon2, 1); // Use Grudge
                player1.attackAutoTarget(pokemon1, 2); // Use Incinerate
                player2.switchPokemon(pokemon2, pokemon3);
            });
            // Ting-Lu's Protect absorbs Overheat, so Overheat spends one PP and becomes
            // Turtonator's last used move.
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(pokemon3, 3); // Use Protect
                player1.attackAutoTarget(pokemon1, 4); // Use Overheat
            });
            // Overheat is expected at 0 at the end, so Spite has to land on Overheat rather than
            // on this turn's Ember. Ember spends its first PP here.
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(pokemon3, 1); // Use Spite
                player1.attackAutoTarget(pokemon1, 3); // Use Ember
            });
            // Ember's second use brings it to max - 2, the value checked below.
            controller.takeFullTurn(() -> {
                player2.attackAutoTarget(pokemon3, 2); // Use Fling
                player1.attackAutoTarget(pokemon1, 3); // Use Ember
            });
            Attack attack1 = player1.asWrapper().getMoveset().get(0); // Flamethrower
            if (attack1.getPP() != attack1.getMaxPP() - 1) {
                return TestResult.failure("Turtonators's Flamethrower has " + attack1.getPP() + " PP. It is not at max PP.");
            }
            Attack attack3 = player1.asWrapper().getMoveset().get(1); // Incinerate
            // The check is exactly 10, not max PP, because the berry adds 10 to a move at 0: 0 +
            // 10 = 10.
            if (attack3.getPP() != 10) {
                return TestResult.failure("Turtonators's Incinerate has " + attack3.getPP() + " PP. It is not at 10 PP from the Leppa Berry flung at it.");
            }
            Attack attack4 = player1.asWrapper().getMoveset().get(2); // Ember
            if (attack4.getPP() != attack4.getMaxPP() - 2) {
                return TestResult.failure("Turtonators's Ember has " + attack4.getPP() + " PP. It does not have exactly 2 PP less than max.");
            }
            Attack attack2 = player1.asWrapper().getMoveset().get(3); // Overheat
            // Overheat is at 0 alongside Incinerate when Fling lands, so staying at 0 shows only
            // one move, the earlier slot, is refilled.
            if (attack2.getPP() != 0) {
                return TestResult.failure("Turtonators's Overheat has " + attack2.getPP() + " PP. It is not at 0 PP from being used once plus being hit with Spite.");
            }
            return TestResult.success();
        });
    }
}
