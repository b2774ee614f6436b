package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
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

// Battle tests for Z-Crystal held items, checking that each crystal upgrades its matching base
// move into the correct Z-Move with the expected power, and that the crystal has no effect on
// Pokemon that are not its intended species.
@BattleTestClass
public class ZCrystalTests {
    /**
     * Four checks run in a fixed order: the move is a Z-Move, it has the crystal's type, it is the
     * signature move, and it has the expected power. Each check can assume the earlier ones
     * passed, so its failure message is more specific.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimikiumZUpgradesPlayRoughIntoLetsSnuggleForever(BattleTestHelper helper) {
        // The attacker knows only one move, so attackAuto can only pick that move. Moveset slot 0,
        // read further down, is always this base move.
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                .heldItem((HeldItem) ItemRegistration.MIMIKIUM_Z.value())
                .moves(AttackRegistry.PLAY_ROUGH)
                .build();
        // Every test in this class uses this same defender: a Kecleon holding a Focus Sash whose
        // only move is Sleep Talk. Because of that, results differ only by the attacker, its
        // crystal and its move.
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        // forceChance and noCrits pin the random rolls, so a failing run behaves the same way when
        // rerun.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // All checks run after the full turn has resolved, so lastAttack holds the
                    // move that was actually executed.
                    controller.takeFullTurn(() -> {
                        // The Z-Move request is issued before attackAuto picks the move it should
                        // apply to, and both attacker calls come before the defender's.
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // Both the upgrade tests and the no-upgrade tests read the executed move the
                    // same way, from the attacker's wrapper after the turn.
                    Attack used = player1.asWrapper().lastAttack;
                    // isZ is checked first because the later type, move and power checks say
                    // nothing useful about a move that was never upgraded.
                    if (!used.isZ) {
                        return TestResult.failure("The Mimikyu used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    // A wrong type is reported on its own, before the signature-move check, so the
                    // two faults are not confused.
                    if (!used.getType().is(Type.FAIRY)) {
                        return TestResult.failure("The Mimikyu's Z-Move should be Fairy-type.");
                    }
                    // isAttack compares against the registry entry, so the base move or a generic
                    // Z-Move of the right type still fails here.
                    if (!used.isAttack(AttackRegistry.LETS_SNUGGLE_FOREVER)) {
                        return TestResult.failure("The Mimikyu used " + used.getMove().getAttackName()
                                + ". The Mimikyu should have used Let's Snuggle Forever.");
                    }

                    // This is a fixed number, compared exactly below. If the signature move's
                    // power is changed, this constant has to change with it.
                    int expectedPower = 190;
                    // The base move is fetched only to name it in the failure message. A null here
                    // fails the test instead of throwing while that message is built.
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    // The message includes both the actual power and the base move name, so a
                    // mismatch shows which move the Z-Move was built from.
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Mimikyu's Let's Snuggle Forever had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    // Success is reached only when all four checks pass in sequence.
                    return TestResult.success();
                });
    }

    /**
     * Negative case: a Yamper holding Mimikium Z with Play Rough must not produce a Z-Move. Only
     * isZ is checked, so any non-Z move passes.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMimikiumZFailsIfNotMimikyu(BattleTestHelper helper) {
        // The crystal and the move match the positive Mimikium test, so the species is the only
        // difference between the two tests.
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.YAMPER)
                .heldItem((HeldItem) ItemRegistration.MIMIKIUM_Z.value())
                .moves(AttackRegistry.PLAY_ROUGH)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    // This only requires that the move was not upgraded. Which regular move ran is
                    // not checked.
                    if (used.isZ) {
                        return TestResult.failure("The Yamper used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same four checks as the Mimikium test, for a Pikachu holding Pikanium Z with Volt Tackle.
     * The expected power is 210.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPikaniumZUpgradesVoltTackleIntoCatastropika(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem((HeldItem) ItemRegistration.PIKANIUM_Z.value())
                .moves(AttackRegistry.VOLT_TACKLE)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    if (!used.isZ) {
                        return TestResult.failure("The Pikachu used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Pikachu's Z-Move should be Electric-type.");
                    }
                    if (!used.isAttack(AttackRegistry.CATASTROPIKA)) {
                        return TestResult.failure("The Pikachu used " + used.getMove().getAttackName()
                                + ". The Pikachu should have used Catastropika.");
                    }

                    // 210 is compared exactly against the executed Catastropika's movePower.
                    int expectedPower = 210;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Pikachu's Catastropika had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Negative case for Pikanium Z: a Pichu knowing Volt Tackle must still use a regular move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPikaniumZFailsIfNotPikachu(BattleTestHelper helper) {
        // Crystal and move are the same as in the positive Pikanium test; only the species
        // changes.
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
                .heldItem((HeldItem) ItemRegistration.PIKANIUM_Z.value())
                .moves(AttackRegistry.VOLT_TACKLE)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    if (used.isZ) {
                        return TestResult.failure("The Pichu used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same four checks for a Pikachu holding Pikashunium Z with Thunderbolt. The expected power is
     * 195.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPikashuniumZUpgradesThunderboltIntoTenMillionVoltThunderbolt(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PIKACHU)
                .heldItem((HeldItem) ItemRegistration.PIKASHUNIUM_Z.value())
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    if (!used.isZ) {
                        return TestResult.failure("The Pikachu used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.ELECTRIC)) {
                        return TestResult.failure("The Pikachu's Z-Move should be Electric-type.");
                    }
                    if (!used.isAttack(AttackRegistry.TEN_MILLION_VOLT_THUNDERBOLT)) {
                        return TestResult.failure("The Pikachu used " + used.getMove().getAttackName()
                                + ". The Pikachu should have used 10,000,000 Volt Thunderbolt.");
                    }

                    // Compared exactly against the executed 10,000,000 Volt Thunderbolt's
                    // movePower.
                    int expectedPower = 195;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Pikachu's 10,000,000 Volt Thunderbolt had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * The attacker here is a Pichu holding Pikashunium Z. The test passes as long as its
     * Thunderbolt stays a regular move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPikashuniumZFailsIfNotPikachuWithACap(BattleTestHelper helper) {
        // Only the species differs from the positive Pikashunium test; the crystal and the move
        // are identical.
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PICHU)
                .heldItem((HeldItem) ItemRegistration.PIKASHUNIUM_Z.value())
                .moves(AttackRegistry.THUNDERBOLT)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    if (used.isZ) {
                        return TestResult.failure("The Pichu used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same four checks for a Primarina holding Primarium Z with Sparkling Aria. The expected power
     * is 195.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPrimariumZUpgradesSparklingAriaIntoOceanicOperatta(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.PRIMARINA)
                .heldItem((HeldItem) ItemRegistration.PRIMARIUM_Z.value())
                .moves(AttackRegistry.SPARKLING_ARIA)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    if (!used.isZ) {
                        return TestResult.failure("The Primarina used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.WATER)) {
                        return TestResult.failure("The Primarina's Z-Move should be Water-type.");
                    }
                    if (!used.isAttack(AttackRegistry.OCEANIC_OPERETTA)) {
                        return TestResult.failure("The Primarina used " + used.getMove().getAttackName()
                                + ". The Primarina should have used Oceanic Operatta.");
                    }

                    // Compared exactly against the executed Oceanic Operetta's movePower.
                    int expectedPower = 195;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Primarina's Oceanic Operatta had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Negative case for Primarium Z: a Brionne knowing Sparkling Aria must still use a regular
     * move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPrimariumZFailsIfNotPrimarina(BattleTestHelper helper) {
        // Only the species differs from the positive Primarium test.
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.BRIONNE)
                .heldItem((HeldItem) ItemRegistration.PRIMARIUM_Z.value())
                .moves(AttackRegistry.SPARKLING_ARIA)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    if (used.isZ) {
                        return TestResult.failure("The Brionne used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same four checks for a Snorlax holding Snorlium Z with Giga Impact. The expected power is
     * 210.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSnorliumZUpgradesGigaImpactIntoPulverizingPancake(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SNORLAX)
                .heldItem((HeldItem) ItemRegistration.SNORLIUM_Z.value())
                .moves(AttackRegistry.GIGA_IMPACT)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    if (!used.isZ) {
                        return TestResult.failure("The Snorlax used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.NORMAL)) {
                        return TestResult.failure("The Snorlax's Z-Move should be Normal-type.");
                    }
                    if (!used.isAttack(AttackRegistry.PULVERIZING_PANCAKE)) {
                        return TestResult.failure("The Snorlax used " + used.getMove().getAttackName()
                                + ". The Snorlax should have used Pulverizing Pancake.");
                    }

                    // Compared exactly against the executed Pulverizing Pancake's movePower.
                    int expectedPower = 210;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Snorlax's Pulverizing Pancake had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Negative case for Snorlium Z: a Munchlax knowing Giga Impact must still use a regular move.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSnorliumZFailsIfNotSnorlax(BattleTestHelper helper) {
        // Only the species differs from the positive Snorlium test.
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.MUNCHLAX)
                .heldItem((HeldItem) ItemRegistration.SNORLIUM_Z.value())
                .moves(AttackRegistry.GIGA_IMPACT)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    if (used.isZ) {
                        return TestResult.failure("The Munchlax used " + used.getMove().getAttackName()
                                + ". Its attack should not have been a Z-Move.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Same four checks for a Solgaleo holding Solganium Z with Sunsteel Strike. The expected power
     * is 200.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSolganiumZUpgradesSolgaleosSunsteelStrikeIntoSearingSunrazeSmash(BattleTestHelper helper) {
        Pokemon attacker = helper.createDefaultPokemon(PixelmonSpecies.SOLGALEO)
                .heldItem((HeldItem) ItemRegistration.SOLGANIUM_Z.value())
                .moves(AttackRegistry.SUNSTEEL_STRIKE)
                .build();
        Pokemon defender = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .heldItem((HeldItem) ItemRegistration.FOCUS_SASH.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(attacker);
        TestParticipant player2 = helper.createParticipant(defender);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.useZMove();
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    Attack used = player1.asWrapper().lastAttack;
                    if (!used.isZ) {
                        return TestResult.failure("The Solgaleo used " + used.getMove().getAttackName()
                                + ". Its attack should have been a Z-Move.");
                    }
                    if (!used.getType().is(Type.STEEL)) {
                        return TestResult.failure("The Solgaleo's Z-Move should be Steel-type.");
                    }
                    if (!used.isAttack(AttackRegistry.SEARING_SUNRAZE_SMASH)) {
                        return TestResult.failure("The Solgaleo used " + used.getMove().getAttackName()
                                + ". The Solgaleo should have used Searing Sunraze Smash.");
                    }

                    // Compared exactly against the executed Searing Sunraze Smash's movePower.
                    int expectedPower = 200;
                    Attack base = player1.asWrapper().getMoveset().get(0);
                    if (base == null) {
                        return TestResult.failure("The base attack was null.");
                    }
                    if (used.movePower != expectedPower) {
                        return TestResult.failure("The Solgaleo's Searing Sunraze Smash had a power of " + used.movePower
                                + " with " + base.getMove().getAttackName()
                                + " as its base move, but we expected a power of " + expectedPower + ".");
                    }
                    return TestResult.success();
                });
    }
}
