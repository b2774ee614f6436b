/*
 * Battle tests for the Rocky Helmet held item. Each test builds a small team per side, runs one or
 * two turns through the helper's battle controller, and compares HP or battle-log messages. The
 * expected values come from the item's rule that a contact hit costs the attacker one sixth of its
 * max HP, floored. Every test returns a CompletableFuture whose checks run in thenApply after the
 * battle has started, so assertions only see a live controller. In several tests the holder only
 * knows Sleep Talk, so the holder's own turn is not expected to change the attacker's HP.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.concurrent.CompletableFuture;

import net.minecraft.util.Mth;

@BattleTestClass
public class RockyHelmetTests {

    /**
     * Haxorus's Outrage makes contact with the helmet-holding Regirock, so after one turn Haxorus
     * should have lost exactly floor(maxHP / 6). With a max HP of 300 that is 50, leaving 250.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockyHelmetDamage(BattleTestHelper helper) {
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.OUTRAGE).build();
        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK).heldItem(ItemRegistration.ROCKY_HELMET.value()).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(haxorus);
        TestParticipant player2 = helper.createParticipant(regirock);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // One turn is enough, since the check below counts exactly one helmet hit
                    // against the attacker.
                    helper.autoTurn(controller);

                    // The cast to double and Mth.floor give an integer-floored sixth: for max HP
                    // 301, 301/6 = 50.16 floors to 50, so the expected HP is 251.
                    return TestResult.equal(haxorus.getHealth(),
                            haxorus.getMaxHealth() - Mth.floor((double) haxorus.getMaxHealth() / 6),
                            "Rocky Helmet didn't deal 1/6 of max HP on contact hit.");
                });
    }

    /**
     * Drain Punch heals its user, so max HP minus one sixth only holds if the helmet's damage
     * lands after the drain. Had the helmet struck first, the drain's heal would win back some of
     * that loss and leave Haxorus above the expected value. noCrits rules out critical hits for
     * this test.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testOccursAfterDrain(BattleTestHelper helper) {
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.DRAIN_PUNCH).build();
        Pokemon drampa = helper.createDefaultPokemon(PixelmonSpecies.DRAMPA).heldItem(ItemRegistration.ROCKY_HELMET.value()).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(haxorus);
        TestParticipant player2 = helper.createParticipant(drampa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    helper.autoTurn(controller);

                    return TestResult.equal(haxorus.getHealth(),
                            haxorus.getMaxHealth() - Mth.floor((double) haxorus.getMaxHealth() / 6),
                            "Rocky Helmet didn't deal 1/6 of max HP on contact hit.");
                });
    }

    /**
     * Orthworm uses Shed Tail and hands its substitute to Haxorus. The test checks that Haxorus
     * arrives unhurt, then that its Outrage into the Rocky Helmet still costs it HP with a
     * substitute in front of it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockyHelmetDamageTriggersOnPokemonBehindSub(BattleTestHelper helper) {
        Pokemon shedtail = helper.createDefaultPokemon(PixelmonSpecies.ORTHWORM).moves(AttackRegistry.SHED_TAIL).build();
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.OUTRAGE).build();
        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK).heldItem(ItemRegistration.ROCKY_HELMET.value()).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(shedtail, haxorus);
        TestParticipant player2 = helper.createParticipant(regirock);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    // Orthworm's move, its switch-in target and Regirock's move are queued
                    // together, so the hand-off happens within this one turn.
                    controller.takeFullTurn(() -> {
                        player1.attackSelf(1);
                        player1.switchPokemon(shedtail, haxorus);
                        player2.attackSelf(1);
                    });

                    // Haxorus must be on the field and carry the Substitute status before the
                    // helmet part is tried; otherwise the else branch below fails the test.
                    if (player1.asWrapper(haxorus).onBattlefield && player1.asWrapper(haxorus).hasStatus(StatusType.Substitute)) {
                        // Shed Tail's HP cost belongs to its user, so any loss on Haxorus here
                        // would mean the incoming Pokémon paid it.
                        if (!player1.asWrapper(haxorus).hasFullHealth()) {
                            return TestResult.failure("ShedTail should not damage the incoming pokemon.");
                        }

                        controller.takeFullTurn(() -> {
                            player1.attackOpponent(haxorus, 1);
                            player2.attackSelf(1);
                        });

                        // Only a drop from full HP is checked here, not the exact one-sixth
                        // amount.
                        if (player1.asWrapper(haxorus).hasFullHealth()) {
                            return TestResult.failure("RockyHelmet should damage pokemon behind a substitute.");
                        } else {
                            return TestResult.success();
                        }
                    } else {
                        return TestResult.failure("ShedTail did not create a substitute and switch to Haxorus");
                    }
                });
    }

    /**
     * Dual Chop hits twice, so the helmet should trigger once per hit, and Haxorus should lose two
     * separately floored sixths of its max HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockyHelmetMultiStrikeMove(BattleTestHelper helper) {
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.DUAL_CHOP).build();
        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK).heldItem(ItemRegistration.ROCKY_HELMET.value()).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(haxorus);
        TestParticipant player2 = helper.createParticipant(regirock);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(haxorus);
                        player2.attackAuto(regirock);
                    });

                    // Each sixth is floored on its own. At max HP 305, 305/6 floors to 50 twice,
                    // giving 100 lost and 205 left, whereas floor(305/3) would be 101.
                    int expectedHP = haxorus.getMaxHealth()
                            - Mth.floor((double) haxorus.getMaxHealth() / 6)
                            - Mth.floor((double) haxorus.getMaxHealth() / 6);

                    return TestResult.equal(haxorus.getHealth(), expectedHP, "Rocky Helmet didn't deal 1/6 of the Haxorus' max HP on both contact hits.");
                });
    }

    /**
     * Here the helmet sits on the attacker, Iron Hands, so its Seismic Toss must leave Regirock
     * down by exactly Iron Hands' level. Any extra loss would mean the helmet hurt the target
     * instead of only punishing contact made against its holder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockyHelmetDoesNotHurtTargetOfAttack(BattleTestHelper helper) {
        Pokemon ironHands = helper.createDefaultPokemon(PixelmonSpecies.IRONHANDS).heldItem(ItemRegistration.ROCKY_HELMET.value()).moves(AttackRegistry.SEISMIC_TOSS).build();
        Pokemon regirock = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(ironHands);
        TestParticipant player2 = helper.createParticipant(regirock);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAuto(ironHands);
                        player2.attackAuto(regirock);
                    });

                    int regirockHealth = regirock.getHealth();
                    int regirockMaxHealth = regirock.getMaxHealth();

                    int expectedHealth = regirockMaxHealth - ironHands.getPokemonLevel();  // Seismic Toss does a variable amount of damage based on the user's level
                    return TestResult.equal(regirockHealth, expectedHealth,
                            "The Regirock was expected to have " + expectedHealth + "/" + regirockMaxHealth + " HP, but it had " + regirockHealth + "/" + regirockMaxHealth + " HP. The Iron Hand's Rocky Helmet shouldn't have dealt damage.");

                });
    }

    /**
     * In a double battle, two Haxorus use Double-Edge on separate Regirocks, and only the second
     * holds the helmet. The itemless one is a baseline for recoil alone, and the log is then
     * searched for helmet messages that must not appear.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockyHelmetDoesNotHurtTargetOfAttackWithRecoil(BattleTestHelper helper) {
        Pokemon haxorusNoItem = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).moves(AttackRegistry.DOUBLE_EDGE).build();
        Pokemon haxorusItem = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).heldItem(ItemRegistration.ROCKY_HELMET.value()).moves(AttackRegistry.DOUBLE_EDGE).build();
        Pokemon regirockOne = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon regirockTwo = helper.createDefaultPokemon(PixelmonSpecies.REGIROCK).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(2, haxorusNoItem, haxorusItem);
        TestParticipant player2 = helper.createParticipant(2, regirockOne, regirockTwo);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(haxorusNoItem, 1, regirockOne);
                        player1.attackTarget(haxorusItem, 1, regirockTwo);
                        player2.attackSelf(regirockOne, 1);
                        player2.attackSelf(regirockTwo, 1);
                    });

                    // Both attackers must show recoil and both targets must show Double-Edge
                    // damage first. A turn where nothing landed would otherwise pass the log
                    // checks trivially.
                    if (player1.asWrapper(haxorusNoItem).hasFullHealth() || player1.asWrapper(haxorusItem).hasFullHealth()) {
                        return TestResult.failure("Both Haxorus should have at least taken damage from recoil.");
                    } else if (player2.asWrapper(regirockOne).hasFullHealth() || player2.asWrapper(regirockTwo).hasFullHealth()) {
                        return TestResult.failure("Both Regirocks should have taken damage from the Haxorus' Double-Edge.");
                    }
                    else if (controller.battleLog().isMessagePresent("Regirock was hurt by Haxorus's Rocky Helmet!")) {
                        return TestResult.failure("The Regirock should definitely not have taken damage from the Haxorus' Rocky Helmet.");
                    } else if (controller.battleLog().isMessagePresent("Haxorus was hurt by Haxorus's Rocky Helmet!")) {
                        return TestResult.failure("The Haxorus should definitely not have taken damage from its own Rocky Helmet.");
                    } else {
                        return TestResult.success();
                    }
                });
    }

    /**
     * Haxorus holds the helmet and uses Double-Edge, which is expected to leave Annihilape
     * untouched, while Annihilape's Seismic Toss should set off the helmet. The checks confirm
     * that helmet damage dealt by Haxorus does not count toward Double-Edge recoil.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testRockyHelmetDoesNotTriggerRecoilOfCurrentAttack(BattleTestHelper helper) {
        Pokemon haxorus = helper.createDefaultPokemon(PixelmonSpecies.HAXORUS).heldItem(ItemRegistration.ROCKY_HELMET.value()).moves(AttackRegistry.DOUBLE_EDGE).build();
        Pokemon annihilape = helper.createDefaultPokemon(PixelmonSpecies.ANNIHILAPE).moves(AttackRegistry.SEISMIC_TOSS).build();
        TestParticipant player1 = helper.createParticipant(1, haxorus);
        TestParticipant player2 = helper.createParticipant(1, annihilape);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(haxorus, 1, annihilape);
                        player2.attackTarget(annihilape, 1, haxorus);
                    });

                    int currentAnnihilapeHP = player2.asWrapper().getHealth();
                    int maxAnnihilapeHP = player2.asWrapper().getMaxHealth();
                    // Only the helmet's sixth is subtracted, so any Double-Edge damage would push
                    // Annihilape below this value. At max HP 360 the expected value is 360 - 60 =
                    // 300.
                    int expectedAnnihilapeHP = maxAnnihilapeHP - Mth.floor((double) annihilape.getMaxHealth() / 6);  // Rocky Helmet damages 1/6 of the recipients max HP.
                    if (currentAnnihilapeHP != expectedAnnihilapeHP) {
                        return TestResult.failure("The Annihilape should have had " + expectedAnnihilapeHP + "/" + maxAnnihilapeHP + " HP, but it had " + currentAnnihilapeHP + "/" + maxAnnihilapeHP + " HP." +
                                " The Annihilape should have taken damage from the Haxorus' Rocky Helmet, but not from the Haxorus' Double-Edge.");
                    }

                    // Haxorus's HP should reflect only the Seismic Toss. With an Annihilape level
                    // of 50 and a max HP of 300, any value from 249 to 251 passes.
                    int currentHP = player1.asWrapper().getHealth();
                    int maxHP = player1.asWrapper().getMaxHealth();
                    int expectedHaxorusHP = maxHP - annihilape.getPokemonLevel();  // Seismic Toss does damage equal the user's level in HP.
                    if (!helper.inRange(currentHP, expectedHaxorusHP-1, expectedHaxorusHP+1)) {  // Accounts for any possible rounding or RNG on a +- 1.
                        return TestResult.failure("The Haxorus had " + currentHP + "/" + maxHP + " HP, but was expected to have " + expectedHaxorusHP + "/" + maxHP + " HP." +
                                "The Haxorus should not have taken recoil damage since its Double-Edge did not affect the Annihilape and the Haxorus should also" +
                                " not have taken recoil damage from damaging the Annihilape with its Rocky Helmet.");
                    } else {
                        return TestResult.success();
                    }
                });
    }
}
