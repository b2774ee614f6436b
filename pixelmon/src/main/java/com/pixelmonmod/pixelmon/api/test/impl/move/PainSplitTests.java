package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Sleep;

import java.util.concurrent.CompletableFuture;

/**
 * Pain Split checks in single battles. Each test builds two Pokémon at fixed health percentages
 * and starts with noCrits so damage never varies by critical hit. It returns a future that
 * completes with the first failing check's result, or success if every check passes.
 */
@BattleTestClass
public class PainSplitTests {
    /**
     * Both Pokémon must end the turn on the same HP, the mean of their starting HP. Bewear only
     * knows Sleep Talk and has no sleep status, so Pain Split should be the only thing that
     * changes HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPainSplitAveragesCurrentHP(BattleTestHelper helper) {
        // Setup test environment
        Pokemon stufful = helper.createDefaultPokemon(PixelmonSpecies.STUFFUL)
                .healthPercent(25)
                .moves(AttackRegistry.PAIN_SPLIT)
                .build();
        Pokemon bewear = helper.createDefaultPokemon(PixelmonSpecies.BEWEAR)
                .healthPercent(75)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(stufful);
        TestParticipant player2 = helper.createParticipant(bewear);

        // Start the battle.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Store the Stufful's and Bewear's HP before the first turn and the HP they
                    // should have after the first turn.
                    int stuffulHP = player1.asWrapper().getHealth();
                    int bewearHP = player2.asWrapper().getHealth();
                    // The sum is divided as ints, so it is already truncated before Math.floor
                    // sees it, and odd sums round down. For example, 31 + 92 = 123 gives 61.
                    int averageHP = (int) Math.floor((stuffulHP + bewearHP) / 2);

                    // Proceed with battle testing
                    controller.takeFullTurn(() -> {
                        // The check below requires Bewear's action to leave both HP totals alone.
                        player2.attackAuto(bewear); // Sleep Talk
                        player1.attackAuto(stufful); // Pain Split
                    });

                    // Get the Pokémon's HP after the first turn.
                    stuffulHP = player1.asWrapper().getHealth();
                    bewearHP = player2.asWrapper().getHealth();

                    // If the Stufful does not have the correct HP, return a failure.
                    if (stuffulHP != averageHP) {
                        // Each failure returns at once, so later checks in the same test do not
                        // run.
                        return TestResult.failure("The Stufful had " + stuffulHP + "HP. It should have had " + averageHP + "HP.");
                    }

                    // If the Bewear does not have the correct HP, return a failure.
                    if (bewearHP != averageHP) {
                        return TestResult.failure("The Bewear had " + bewearHP + "HP. It should have had " + averageHP + "HP.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Obstagoon is also checked against the plain average. That only holds if Counter deals
     * nothing back to Stufful, so the HP Obstagoon loses to Pain Split must not count as damage
     * Counter can return.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPainSplitDoesNotAffectCounter(BattleTestHelper helper) {
        // Setup test environment
        Pokemon stufful = helper.createDefaultPokemon(PixelmonSpecies.STUFFUL)
                .healthPercent(50)
                .moves(AttackRegistry.PAIN_SPLIT)
                .build();
        Pokemon obstagoon = helper.createDefaultPokemon(PixelmonSpecies.OBSTAGOON)
                .healthPercent(75)
                .moves(AttackRegistry.COUNTER)
                .build();

        TestParticipant player1 = helper.createParticipant(stufful);
        TestParticipant player2 = helper.createParticipant(obstagoon);

        // Start the battle.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Store the Stufful's and Obstagoon's HP and Max HP before the first turn and
                    // the HP they should have after the first turn.
                    int stuffulHP = player1.asWrapper().getHealth();
                    // The max HP values are read only for the failure messages.
                    int stuffulMaxHP = player1.asWrapper().getMaxHealth();
                    int obstagoonHP = player2.asWrapper().getHealth();
                    int obstagoonMaxHP = player2.asWrapper().getMaxHealth();
                    // This is truncated the same way as in the first test.
                    int averageHP = (int) Math.floor((stuffulHP + obstagoonHP) / 2);

                    // Proceed with battle testing
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(stufful); // Pain Split
                        player2.attackAuto(obstagoon); // Counter
                    });

                    // Get the Pokémon's HP after the first turn.
                    stuffulHP = player1.asWrapper().getHealth();
                    obstagoonHP = player2.asWrapper().getHealth();

                    // If the Stufful does not have the correct HP, return a failure.
                    if (stuffulHP != averageHP) {
                        return TestResult.failure(
                                "The Stufful had " + stuffulHP + "/" + stuffulMaxHP + " HP. It should have had " + averageHP + "/" + stuffulMaxHP
                                        + " HP.");
                    }

                    // If the Obstagoon does not have the correct HP, return a failure.
                    if (obstagoonHP != averageHP) {
                        return TestResult.failure(
                                "The Obstagoon had " + obstagoonHP + "/" + obstagoonMaxHP + " HP. After turn 1, it should have had " + averageHP
                                        + "/" + obstagoonMaxHP + "HP. ");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The same averageHP is reused after all three turns. Both Pokémon must stay on it even as
     * Bide goes on, so the HP Obstagoon loses to Pain Split must never come back as Bide damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPainSplitDoesNotAffectBide(BattleTestHelper helper) {
        // Setup test environment
        Pokemon stufful = helper.createDefaultPokemon(PixelmonSpecies.STUFFUL)
                .healthPercent(25)
                .moves(AttackRegistry.PAIN_SPLIT, AttackRegistry.SLEEP_TALK)
                .build();
        // Obstagoon knows only Bide, so every one of its turns is Bide.
        Pokemon obstagoon = helper.createDefaultPokemon(PixelmonSpecies.OBSTAGOON)
                .healthPercent(75)
                .moves(AttackRegistry.BIDE)
                .build();

        TestParticipant player1 = helper.createParticipant(stufful);
        TestParticipant player2 = helper.createParticipant(obstagoon);

        // Start the battle.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Store the Stufful's and Obstagoon's HP and Max HP before the first turn and
                    // the HP they should have after the first turn.
                    int stuffulHP = player1.asWrapper().getHealth();
                    int stuffulMaxHP = player1.asWrapper().getMaxHealth();
                    int obstagoonHP = player2.asWrapper().getHealth();
                    int obstagoonMaxHP = player2.asWrapper().getMaxHealth();
                    int averageHP = (int) Math.floor((stuffulHP + obstagoonHP) / 2);

                    // Proceed with battle testing
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(obstagoon); // Bide
                        // After this turn both HP totals must already equal the average. Stufful's
                        // turn-one action therefore has to apply Pain Split.
                        player1.attackAutoTarget(stufful, 1);
                    });

                    // Get the Pokémon's HP after the first turn.
                    stuffulHP = player1.asWrapper().getHealth();
                    obstagoonHP = player2.asWrapper().getHealth();

                    // If the Stufful does not have the correct HP, return a failure.
                    if (stuffulHP != averageHP) {
                        return TestResult.failure(
                                "The Stufful had " + stuffulHP + "/" + stuffulMaxHP + " HP. It should have had " + averageHP + "/" + stuffulMaxHP
                                        + " HP.");
                    }

                    // If the Obstagoon does not have the correct HP, return a failure.
                    if (obstagoonHP != averageHP) {
                        return TestResult.failure(
                                "The Obstagoon had " + obstagoonHP + "/" + obstagoonMaxHP + " HP. After turn 1, it should have had " + averageHP
                                        + "/" + obstagoonMaxHP + "HP. ");
                    }

                    // Continue with battle testing
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(obstagoon); // Bide
                        // Whatever Stufful does on this turn must leave both HP totals unchanged.
                        player1.attackAutoTarget(stufful, 1);
                    });

                    // Get the Pokémon's HP after the second turn.
                    stuffulHP = player1.asWrapper().getHealth();
                    obstagoonHP = player2.asWrapper().getHealth();

                    // If the Stufful does not have the correct HP, return a failure.
                    if (stuffulHP != averageHP) {
                        return TestResult.failure(
                                "The Stufful had " + stuffulHP + "HP. " + "After turn 2, it should have had " + averageHP + "HP.");
                    }

                    // If the Obstagoon does not have the correct HP, return a failure.
                    if (obstagoonHP != averageHP) {
                        return TestResult.failure(
                                "The Obstagoon had " + obstagoonHP + "HP. " + "After turn 2, it should have had " + averageHP + "HP.");
                    }

                    // Continue with battle testing
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(obstagoon); // Bide
                        // Turn three passes a different int than turns one and two. The check
                        // after it still requires both HP totals to stay at averageHP.
                        player1.attackAutoTarget(stufful, 2);
                    });

                    // Get the Pokémon's HP after the third turn.
                    stuffulHP = player1.asWrapper().getHealth();
                    obstagoonHP = player2.asWrapper().getHealth();

                    // If the Stufful does not have the correct HP, return a failure.
                    if (stuffulHP != averageHP) {
                        return TestResult.failure(
                                "The Stufful had " + stuffulHP + "HP. " + "After turn 3, it should have had " + averageHP + "HP.");
                    }

                    // If the Obstagoon does not have the correct HP, return a failure.
                    if (obstagoonHP != averageHP) {
                        return TestResult.failure(
                                "The Obstagoon had " + obstagoonHP + "HP. " + "After turn 3, it should have had " + averageHP + "HP.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Mismagius only knows Sleep Talk and has no sleep status, so any HP change comes from Pain
     * Split. The test expects Pain Split to move Mismagius' HP to the average like any other
     * target.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPainSplitAffectsGhostTypes(BattleTestHelper helper) {
        // Setup test environment
        Pokemon stufful = helper.createDefaultPokemon(PixelmonSpecies.STUFFUL)
                .healthPercent(25)
                .moves(AttackRegistry.PAIN_SPLIT)
                .build();
        Pokemon mismagius = helper.createDefaultPokemon(PixelmonSpecies.MISMAGIUS)
                .healthPercent(75)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        TestParticipant player1 = helper.createParticipant(stufful);
        TestParticipant player2 = helper.createParticipant(mismagius);

        // Start the battle.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Store the Stufful's and Mismagius' HP before the first turn and the HP they
                    // should have after the first turn.
                    int stuffulHP = player1.asWrapper().getHealth();
                    int mismagiusHP = player2.asWrapper().getHealth();
                    int averageHP = (int) Math.floor((stuffulHP + mismagiusHP) / 2);

                    // Proceed with battle testing
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(mismagius); // Sleep Talk
                        player1.attackAuto(stufful); // Pain Split
                    });

                    // Get the Pokémon's HP after the first turn.
                    stuffulHP = player1.asWrapper().getHealth();
                    mismagiusHP = player2.asWrapper().getHealth();

                    // If the Stufful does not have the correct HP, return a failure.
                    if (stuffulHP != averageHP) {
                        return TestResult.failure("The Stufful had " + stuffulHP + "HP. It should have had " + averageHP + "HP.");
                    }

                    // If the Mismagius does not have the correct HP, return a failure.
                    if (mismagiusHP != averageHP) {
                        return TestResult.failure("The Mismagius had " + mismagiusHP + "HP. It should have had " + averageHP + "HP.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testPainSplitFailsAgainstSubstitutes(BattleTestHelper helper) {
        // Setup test environment
        Pokemon stufful = helper.createDefaultPokemon(PixelmonSpecies.STUFFUL)
                .healthPercent(25)
                .moves(AttackRegistry.PAIN_SPLIT)
                .build();
        // No healthPercent is set here, so Bewear starts at default health.
        Pokemon bewear = helper.createDefaultPokemon(PixelmonSpecies.BEWEAR).moves(AttackRegistry.SUBSTITUTE).build();

        TestParticipant player1 = helper.createParticipant(stufful);
        TestParticipant player2 = helper.createParticipant(bewear);

        // Start the battle.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Store the Stufful's HP before the first turn.
                    int startStuffulHP = player1.asWrapper().getHealth();

                    // Proceed with battle testing
                    controller.takeFullTurn(() -> {
                        // Only Stufful's HP is compared afterwards. Bewear pays HP for Substitute,
                        // so its total is not a clean measure of Pain Split.
                        player2.attackAuto(bewear); // Substitute
                        player1.attackAuto(stufful); // Pain Split
                    });

                    // Get the Pokémon's HP after the first turn.
                    int endStuffulHP = player1.asWrapper().getHealth();

                    // If the Stufful has a different HP, return a failure.
                    if (endStuffulHP != startStuffulHP) {
                        // Any change to Stufful's HP, up or down, counts as Pain Split having gone
                        // through the substitute.
                        return TestResult.failure("The Stufful's HP should not have changed.");
                    }

                    // Otherwise, return a success.
                    return TestResult.success();
                });
    }

    /**
     * Stufful starts high and Pincurchin low, so Pain Split raises Pincurchin's HP. Assurance is
     * then checked to make sure that HP change did not boost its power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPainSplitDoesNotAffectAssurance(BattleTestHelper helper) {
        // Setup test environment
        Pokemon stufful = helper.createDefaultPokemon(PixelmonSpecies.STUFFUL)
                .healthPercent(75)
                .moves(AttackRegistry.PAIN_SPLIT)
                .build();
        Pokemon pincurchin = helper.createDefaultPokemon(PixelmonSpecies.PINCURCHIN)
                .healthPercent(25)
                .moves(AttackRegistry.ASSURANCE)
                .build();

        TestParticipant player1 = helper.createParticipant(stufful);
        TestParticipant player2 = helper.createParticipant(pincurchin);

        // Start the battle.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Store the Stufful's and Pincurchin's HP before the first turn and the HP
                    // they should have after the first turn.
                    int stuffulHP = player1.asWrapper().getHealth();
                    int pincurchinHP = player2.asWrapper().getHealth();
                    // Only Pincurchin is compared to this exactly. Stufful also takes Assurance
                    // damage during the turn, so it is checked below with an inequality.
                    int averageHP = (int) Math.floor((stuffulHP + pincurchinHP) / 2);

                    // Proceed with battle testing
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(stufful); // Pain Split
                        player2.attackAuto(pincurchin); // Assurance
                    });

                    // Get the Pokémon's HP after the first turn.
                    stuffulHP = player1.asWrapper().getHealth();
                    pincurchinHP = player2.asWrapper().getHealth();

                    // If the Pincurchin does not have the correct HP, return a failure.
                    if (pincurchinHP != averageHP) {
                        return TestResult.failure(
                                "The Pincurchin had " + pincurchinHP + "HP. It should have had " + averageHP + "HP.");
                    }

                    // Get the Assurance power data after the first turn.
                    int assuranceBasePower = player2.asWrapper().lastAttack.getActualMove().getBasePower();
                    // movePower must equal the base power. The override may only be unset (-1) or
                    // equal to the base power. Any other value means Pain Split changed
                    // Assurance's power.
                    int assuranceCurrentPower = player2.asWrapper().lastAttack.movePower;
                    int assuranceOverridePower = player2.asWrapper().lastAttack.overridePower;

                    // If the Assurance does not have the correct power, return a failure.
                    // An override power of -1 means there is no power override.
                    if (!(assuranceCurrentPower == assuranceBasePower && (assuranceOverridePower == assuranceBasePower
                            || assuranceOverridePower == -1))) {
                        return TestResult.failure("The Pincurchin's Assurance had a power of " + assuranceCurrentPower
                                + ", and an override power of " + assuranceOverridePower + ", when a power of " + assuranceBasePower
                                + " was expected.");
                    }

                    // This is to verify if Pain Split did not affect Assurance's damage.

                    // If the Stufful does not have the correct HP, return a failure.
                    if (stuffulHP >= averageHP) {
                        return TestResult.failure("The Stufful had " + stuffulHP
                                + "HP. It should have taken damage from the Pincurchin's Assurance.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Stufful starts at full health and Throh at 75%, so Pain Split raises Throh's HP. Revenge
     * must still use its base power.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPainSplitDoesNotAffectRevenge(BattleTestHelper helper) {
        // Setup test environment
        Pokemon stufful = helper.createDefaultPokemon(PixelmonSpecies.STUFFUL)
                .healthPercent(100)
                .moves(AttackRegistry.PAIN_SPLIT)
                .build();
        Pokemon throh = helper.createDefaultPokemon(PixelmonSpecies.THROH)
                .healthPercent(75)
                .moves(AttackRegistry.REVENGE)
                .build();

        TestParticipant player1 = helper.createParticipant(stufful);
        TestParticipant player2 = helper.createParticipant(throh);

        // Start the battle.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Store the Stufful's and Throh's HP before the first turn and the HP they should
                    // have after the first turn.
                    int stuffulHP = player1.asWrapper().getHealth();
                    int throhHP = player2.asWrapper().getHealth();
                    // As an example, a Stufful on 100 HP and a Throh on 91 HP average to 95.
                    int averageHP = (int) Math.floor((stuffulHP + throhHP) / 2);

                    // Proceed with battle testing
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(stufful); // Pain Split
                        player2.attackAuto(throh); // Revenge
                    });

                    // Get the Pokémon's HP after the first turn.
                    stuffulHP = player1.asWrapper().getHealth();
                    throhHP = player2.asWrapper().getHealth();

                    // If the Throh does not have the correct HP, return a failure.
                    if (throhHP != averageHP) {
                        // Throh is compared exactly because nothing hits it after the split.
                        // Stufful is not, because Revenge then hits it.
                        return TestResult.failure("The Throh had " + throhHP + "HP. It should have had " + averageHP + "HP.");
                    }

                    // Get the Revenge power data after the first turn.
                    int revengeBasePower = player2.asWrapper().lastAttack.getActualMove().getBasePower();
                    // Unlike the Assurance test, only movePower is compared here, not
                    // overridePower.
                    int revengeCurrentPower = player2.asWrapper().lastAttack.movePower;

                    // If the Revenge does not have the correct power, return a failure.
                    // This is to verify if Pain Split did not affect Revenge's power.
                    if (revengeCurrentPower != revengeBasePower) {
                        return TestResult.failure(
                                "The Throh's Revenge had a power of " + revengeCurrentPower + " when a power of " + revengeBasePower
                                        + " was expected.");
                    }

                    // If the Stufful does not have the correct HP, return a failure.
                    if (stuffulHP >= averageHP) {
                        return TestResult.failure(
                                "The Stufful had " + stuffulHP + "HP. " + "It should have taken damage from the Throh's Revenge.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The split is worked out from Bewear's normal-size HP. The HP it loses is then expected to
     * come off its Dynamax total unchanged, not scaled up with the bigger max.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPainSplitIgnoresExtraDynamaxHP(BattleTestHelper helper) {
        // Setup test environment
        Pokemon stufful = helper.createDefaultPokemon(PixelmonSpecies.STUFFUL)
                .healthPercent(75)
                .moves(AttackRegistry.PAIN_SPLIT)
                .build();
        // Bewear starts asleep. The check on Stufful needs Payback to deal no damage, so Stufful's
        // HP reflects Pain Split alone.
        Pokemon bewear = helper.createDefaultPokemon(PixelmonSpecies.BEWEAR)
                .healthPercent(75)
                .moves(AttackRegistry.PAYBACK)
                .status(new Sleep())
                .build();

        TestParticipant player1 = helper.createParticipant(stufful);
        TestParticipant player2 = helper.createParticipant(bewear);

        // Start the battle.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Store the Stufful's and Bewear's HP before the first turn and the HP they
                    // should have after the first turn.
                    int stuffulHP = player1.asWrapper().getHealth();
                    int bewearHP = player2.asWrapper().getHealth();
                    int averageHP = (int) Math.floor((stuffulHP + bewearHP) / 2);
                    // This is the HP Bewear loses at normal size. For example, with Stufful on 60
                    // and Bewear on 100, the average is 80 and the loss is 20.
                    int bewearHPDamage = bewearHP - averageHP;
                    // The pre-Dynamax max HP and percentage are kept for the prediction below and
                    // for the failure message.
                    int bewearMaxHP = player2.asWrapper().getMaxHealth();
                    float bewearHealthPercentage = player2.asWrapper().getHealthPercent();

                    // Proceed with battle testing
                    controller.takeFullTurn(() -> {
                        player2.attackAuto(bewear); // Payback
                        // Bewear transforms during the turn, so Pain Split resolves against the
                        // Dynamax form.
                        player2.evolve(); // Dynamax
                        player1.attackAuto(stufful); // Pain Split
                    });

                    // Get the Pokémon's HP after the first turn.
                    stuffulHP = player1.asWrapper().getHealth();

                    // If the Stufful does not have the correct HP, return a failure.
                    if (stuffulHP != averageHP) {
                        return TestResult.failure("The Stufful had " + stuffulHP + "HP. It should have had " + averageHP + "HP.");
                    }

                    // Get the Bewear's HP after the first turn.
                    int bewearDynamaxMaxHP = player2.asWrapper().getMaxHealth();
                    // The Dynamax HP before the split is predicted as the old percentage of the
                    // new max, rounded up. For example, 301 max at 75.0% gives 225.75, which
                    // becomes 226.
                    int bewearDynamaxHP = (int) Math.ceil(bewearDynamaxMaxHP * (bewearHealthPercentage / 100.0));

                    // Get the Bewear's health percentages before and after taking damage while
                    // Dynamaxed. The variable not Dynamaxed are only used to predict the
                    // "starting HP".
                    float bewearDynamaxHealthPercentageBeforeDamage = player2.asWrapper().getHealthPercent(bewearDynamaxHP);
                    int bewearDynamaxHPAfterDamage = player2.asWrapper().getHealth();
                    float bewearDynamaxHealthPercentage = player2.asWrapper().getHealthPercent();
                    // The normal-size loss is subtracted as is. For example, 226 - 20 = 206 is the
                    // HP Bewear must end on.
                    int expectedBewearDynamaxHP = bewearDynamaxHP - bewearHPDamage;

                    // If the Bewear does not match the expected Dynamax HP, return a failure.
                    if (bewearDynamaxHPAfterDamage != expectedBewearDynamaxHP) {
                        return TestResult.failure(
                                "The Bewear had " + bewearDynamaxHPAfterDamage + "/" + bewearDynamaxMaxHP + " HP ("
                                        + bewearDynamaxHealthPercentage + "%). "
                                        + "Before Dynamaxing, it had " + bewearHP + "/" + bewearMaxHP + " (" + bewearHealthPercentage + "%). "
                                        + "After Dynamaxing and before taking damage, the Bewear had " + bewearDynamaxHP + "/" + bewearDynamaxMaxHP
                                        + " HP (" + bewearDynamaxHealthPercentageBeforeDamage + "%)."
                                        + "It should have taken " + bewearHPDamage + " damage and it was expected to have " + expectedBewearDynamaxHP
                                        + " HP.");
                    }

                    return TestResult.success();
                });
    }
}
