/*
 * Battle tests for the Ability Shield held item. Each static method builds a holder and an
 * opponent through BattleTestHelper and starts a single battle. It then plays one or two scripted
 * turns with takeFullTurn and checks the resulting ability, health, status or stat stage, plus how
 * often the "pixelmon.helditems.abilityshield" message appeared. Each check returns a
 * TestResult.failure on the first mismatch, so later checks run only when earlier ones pass, and
 * success is returned only after every check holds. The cases cover changes the shield is expected
 * to block, changes it is expected to allow (Imposter, Mega Evolution), and the item being gained
 * or lost mid-battle through Trick or Knock Off.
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
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class AbilityShieldTests {

    /**
     * Worry Seed is an ability-replacing move, and the holder only uses Splash, so the opponent's
     * move is the only ability-changing effect in the turn. Passing requires Shadow Tag to survive
     * and exactly one shield announcement.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectHoldersAbilityFromAbilityChangingMoves(BattleTestHelper helper) {
        // The cast to HeldItem is needed because heldItem(...) takes a HeldItem while the registry
        // entry's value() has a wider static type; the same pattern repeats in every test.
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.SPLASH)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );
        // No ability is set for the opponent, so only its Worry Seed matters in this case.
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .moves(AttackRegistry.WORRY_SEED)
                .build()
        );

        // The lambda in thenApply runs only after start() completes, so the controller is live
        // when turns are taken.
        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                // Both choices are queued inside one takeFullTurn call, so the assertions below
                // see the state after the whole turn, whichever side acts first.
                controller.takeFullTurn(() -> {
                    change.attackAuto();
                    shield.attackAuto();
                });
                if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SHADOW_TAG)) {
                    return TestResult.failure("Wynaut's ShadowTag should be protected by AbilityShield.");
                }
                // The count must be exactly 1: zero means the block went unannounced, and two or
                // more means it was announced repeatedly.
                if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                    return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                }

                return TestResult.success();
            });
    }

    /**
     * Same checks as the move case, but the change comes from contact: Wynaut's Tackle hits a
     * Mummy user, and the shield must cancel the ability change that contact would cause.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectHoldersAbilityFromAbilityChangingAbilities(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.TACKLE)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SPLASH)
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    change.attackAuto();
                    shield.attackAuto();
                });
                // Shadow Tag still in place after the contact shows the Mummy trigger was
                // cancelled for the holder.
                if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SHADOW_TAG)) {
                    return TestResult.failure("Wynaut's ShadowTag should be protected by AbilityShield.");
                }
                if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                    return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                }

                return TestResult.success();
            });
    }

    /**
     * This is the reverse case. The holder has Mummy, and the unshielded Protean Meowscarada makes
     * contact with Tackle, so Meowscarada's ability is expected to become Mummy. This shows the
     * shield does nothing for the opponent.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldOnlyProtectHoldersAbility(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SPLASH)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.PROTEAN)
                .moves(AttackRegistry.TACKLE)
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    change.attackAuto();
                    shield.attackAuto();
                });
                // The attacker is checked here, not the holder, because the ability that should
                // change belongs to the attacker.
                if (!change.asWrapper().getBattleAbility().isAbility(AbilityRegistry.MUMMY)) {
                    return TestResult.failure("Meowscarada's Protean should not be protected by Wynaut's AbilityShield.");
                }
                // Zero messages are expected, since nothing touched the holder's own ability.
                if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 0) {
                    return TestResult.failure("Wynaut's AbilityShield should not announce protecting Wynaut's ability.");
                }

                return TestResult.success();
            });
    }

    /**
     * A level 1 Wynaut with Sturdy is used so that surviving Flower Trick only makes sense if
     * Sturdy stayed active under Neutralizing Gas. Survival is therefore the proof that the shield
     * exempted it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAgainstNeutralizingGas(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .level(1)
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.FLOWER_TRICK)
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    change.attackAuto();
                    shield.attackAuto();
                });
                // isDefeated is read directly as a field on the participant; true here means
                // Sturdy was suppressed.
                if (shield.isDefeated) {
                    return TestResult.failure("Wynaut's Sturdy should be protected by AbilityShield.");
                }
                // The log order must be gas announcement, then the shield's reaction, then the
                // attack, showing the shield reacts when the gas starts and not when the hit
                // lands.
                if (!(controller.battleLog().areMessagesInOrder("neutralizing gas", "ability shield", "flower trick"))) {
                    return TestResult.failure("AbilityShield should announce protection on NeutralizingGas starting.");
                }
                // Exactly one message means the shield reacted once to the gas, not again on the
                // later hit.
                if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                    return TestResult.failure("Wynaut's AbilityShield should only announce protecting Wynaut's ability once.");
                }

                return TestResult.success();
            });
    }

    /**
     * The holder's two-member team has a shield on each member and faces a Mold Breaker attacker.
     * Sturdy and Levitate only work if the shield stops that bypass. Unlike most blocked cases, no
     * announcement is expected in either turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAgainstMoldBreaker(BattleTestHelper helper) {
        // Both are built as Pokemon objects first so the same references can later be passed to
        // asWrapper(...) and switchPokemon(...).
        Pokemon sturdy = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.STURDY)
            .moves(AttackRegistry.SPLASH)
            .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
            .level(1)
            .build();
        Pokemon levitate = helper.createDefaultPokemon(PixelmonSpecies.GASTLY)
            .ability(AbilityRegistry.LEVITATE)
            .moves(AttackRegistry.SPLASH)
            .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
            .level(1)
            .build();
        // sturdy is passed first, and the later calls treat it as the leader, with levitate held
        // in the party.
        TestParticipant shield = helper.createParticipant(sturdy, levitate);
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.MOLD_BREAKER)
                .moves(AttackRegistry.FLOWER_TRICK, AttackRegistry.EARTH_POWER)
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // The number picks the move by its position in moves(...), counting from 1, so
                    // 1 is Flower Trick, aimed at the leading Wynaut.
                    change.attackAutoTarget(1);
                    shield.attackAuto();
                });
                // With two Pokémon on one participant, asWrapper(sturdy) selects that specific one
                // to inspect.
                if (shield.asWrapper(sturdy).isFainted()) {
                    return TestResult.failure("Wynaut's Sturdy should be protected by AbilityShield.");
                }

                // Any occurrence fails here, a stricter check than the exact counts used
                // elsewhere.
                if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("Wynaut's AbilityShield should not announce protecting Wynaut's ability against MoldBreaker.");
                }
                // In the second turn Meowscarada uses slot 2, Earth Power, while the holder swaps
                // Wynaut for Gastly. The check relies on the switch resolving before the attack,
                // so Earth Power meets Gastly's Levitate.
                controller.takeFullTurn(() -> {
                    change.attackAutoTarget(2);
                    shield.switchPokemon(sturdy, levitate);
                });
                // Full health means the Ground move did no damage, so Levitate held despite Mold
                // Breaker.
                if (!shield.asWrapper(levitate).hasFullHealth()) {
                    return TestResult.failure("Gastly's Levitate should be protected by AbilityShield.");
                }

                if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("Gastly's AbilityShield should not announce protecting Gastly's ability against MoldBreaker.");
                }

                return TestResult.success();
            });
    }

    /**
     * Gastro Acid arrives while the holder already has the shield and is blocked. The protection
     * still holds a turn later, when Flower Trick hits the level 1 Sturdy Wynaut.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAgainstNewGastroAcid(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .level(1)
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.PROTEAN)
                .moves(AttackRegistry.GASTRO_ACID, AttackRegistry.FLOWER_TRICK)
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // Slot 1 is Gastro Acid.
                    change.attackAutoTarget(1);
                    shield.attackAuto();
                });
                // The status must be absent; its presence would mean the shield let the
                // suppression through.
                if (shield.asWrapper().hasStatus(StatusType.GastroAcid)) {
                    return TestResult.failure("Wynaut's AbilityShield should block GastroAcid.");
                }
                if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                    return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                }
                // Slot 2 is Flower Trick; a level 1 Wynaut surviving it is taken as proof that
                // Sturdy is active.
                controller.takeFullTurn(() -> {
                    change.attackAutoTarget(2);
                    shield.attackAuto();
                });
                if (shield.asWrapper().isFainted()) {
                    return TestResult.failure("Wynaut's Sturdy should have been protected by AbilityShield.");
                }
                // The count covers the whole battle, so it must still read 1: the message from the
                // first turn and no new one when Sturdy holds.
                if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                    return TestResult.failure("Wynaut's AbilityShield should not re-announce protecting Wynaut's ability.");
                }
                return TestResult.success();
            });
    }

    /**
     * Gastro Acid lands before Wynaut holds the shield: Meowscarada carries the item and Wynaut
     * takes it with Trick in the same turn. The existing suppression is expected to stay, so the
     * level 1 Wynaut loses Sturdy and is defeated by Flower Trick.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotProtectAgainstExistingGastroAcid(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.TRICK, AttackRegistry.SPLASH)
                .level(1)
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .moves(AttackRegistry.GASTRO_ACID, AttackRegistry.FLOWER_TRICK)
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                // Both sides use slot 1, Meowscarada's Gastro Acid and Wynaut's Trick. The checks
                // assume Gastro Acid lands before Trick moves the shield to Wynaut.
                controller.takeFullTurn(() -> {
                    change.attackAutoTarget(1);
                    shield.attackAutoTarget(1);
                });
                // The status must still be present after Wynaut gains the shield; acquiring the
                // item does not clear it.
                if (!shield.asWrapper().hasStatus(StatusType.GastroAcid)) {
                    return TestResult.failure("Wynaut's AbilityShield should not remove GastroAcid.");
                }
                if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("Wynaut's AbilityShield should not activate.");
                }
                controller.takeFullTurn(() -> {
                    change.attackAutoTarget(2);
                    shield.attackAutoTarget(2);
                });
                // Here failure is when Wynaut is not defeated, since losing Sturdy is the expected
                // outcome.
                if (!shield.isDefeated) {
                    return TestResult.failure("Wynaut's Sturdy should not have been protected by AbilityShield.");
                }
                // No message at any point in the battle, because the shield never blocked
                // anything.
                if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("Wynaut's AbilityShield should not protect Wynaut's ability from existing GastroAcid.");
                }
                return TestResult.success();
            });
    }

    /**
     * Neutralizing Gas is already active when Wynaut gains the shield: the gas user holds it and
     * passes it over with Trick. Sturdy is expected to work afterwards, yet no announcement is
     * expected at any point.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAgainstExistingNeutralizingGas(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.STURDY)
                .moves(AttackRegistry.SPLASH)
                .level(1)
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.TRICK, AttackRegistry.FLOWER_TRICK)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // Slot 1 is Trick, moving the shield from Meowscarada to Wynaut.
                    change.attackAutoTarget(1);
                    shield.attackAuto();
                });
                // The shield sitting on the gas user must not announce protecting that user's own
                // gas.
                if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("AbilityShield should not announce protecting Meowscarada's own NeutralizingGas.");
                }
                // Slot 2 is Flower Trick; the level 1 Wynaut surviving it is the evidence that
                // Sturdy is working while the gas is still out.
                controller.takeFullTurn(() -> {
                    change.attackAutoTarget(2);
                    shield.attackAuto();
                });
                if (shield.isDefeated) {
                    return TestResult.failure("Wynaut's Sturdy should be protected by AbilityShield.");
                }
                // Still no message: gaining protection this way is expected to be silent.
                if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("AbilityShield should not announce protecting Wynaut's ability.");
                }

                return TestResult.success();
            });
    }

    /**
     * Intimidate's entry effect must not fire just because the shield arrives via Trick under
     * active gas. It should fire only once the gas itself is shut off by Wynaut's Gastro Acid on
     * Meowscarada in the second turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotTriggerSwitchInAbilitiesAgainstExistingNeutralizingGas(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.SPLASH, AttackRegistry.GASTRO_ACID)
                .level(1)
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.NEUTRALIZING_GAS)
                .moves(AttackRegistry.TRICK, AttackRegistry.SPLASH)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                // Slot 1 for each side: Meowscarada's Trick and Wynaut's Splash.
                controller.takeFullTurn(() -> {
                    change.attackAutoTarget(1);
                    shield.attackAutoTarget(1);
                });
                if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("AbilityShield should not announce protecting Meowscarada's own NeutralizingGas.");
                }
                // This confirms the item really moved to Wynaut; the false argument is passed as
                // it stands.
                if (!shield.asWrapper().hasActiveAbilityShield(false)) {
                    return TestResult.failure("Wynaut should have the AbilityShield.");
                }
                // Stat stages start at 0, so 0 means Intimidate has not lowered the opponent's
                // Attack.
                if (change.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
                    return TestResult.failure("Gaining AbilityShield should not activate Wynaut's Intimidate.");
                }
                // Slot 2 for each side: Meowscarada's Splash and Wynaut's Gastro Acid on the gas
                // user.
                controller.takeFullTurn(() -> {
                    change.attackAutoTarget(2);
                    shield.attackAutoTarget(2);
                });
                // A stage of -1 is exactly one Intimidate drop across both turns. A stage of 0
                // means it never fired, and -2 means it fired twice.
                if (change.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
                    return TestResult.failure("NeutralizingGas being disabled should activate Intimidate.");
                }

                return TestResult.success();
            });
    }


    /**
     * Klutz stops a holder's items from working, yet the shield is expected still to block Mummy
     * spreading on Tackle contact, so the ability stays Klutz.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotBeSuppressedByKlutz(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.KLUTZ)
                .moves(AttackRegistry.TACKLE)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.MUMMY)
                .moves(AttackRegistry.SPLASH)
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    change.attackAuto();
                    shield.attackAuto();
                });
                // Klutz surviving contact shows the item worked despite the holder's own
                // item-suppressing ability.
                if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.KLUTZ)) {
                    return TestResult.failure("Wynaut's Klutz should be protected by AbilityShield.");
                }
                if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                    return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                }

                return TestResult.success();
            });
    }

    /**
     * Skill Swap comes from the unshielded side, and the swap is expected to fail in both
     * directions, leaving both abilities in place.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAbilitiesFromSkillSwap(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.SPLASH)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SKILL_SWAP)
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    change.attackAuto();
                    shield.attackAuto();
                });
                if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SHADOW_TAG)) {
                    return TestResult.failure("Wynaut's ShadowTag should be protected by AbilityShield.");
                }
                // The swap is treated as all-or-nothing, so Overgrow must also stay on
                // Meowscarada.
                if (!change.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERGROW)) {
                    return TestResult.failure("Meowscarada's ability should remain Overgrow when SkillSwap is blocked.");
                }
                // One announcement for the single blocked swap.
                if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                    return TestResult.failure("Wynaut's AbilityShield should announce protecting Wynaut's ability.");
                }
                return TestResult.success();
            });
    }

    /**
     * This time the holder itself uses Skill Swap: Meowscarada carries the shield and targets the
     * unshielded Wynaut. The swap is still expected to fail for both.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldProtectAbilitiesFromSkillSwapEvenWhenUsedByHolder(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.SHADOW_TAG)
                .moves(AttackRegistry.SPLASH)
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SKILL_SWAP)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    change.attackAuto();
                    shield.attackAuto();
                });
                // The holder's own ability is checked first, since the shield is on the side that
                // started the swap.
                if (!change.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERGROW)) {
                    return TestResult.failure("Meowscarada's Overgrow should be protected by AbilityShield, even when using SkillSwap.");
                }
                if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.SHADOW_TAG)) {
                    return TestResult.failure("Wynaut's ability should remain ShadowTag when SkillSwap is blocked.");
                }
                // The count is read through shield even though change holds the item here.
                if (shield.numberOfMessageOccurrences("pixelmon.helditems.abilityshield") != 1) {
                    return TestResult.failure("Meoscarada's AbilityShield should announce protecting Wynaut's ability.");
                }
                return TestResult.success();
            });
    }

    /**
     * Trace copies the opponent's ability on entry, but with the shield it keeps Trace. Wynaut's
     * Knock Off then removes the shield in turn one, and turn two checks that the ability is still
     * Trace. Losing the item later does not let Trace act.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventTraceChangingAbilityEvenAfterLosingIt(BattleTestHelper helper) {
        // Two identical Levitate Wynauts make up the first participant; levitate1 is passed first
        // and is the one asWrapper() inspects.
        Pokemon levitate1 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.LEVITATE)
            .moves(AttackRegistry.KNOCK_OFF)
            .build();
        Pokemon levitate2 = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
            .ability(AbilityRegistry.LEVITATE)
            .moves(AttackRegistry.KNOCK_OFF)
            .build();
        TestParticipant levitate = helper.createParticipant(levitate1, levitate2);
        TestParticipant trace = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.EARTH_POWER)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );

        return helper.setupSingleBattleBuilder(levitate, trace)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // Wynaut uses Knock Off on Meowscarada while Meowscarada uses Earth Power.
                    levitate.attackAuto();
                    trace.attackAuto();
                });
                // The announcement is expected at the point Trace would have copied Levitate.
                if (!trace.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("AbilityShield should announce protecting Meowscarada's Trace.");
                }
                // Full health means Meowscarada's Earth Power met Levitate, so Wynaut kept its own
                // ability.
                if (!levitate.asWrapper().hasFullHealth()) {
                    return TestResult.failure("Levitate should prevent damage from Ground moves.");
                }
                // The held item must be gone after Knock Off, or turn two would not test anything
                // new.
                if (trace.asWrapper().hasHeldItem()) {
                    return TestResult.failure("AbilityShield should have been knocked off.");
                }
                // The second turn repeats the same choices with the item already removed.
                controller.takeFullTurn(() -> {
                    levitate.attackAuto();
                    trace.attackAuto();
                });
                // With no item held, the shield must read as inactive.
                if (trace.asWrapper().hasActiveAbilityShield(false)) {
                    return TestResult.failure("AbilityShield should not be active.");
                }
                // Trace is expected to remain unchanged even though nothing protects it any more.
                if (!trace.asWrapper().getBattleAbility().isAbility(AbilityRegistry.TRACE)) {
                    return TestResult.failure("AbilityShield should have broken Trace.");
                }
                return TestResult.success();
            });
    }

    /**
     * Both sides use Earth Power. If Trace had copied Levitate, Meowscarada would take no damage,
     * so its lost health proves the shield blocked the copy.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldPreventTraceChangingAbility(BattleTestHelper helper) {
        TestParticipant levitate = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.LEVITATE)
                .moves(AttackRegistry.EARTH_POWER)
                .build()
        );
        TestParticipant trace = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.TRACE)
                .moves(AttackRegistry.EARTH_POWER)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );

        return helper.setupSingleBattleBuilder(levitate, trace)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    levitate.attackAuto();
                    trace.attackAuto();
                });
                if (!trace.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("AbilityShield should announce protecting Meowscarada's Trace.");
                }
                // Wynaut's Levitate must still block Meowscarada's Earth Power.
                if (!levitate.asWrapper().hasFullHealth()) {
                    return TestResult.failure("Levitate should prevent damage from Ground moves.");
                }
                // The meaning is inverted here: full health for Meowscarada would mean Levitate
                // had been copied.
                if (trace.asWrapper().hasFullHealth()) {
                    return TestResult.failure("AbilityShield should prevent Trace copying the opponent's Levitate.");
                }
                return TestResult.success();
            });
    }

    /**
     * Imposter transforms the holder into the opponent at battle start, taking its ability, and
     * the shield is expected not to block this.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPreventHoldersAbilityChangingFromImposter(BattleTestHelper helper) {
        TestParticipant shield = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.WYNAUT)
                .ability(AbilityRegistry.IMPOSTER)
                .moves(AttackRegistry.SPLASH)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );
        TestParticipant change = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SPLASH)
                .build()

        );

        return helper.setupSingleBattleBuilder(shield, change)
            .forceChance()
            .start()
            .thenApply(controller -> {
                // No turn is taken: the checks run right after start(), so the transform must
                // already have happened on entry.
                if (!shield.asWrapper().hasStatus(StatusType.Transformed)) {
                    return TestResult.failure("Wynaut's Imposter did not transform it into Meowscarada.");
                }
                // After transforming, the holder carries the opponent's Overgrow.
                if (!shield.asWrapper().getBattleAbility().isAbility(AbilityRegistry.OVERGROW)) {
                    return TestResult.failure("Wynaut's Imposter should be changed to Overgrow.");
                }
                // The shield stays silent because this change is allowed.
                if (shield.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("Wynaut's AbilityShield should not activate.");
                }
                return TestResult.success();
            });
    }

    /**
     * Mega Evolution changes ability together with the form, and the shield is expected to allow
     * it. Dragon Ascent is in the move list because Rayquaza's Mega Evolution requires it in the
     * games, and its ability is left to the helper's default.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testShouldNotPreventHoldersAbilityChangingFromFormChanges(BattleTestHelper helper) {
        TestParticipant mega = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.RAYQUAZA)
                .moves(AttackRegistry.DRAGON_ASCENT, AttackRegistry.SPLASH)
                .heldItem((HeldItem) ItemRegistration.ABILITY_SHIELD.value())
                .build()
        );
        TestParticipant meow = helper.createParticipant(
            helper.createDefaultPokemon(PixelmonSpecies.MEOWSCARADA)
                .ability(AbilityRegistry.OVERGROW)
                .moves(AttackRegistry.SPLASH)
                .build()
        );

        return helper.setupSingleBattleBuilder(mega, meow)
            .forceChance()
            .start()
            .thenApply(controller -> {
                controller.takeFullTurn(() -> {
                    // evolve() is queued before the move choice in the same turn. Both sides then
                    // use Splash (slot 2 for Rayquaza, slot 1 for Meowscarada), so nothing else
                    // can change an ability.
                    mega.evolve();
                    mega.attackAutoTarget(2);
                    meow.attackAutoTarget(1);
                });
                if (!mega.asWrapper().isMega) {
                    return TestResult.failure("Rayquaza did not mega evolve.");
                }
                // The ability must now be Delta Stream, taken from the Mega form despite the
                // shield.
                if (!mega.asWrapper().getBattleAbility().isAbility(AbilityRegistry.DELTA_STREAM)) {
                    return TestResult.failure("MegaRayquaza did not change its ability to Delta Stream.");
                }
                if (mega.hasMessageContaining("pixelmon.helditems.abilityshield")) {
                    return TestResult.failure("Rayquaza's AbilityShield should not activate.");
                }
                return TestResult.success();
            });
    }
}
