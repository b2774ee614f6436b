/*
 * Builds single battles in which one Pokémon holds a healing berry or Berry Juice and the other
 * attacks it, then checks whether the item was used up and what HP the holder has left. Each test
 * makes both Pokémon with the helper's builder, wraps each in a TestParticipant and starts a
 * battle from the two. It then plays one or two turns inside the thenApply callback on the
 * controller it gets back. The checks run in order and the first one that fails becomes the
 * result, so a berry that never fires is reported as that, not as an HP mismatch. Tests share no
 * state; each builds its own Pokémon and battle.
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
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static methods that take a BattleTestHelper and return a future TestResult; nothing
 * is kept between tests.
 */
@BattleTestClass
public class BerryRestoreHPTests {


    // Oran Berry tests

    @BattleTest
    public static CompletableFuture<TestResult> testOranBerryHealAmount(BattleTestHelper helper) {
        // Sturdy lets the holder survive one hit from full HP at exactly 1 HP, which makes the HP
        // after the berry a predictable number.
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .ability(AbilityRegistry.STURDY)
                .heldItem((HeldItem) ItemRegistration.ORAN_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // The attacker only needs one damaging move; the holder's Sleep Talk is just its move for
        // the turn.
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.AURA_SPHERE)
                .build();
        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        // forceChance and noCrits are set on the builder before start; the checks below expect the
        // berry to trigger within this one turn.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Both sides queue their moves inside the lambda, and takeFullTurn plays the
                    // turn before the checks below read state.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // If the berry is still held, it never triggered, so the HP value would mean
                    // nothing and is not checked.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Aggron should have consumed its Oran Berry.");
                    }

                    // Oran heals a flat amount, so 11 is 1 HP from Sturdy plus 10, whatever the
                    // holder's max HP is; Sitrus and Enigma below scale with max HP instead.
                    if (player1.asWrapper().getHealth() != 11) {
                        return TestResult.failure("The Aggron should have recovered 10 HP after surviving at 1 HP.");
                    }

                    return TestResult.success();
                });
    }

    // Sitrus Berry tests

    @BattleTest
    public static CompletableFuture<TestResult> testSitrusBerryHealAmount(BattleTestHelper helper) {
        // The holder is built and wrapped in one expression, because only the participant is
        // needed later.
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .ability(AbilityRegistry.STURDY)
                .heldItem((HeldItem) ItemRegistration.SITRUS_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        // Adaptability raises the attacker's damage so the hit brings the holder below half HP,
        // where Sitrus triggers.
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .ability(AbilityRegistry.ADAPTABILITY)
                .moves(AttackRegistry.AURA_SPHERE)
                .build());

        return helper.setupSingleBattleBuilder(holder, attacker)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // helper.autoTurn plays the turn here instead of queuing each move by hand as
                    // the Oran test does.
                    helper.autoTurn(controller);

                    // Worked example for the check below: with max HP 141, floor(141 / 4) = 35, so
                    // the expected HP is 36.
                    if (holder.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Sitrus Berry was not consumed after going below 50% HP.");
                    }

                    // Left at 1 HP by Sturdy, then healed by 25% of max HP (floored).
                    return TestResult.equal(holder.asWrapper().getHealth(),
                            Math.floor(holder.asWrapper().getMaxHealth() / 4D) + 1,
                            "Sitrus Berry did not heal 25% of maximum HP.");
                });
    }

    /**
     * Tests Recycle giving back an eaten Sitrus Berry so it can be eaten again in the same battle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSitrusBerryAndRecycle(BattleTestHelper helper) {
        // The holder's only move is Recycle, so its turn always tries to restore the eaten berry.
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MAGNEMITE)
                .ability(AbilityRegistry.STURDY)
                .heldItem((HeldItem) ItemRegistration.SITRUS_BERRY.value())
                .moves(AttackRegistry.RECYCLE)
                .build());
        // Earthquake from a Rough Skin attacker supplies the large hit that Sturdy stops at 1 HP.
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GARCHOMP)
                .ability(AbilityRegistry.ROUGH_SKIN)
                .moves(AttackRegistry.EARTHQUAKE)
                .build());


        // Same setup as the plain Sitrus test, but with no noCrits, like that test.
        return helper.setupSingleBattleBuilder(holder, attacker)
                .forceChance()
                .start()
                .thenApply(controller -> {

                    // The heal per berry is worked out once, before the turn, and counted twice
                    // below; with max HP 50 it is 12, so the expected HP is 25.
                    double heal = Math.floor(holder.asWrapper().getMaxHealth() / 4D);
                    // For the checks to pass, the berry must be eaten, restored by Recycle, and
                    // eaten again while HP is still below half, all within this single turn.
                    helper.autoTurn(controller);

                    // An item still held means the recycled berry was restored but not eaten a
                    // second time.
                    if (holder.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Sitrus Berry was not consumed twice after being Recycled below 50% HP.");
                    }

                    // Left at 1 HP by Sturdy, then healed by 25% of max HP (floored) twice.
                    return TestResult.equal(holder.asWrapper().getHealth(), heal + heal + 1,
                            "Two Sitrus Berries did not heal 50% of maximum HP.");
                });
    }

    /**
     * Tests that Knock Off removes the Sitrus Berry before it can heal.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSitrusBerryAndKnockOff(BattleTestHelper helper) {
        // The Attack form is chosen with .form("attack"); Sturdy again caps the hit at 1 HP.
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("attack")
                .ability(AbilityRegistry.STURDY)
                .heldItem((HeldItem) ItemRegistration.SITRUS_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        // Knock Off is the attacker's only move, so it is what hits the holder.
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.KROOKODILE)
                .ability(AbilityRegistry.INTIMIDATE)
                .moves(AttackRegistry.KNOCK_OFF)
                .build());

        return helper.setupSingleBattleBuilder(holder, attacker)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);
                    // The only check is an HP of exactly 1.0, which means the berry never healed.
                    // Whether the item is gone is not checked.
                    return TestResult.equal(holder.asWrapper().getHealth(), 1.0, "Sitrus Berry activated after being Knocked Off.");
                });
    }

    /**
     * Tests that HP lost to a confusion self-hit neither uses up nor triggers the Sitrus Berry.
     */
    public static CompletableFuture<TestResult> testSitrusBerryAndConfusion(BattleTestHelper helper) {
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DEOXYS)
                .form("attack")
                .ability(AbilityRegistry.STURDY)
                .heldItem((HeldItem) ItemRegistration.SITRUS_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build());
        // Prankster with Confuse Ray from the attacker is what confuses the holder during the
        // turn.
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.SABLEYE)
                .ability(AbilityRegistry.PRANKSTER)
                .moves(AttackRegistry.CONFUSE_RAY)
                .build());

        return helper.setupSingleBattleBuilder(holder, attacker)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);

                    // The berry must still be held after the turn.
                    if (!holder.asWrapper().hasHeldItem()) {
                        return TestResult.failure("Sitrus Berry was consumed due to confusion self-hit.");
                    }

                    // HP must be below full, which shows self-hit damage landed, while the berry,
                    // per the check above, did not heal it.
                    if (holder.asWrapper().hasFullHealth()) {
                        return TestResult.failure("Sitrus Berry healed damage caused by a confusion self-hit.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Plays two turns against Curse and checks that Darmanitan is not in Zen form afterwards, so
     * the berry's healing must keep its HP out of Zen Mode's range.
     */
    public static CompletableFuture<TestResult> testSitrusBerryAndEndOfTurnEffects(BattleTestHelper helper) {
        // An HP EV of 4 is added, which changes max HP from the default used by the other tests.
        TestParticipant holder = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.DARMANITAN)
                .ability(AbilityRegistry.ZEN_MODE)
                .heldItem((HeldItem) ItemRegistration.SITRUS_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .ev(BattleStatsType.HP, 4)
                .build());
        // Curse is the attacker's only move, so it is the only source of damage to the holder.
        TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.MIMIKYU)
                .moves(AttackRegistry.CURSE)
                .build());

        return helper.setupSingleBattleBuilder(holder, attacker)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Two turns are played so end-of-turn effects can act more than once before
                    // the form is checked.
                    helper.autoTurn(controller);
                    helper.autoTurn(controller);

                    // The form is read once, after both turns; a form change that happens and
                    // reverses in between would not be caught.
                    if (holder.asWrapper().getForm().isForm("zen")) {
                        return TestResult.failure("Sitrus Berry should heal Darmanitan outside of Zen Mode range.");
                    }
                    return TestResult.success();
                });
    }


    // Enigma Berry tests

    @BattleTest
    public static CompletableFuture<TestResult> testEnigmaBerryHealAmount(BattleTestHelper helper) {
        // Same setup as the Oran test, but Enigma's heal scales with max HP instead of being a
        // flat amount.
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .ability(AbilityRegistry.STURDY)
                .heldItem((HeldItem) ItemRegistration.ENIGMA_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.AURA_SPHERE)
                .build();
        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Enigma triggers on super-effective hits, which this setup depends on.
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Aggron should have consumed its Enigma Berry.");
                    }

                    int currentHP = player1.asWrapper().getHealth();
                    // Uses an int, because getHealth is compared with !=; for max HP 150 this is
                    // floor(37.5) + 1 = 38.
                    int expectedHP = (int) (Math.floor(player1.asWrapper().getMaxHealth() / 4D) + 1);

                    // The message gives both values so a mismatch can be found without a debugger.
                    if (currentHP != expectedHP) {
                        return TestResult.failure("The Aggron should have recovered 25% HP after surviving at 1 HP. " +
                                "Current HP: " + currentHP + ", Expected HP: " + expectedHP);
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testEnigmaBerryHealsOnSuperEffectiveMovesNotHealthPercentage(BattleTestHelper helper) {
        // No Sturdy here: the test checks only that the berry is eaten, not how much it heals, so
        // the remaining HP does not matter.
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .heldItem((HeldItem) ItemRegistration.ENIGMA_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Rock Smash is Fighting-type, which Aggron is weak to, so the hit is super effective.
        Pokemon riolu = helper.createDefaultPokemon(PixelmonSpecies.RIOLU)
                .moves(AttackRegistry.ROCK_SMASH)
                .build();
        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(riolu);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // Hit the Aggron with a super effective move
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    // The berry being gone is the only pass condition.
                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Aggron should have consumed its Enigma Berry.");
                    }

                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testEnigmaBerryDoesNotHealOnNonSuperEffectiveMoves(BattleTestHelper helper) {
        // Shows the opposite case: below half HP, but hit by a move that is not super effective.
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .heldItem((HeldItem) ItemRegistration.ENIGMA_BERRY.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        // Flash Cannon is Steel-type, which Aggron resists, so the hit is not super effective.
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.FLASH_CANNON)
                .build();
        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // Deal a lot of damage, not enough to faint but still below 50% HP
                controller.takeFullTurn(() -> {
                    player1.attackAuto();
                    player2.attackAuto();
                });

                // The test setup is checked first: if HP stayed above half, a held berry would
                // prove nothing, so the test fails instead of passing by default.
                if (player1.asWrapper().getHealthPercent() > 50.0f) {
                    return TestResult.failure("The Aggron should be below 50% HP.");
                }

                // A berry still held shows that being below half HP alone did not trigger it.
                if (!player1.asWrapper().hasHeldItem()) {
                    return TestResult.failure("The Aggron should not have consumed its Enigma Berry.");
                }

                return TestResult.success();
            });
    }

    // Berry Juice tests

    @BattleTest
    public static CompletableFuture<TestResult> testBerryJuiceHealAmount(BattleTestHelper helper) {
        // Same setup as the Oran test, with Berry Juice as the held item.
        Pokemon aggron = helper.createDefaultPokemon(PixelmonSpecies.AGGRON)
                .ability(AbilityRegistry.STURDY)
                .heldItem((HeldItem) ItemRegistration.BERRY_JUICE.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        Pokemon lucario = helper.createDefaultPokemon(PixelmonSpecies.LUCARIO)
                .moves(AttackRegistry.AURA_SPHERE)
                .build();
        TestParticipant player1 = helper.createParticipant(aggron);
        TestParticipant player2 = helper.createParticipant(lucario);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto();
                        player2.attackAuto();
                    });

                    if (player1.asWrapper().hasHeldItem()) {
                        return TestResult.failure("The Aggron should have consumed its Berry Juice.");
                    }

                    // 21 is 1 HP from Sturdy plus a flat 20, whatever the holder's max HP is.
                    if (player1.asWrapper().getHealth() != 21) {
                        return TestResult.failure("The Aggron should have recovered 20 HP after surviving at 1 HP.");
                    }

                    return TestResult.success();
                });
    }
}
