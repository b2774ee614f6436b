/*
 * Checks Zygarde's Power Construct ability through six scripted single battles. Each test builds
 * the Zygarde's 50% form with Belly Drum and an opponent, then plays one or two full turns. It
 * then checks the form, maximum HP and current HP through the participant's wrapper. The HP
 * numbers depend on the HP IV of 30, which gives 356 max HP in the 50% form and 572 in Complete
 * Forme. Belly Drum halves the HP, and the fixed-damage moves Sonic Boom (20) and Dragon Rage (40)
 * add known amounts.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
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
public class PowerConstructTests {

    /**
     * Checks that at half HP the form becomes Complete Forme and max HP rises, while the missing
     * HP stays the same.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructIncreasesHealth(BattleTestHelper helper) {
        // get a Zygarde to test with
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                        .form("fifty_percent").heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value()).iv(BattleStatsType.HP, 30) // this HP IV is used for the assertion
                        .ability(AbilityRegistry.POWER_CONSTRUCT).moves(AttackRegistry.BELLY_DRUM).build());
        // get an opponent
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.HEAL_BLOCK).build());

        // build and start it
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // set up the assertion
                    int maxHealth = teamA.asWrapper().getMaxHealth();

                    // Zygarde uses Belly Drum on itself
                    // Zygarde's health goes to half and the Ability triggers
                    controller.takeFullTurn(() -> {
                        // Move slots are 1-based, so slot 1 is Belly Drum, Zygarde's only move.
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // If the form never changed, the HP checks below would be meaningless, so this
                    // fails first.
                    if (!teamA.asWrapper().getForm().isForm("complete")) {
                        return TestResult.failure("Zygarde is not in Complete Forme at half health");
                    }
                    // Example: max 356 minus Belly Drum's half leaves 178 HP, a deficit of 178;
                    // after the change the max is 572, so HP should be 572 - 178 = 394, with the
                    // deficit still 178. A starting max other than 356 means the IV or level setup
                    // changed, and that is reported as the same failure.
                    if (maxHealth == 356 && teamA.asWrapper().getMaxHealth() == 572) {
                        if (teamA.asWrapper().getHealthDeficit() != maxHealth / 2) {
                            return TestResult.failure("Zygarde did not keep same health defecit from changing forme");
                        }
                        return TestResult.success();
                    } else {
                        return TestResult.failure("Zygarde did not gain more health from changing forme");
                    }
                });
    }

    /**
     * Checks that healing back above half HP during the turn stops the form change.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructOnlyActivatesIfNotHealed(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                        .form("fifty_percent").iv(BattleStatsType.HP, 30)
                        .ability(AbilityRegistry.POWER_CONSTRUCT).moves(AttackRegistry.BELLY_DRUM)
                        .heldItem((HeldItem) ItemRegistration.SITRUS_BERRY.value())
                        .build()
        );
        // Haze does no damage, so only Belly Drum and the Sitrus Berry change Zygarde's HP this
        // turn.
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.WEEZING).ability(AbilityRegistry.NEUTRALIZING_GAS)
                        .moves(AttackRegistry.HAZE).build()
        );

        // build and start it
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Zygarde uses Belly Drum on itself
                    // Zygarde's health goes to half but it consumes its Sitrus Berry, which heals it
                    controller.takeFullTurn(() -> {
                        // Belly Drum drops HP to half, which lets the held Sitrus Berry restore HP
                        // before the end-of-turn check.
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // the Ability shouldn't trigger since heal occurred before we got to end of turn
                    if (teamA.asWrapper().getForm().isForm("complete")) {
                        return TestResult.failure("Zygarde is in Complete Forme after reaching half health " +
                                "and then healing");
                    }

                    // Success needs only the 50% form to remain; the exact HP after the berry is
                    // not checked.
                    return TestResult.success();
                });
    }

    /**
     * Checks that the form change waits for the end of turn: a Zygarde knocked out during the turn
     * never transforms.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructActivatesAtEndOfTurn(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                        .form("fifty_percent").level(18) // low level so the remaining HP can be knocked out
                        .ability(AbilityRegistry.POWER_CONSTRUCT).moves(AttackRegistry.BELLY_DRUM)
                        .build()
        );
        // Lagging Tail makes Gyarados act after Belly Drum, so Dragon Rage's fixed 40 damage lands
        // on the halved, low-level HP.
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GYARADOS).moves(AttackRegistry.DRAGON_RAGE)
                        .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value()).build()
        );

        // build and start it
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Zygarde is teamA's only Pokémon, so its fainting ends the battle before the
                    // end-of-turn ability check.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // Zygarde faints
                    if (!teamA.bc.battleEnded()) {
                        return TestResult.failure("Zygarde should be KO'd, ending the battle before " +
                                "PowerConstruct could activate.");
                    }

                    // The only condition checked is that the battle ended.
                    return TestResult.success();
                });
    }

    /**
     * Checks that when the form reverts after battle, HP above the old max is cut down to that
     * max.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructLeavesHealthAtMaxIfOverMax(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                        .form("fifty_percent").iv(BattleStatsType.HP, 30)
                        .ability(AbilityRegistry.POWER_CONSTRUCT)
                        .moves(AttackRegistry.BELLY_DRUM, AttackRegistry. THOUSAND_ARROWS)
                        .build()
        );
        // Golbat holds Lagging Tail, so it moves after Zygarde in both turns.
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.GOLBAT).moves(AttackRegistry.SONIC_BOOM)
                        .heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value()).build()
        );

        // build and start it
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // 374 = 572 - 198: Belly Drum removes 178 of 356, Sonic Boom then removes 20,
                    // and the change keeps that 198 deficit.
                    if (teamA.asWrapper().getHealth() != 374) {
                        return TestResult.failure("Zygarde's health deficit should be half original max plus 20");
                    }
                    // Thousand Arrows, slot 2, knocks out Golbat before it can act, so HP stays
                    // 374, above the 356 max of the reverted form.
                    controller.takeFullTurn(() -> {
                        // attack the opponent with Thousand Arrows, which should KO it
                        teamA.attackOpponent(2);
                        teamB.attackAutoTarget(1);
                    });

                    // the opponent faints
                    if (!teamA.bc.battleEnded()) {
                        return TestResult.failure("Golbat should be KO'd, ending the battle.");
                    }
                    // 374 capped to the reverted max gives 356.
                    if (teamA.asWrapper().getHealth() != 356) {
                        return TestResult.failure("Zygarde's post battle health should be capped by max health.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Checks that reverting after battle keeps the current HP when it is already below the lower
     * max.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructDoesNotReduceHealthOnReverting(BattleTestHelper helper) {
        TestParticipant teamA = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                        .form("fifty_percent").iv(BattleStatsType.HP, 30)
                        .ability(AbilityRegistry.POWER_CONSTRUCT)
                        .moves(AttackRegistry.BELLY_DRUM, AttackRegistry. THOUSAND_ARROWS)
                        .build()
        );
        // Crobat has no Lagging Tail, so its Sonic Boom can land before Zygarde's move.
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.CROBAT).moves(AttackRegistry.SONIC_BOOM)
                        .build()
        );

        // build and start it
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // 198 = 178 lost to Belly Drum plus 20 from Sonic Boom, so HP is 572 - 198 =
                    // 374.
                    if (teamA.asWrapper().getMaxHealth() != 572 || teamA.asWrapper().getHealthDeficit() != 198) {
                        return TestResult.failure("Zygarde's health should be newMaxHP - 198");
                    }

                    // Crobat's second Sonic Boom lowers HP from 374 to 354 before Thousand Arrows
                    // ends the battle. Since 354 is under the reverted max of 356, it should stay
                    // 354.
                    controller.takeFullTurn(() -> {
                        // attack the opponent with Thousand Arrows, which should KO it
                        teamA.attackOpponent(2);
                        teamB.attackAutoTarget(1);
                    });

                    // the opponent faints
                    if (!teamA.bc.battleEnded()) {
                        return TestResult.failure("Crobat should be KO'd, ending the battle.");
                    }
                    // 572 maxHP / 2 + 20 = 306. also invalid: 356 / 2 + 20 = 198
                    if (teamA.asWrapper().getHealth() != 354) {
                        return TestResult.failure("Zygarde's HP should remain the same, despite lower maxHP.");
                    }

                    // Both checks passed: the battle ended, and HP was unchanged by the revert.
                    return TestResult.success();
                });
    }

    /**
     * Checks that a Zygarde switched to the bench while in Complete Forme reverts when the battle
     * ends and keeps its HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowerConstructRemainsInBack(BattleTestHelper helper) {
        Pokemon zygarde = helper.createDefaultPokemon(PixelmonSpecies.ZYGARDE)
                .form("fifty_percent").iv(BattleStatsType.HP, 30).ability(AbilityRegistry.POWER_CONSTRUCT)
                .moves(AttackRegistry.BELLY_DRUM).build();
        // Shedinja is the switch-in target, so the Zygarde is benched when the battle ends.
        Pokemon ghost = helper.createDefaultPokemon(PixelmonSpecies.SHEDINJA).moves(AttackRegistry.ENDURE).build();
        // The Zygarde comes first, so it leads and is the Pokémon whose Belly Drum runs in turn
        // one.
        TestParticipant teamA = helper.createParticipant(zygarde, ghost);
        TestParticipant teamB = helper.createParticipant(
                helper.createDefaultPokemon(PixelmonSpecies.ELECTRODE)
                        .moves(AttackRegistry.DRAGON_RAGE, AttackRegistry.EXPLOSION).build()
        );

        // Electrode's move slots are 1 for Dragon Rage and 2 for Explosion.
        return helper.setupSingleBattleBuilder(teamA, teamB).forceChance().noCrits().start()
                .thenApply(controller -> {
                    // Electrode's Dragon Rage adds a fixed 40 to Belly Drum's 178, giving a
                    // deficit of 218.
                    controller.takeFullTurn(() -> {
                        teamA.attackSelf(1);
                        teamB.attackAutoTarget(1);
                    });

                    // 572 - 218 = 354 HP in Complete Forme.
                    if (teamA.asWrapper().getMaxHealth() != 572 || teamA.asWrapper().getHealthDeficit() != 218) {
                        return TestResult.failure("Zygarde's health should be newMaxHP - 218");
                    }

                    // After the switch the Zygarde sits on the bench with 354 HP. The final check
                    // therefore reads it through asWrapper(zygarde) rather than the active slot,
                    // expecting 354 HP under the reverted max of 356.
                    controller.takeFullTurn(() -> {
                        teamA.switchPokemon(zygarde, ghost);
                        // Electrode uses Explosion
                        teamB.attackAutoTarget(2);
                    });

                    // the opponent faints
                    if (!teamA.bc.battleEnded()) {
                        return TestResult.failure("Electrode should be KO'd, ending the battle.");
                    }
                    // the benched Zygarde reverts but keeps its HP
                    if (teamA.asWrapper(zygarde).getHealth() != 354 || teamA.asWrapper(zygarde).getMaxHealth() != 356) {
                        return TestResult.failure("Zygarde's HP should remain the same, despite lower maxHP.");
                    }

                    // Both results hold only if the revert lowered the max without touching the
                    // benched Zygarde's current HP.
                    return TestResult.success();
                });
    }
}
