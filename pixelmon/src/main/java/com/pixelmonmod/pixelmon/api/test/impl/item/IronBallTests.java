/*
 * Exercises Iron Ball in five battle tests. The first checks that a ball handed over by Bestow
 * halves the receiver's Speed. Three doubles tests have Smeargle's Earthquake hit ball-holding
 * Flying-types or Levitate users, with and without Gravity. The last is a single battle in which
 * the ball should ground Thundurus on Electric Terrain. Each test builds participants, starts the
 * battle, plays turns inside takeFullTurn and then inspects wrappers, stats or the battle log; the
 * first failing check ends the test with its message, otherwise the future completes with success.
 */
package com.pixelmonmod.pixelmon.api.test.impl.item;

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
public class IronBallTests {

    @BattleTest
    public static CompletableFuture<TestResult> testHalvesTheHoldersSpeed(BattleTestHelper helper) {
        // Ability: Own Tempo, Item: Iron Ball, Move: Bestow
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO).heldItem((HeldItem) ItemRegistration.IRON_BALL.value()).moves(AttackRegistry.BESTOW).build();
        // Aerodactyl starts with no item, so Smeargle's Bestow is the only way it gets the ball.
        Pokemon aerodactyl = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.STEALTH_ROCK).build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(aerodactyl);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {

            // Speed is read after the battle starts but before any turn, so this is the value
            // before the ball arrives.
            double aerodactylSpeed = player2.asWrapper(aerodactyl).getBattleStats().speedStat;

            controller.takeFullTurn(() -> {
                player1.attackAuto();
                player2.attackAuto();
            });

            double newAerodactylSpeed = player2.asWrapper(aerodactyl).getBattleStats().speedStat;

            // This is an exact double comparison with no rounding allowance: a before-value of 150
            // needs exactly 75 afterwards.
            if ((aerodactylSpeed / 2) != newAerodactylSpeed) {
                return TestResult.failure("The Aerodactyl's Speed (before:" + aerodactylSpeed + ", after: " + newAerodactylSpeed + ") was not halved upon receiving the Iron Ball from Smeargle's Bestow.");
            }
            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNegatesGroundImmunitiesAndMakesGroundAttacksDoNeutralDamage(BattleTestHelper helper) {
        // Ability: Own Tempo, Item: Lagging Tail, Move: Earthquake
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO).heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value()).moves(AttackRegistry.EARTHQUAKE).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        // Ability: Pressure, Item: Iron Ball, Move: Stealth Rock (Rock, Flying type)
        Pokemon aerodactyl = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).ability(AbilityRegistry.PRESSURE).heldItem((HeldItem) ItemRegistration.IRON_BALL.value()).moves(AttackRegistry.STEALTH_ROCK).build();

        // Ability: Harvest, Item: Iron Ball, Move: Growth (Grass, Flying type)
        Pokemon tropius = helper.createDefaultPokemon(PixelmonSpecies.TROPIUS).ability(AbilityRegistry.HARVEST).heldItem((HeldItem) ItemRegistration.IRON_BALL.value()).moves(AttackRegistry.GROWTH).build();

        // Magikarp is a Splash-only partner, and Stealth Rock and Growth deal no damage, so
        // Smeargle's Earthquake is the only damaging move used in this battle.
        TestParticipant player1 = helper.createParticipant(2, smeargle, magikarp);
        TestParticipant player2 = helper.createParticipant(2, aerodactyl, tropius);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            // Each side queues both of its Pokémon. Smeargle knows only Earthquake, so that is the
            // move it uses with the index 1.
            controller.takeFullTurn(() -> {
                player2.attackAuto(aerodactyl);
                player2.attackAuto(tropius);
                player1.attackAuto(magikarp);
                player1.attackAutoTarget(smeargle, 1);
            });

            // Full HP means the move did nothing to that target. Any damage at all passes, and the
            // amount is not checked.
            if (player2.asWrapper(aerodactyl).hasFullHealth()) {
                return TestResult.failure("The flying-type Aerodactyl was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
            }

            if (player2.asWrapper(tropius).hasFullHealth()) {
                return TestResult.failure("The flying-type Tropius was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
            }

            // Each log check asks whether "Earthquake" is followed by an effectiveness phrase. One
            // Earthquake hits both foes, so either phrase showing up fails the test; both foes
            // must take neutral damage.
            if (controller.battleLog().areMessagesInOrder("Earthquake", "super effective")) {
                return TestResult.failure("The Iron Ball did not force the ground-type Earthquake to do neutral damage, despite Aerodactyl's rock-type being weak to ground.");
            }

            if (controller.battleLog().areMessagesInOrder("Earthquake", "wasn't very effective")) {
                return TestResult.failure("The Iron Ball did not force the ground-type Earthquake to do neutral damage, despite Tropius' grass-type resisting ground.");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testDoesNotDealNeutralDamageToFlyingTypesInGravity(BattleTestHelper helper) {
        // Ability: Own Tempo, Item: Lagging Tail, Move: Earthquake
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO).heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value()).moves(AttackRegistry.EARTHQUAKE, AttackRegistry.GRAVITY).build();
        // Smeargle knows Earthquake then Gravity, and Magikarp knows Splash then Hold Hands; the
        // numbers passed to attackAutoTarget below pick between them by that order.
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH, AttackRegistry.HOLD_HANDS).build();

        // Ability: Shell Armour, Item: Iron Ball, Move: Stealth Rock (Rock, Flying type) 
        Pokemon aerodactyl = helper.createDefaultPokemon(PixelmonSpecies.AERODACTYL).ability(AbilityRegistry.SHELL_ARMOUR).heldItem((HeldItem) ItemRegistration.IRON_BALL.value()).moves(AttackRegistry.STEALTH_ROCK).build();

        // Ability: Shell Armour, Item: Iron Ball, Move: Growth (Grass, Flying type) 
        Pokemon tropius = helper.createDefaultPokemon(PixelmonSpecies.TROPIUS).ability(AbilityRegistry.SHELL_ARMOUR).heldItem((HeldItem) ItemRegistration.IRON_BALL.value()).moves(AttackRegistry.GROWTH).build();

        TestParticipant player1 = helper.createParticipant(2, smeargle, magikarp);
        TestParticipant player2 = helper.createParticipant(2, aerodactyl, tropius);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto(aerodactyl);
                player2.attackAuto(tropius);
                player1.attackAuto(magikarp);
                // On turn one Smeargle is given 2, its second move Gravity, so Gravity is in place
                // before any Earthquake.
                player1.attackAutoTarget(smeargle, 2);
            });

            controller.takeFullTurn(() -> {
                player2.attackAuto(aerodactyl);
                player2.attackAuto(tropius);
                // On turn two Magikarp is given 2, Hold Hands, and Smeargle is given 1,
                // Earthquake, which now lands under Gravity while both foes still hold their
                // balls.
                player1.attackAutoTarget(magikarp, 2);
                player1.attackAutoTarget(smeargle, 1);
            });

            // These are the same HP checks as in the previous test: both foes must have been hit
            // before effectiveness is read.
            if (player2.asWrapper(aerodactyl).hasFullHealth()) {
                return TestResult.failure("The flying-type Aerodactyl was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
            }

            if (player2.asWrapper(tropius).hasFullHealth()) {
                return TestResult.failure("The flying-type Tropius was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
            }

            // These checks are the reverse of the previous test: both effectiveness phrases must
            // now appear after "Earthquake", because Gravity is expected to win over the ball's
            // neutral-damage rule.
            if (!controller.battleLog().areMessagesInOrder("Earthquake", "super effective")) {
                return TestResult.failure("The Iron Ball forced the Earthquake to do neutral damage, despite that Gravity's effects should take priority and make it deal super-effective damage.");
            }

            // Requiring both phrases means Gravity's effect must show on Aerodactyl and on
            // Tropius; one effectiveness message alone still fails.
            if (!controller.battleLog().areMessagesInOrder("Earthquake", "wasn't very effective")) {
                return TestResult.failure("The Iron Ball forced the Earthquake to do neutral damage, despite that Gravity's effects should take priority and make it deal not-very-effective damage.");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testNegatesArtificialGroundImmunitiesAndThenDoesntModifyTypeEffectiveness(BattleTestHelper helper) {
        // Ability: Own Tempo, Item: Lagging Tail, Move: Earthquake
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO).heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value()).moves(AttackRegistry.EARTHQUAKE).build();
        Pokemon magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        // Ability: Levitate, Item: Iron Ball, Move: Endure
        Pokemon rotom = helper.createDefaultPokemon(PixelmonSpecies.ROTOM).ability(AbilityRegistry.LEVITATE).heldItem((HeldItem) ItemRegistration.IRON_BALL.value()).moves(AttackRegistry.ENDURE).build();

        // Ability: Levitate, Item: Iron Ball, Move: Endure
        Pokemon parasect = helper.createDefaultPokemon(PixelmonSpecies.PARASECT).ability(AbilityRegistry.LEVITATE).heldItem((HeldItem) ItemRegistration.IRON_BALL.value()).moves(AttackRegistry.ENDURE).build();

        TestParticipant player1 = helper.createParticipant(2, smeargle, magikarp);
        TestParticipant player2 = helper.createParticipant(2, rotom, parasect);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto(rotom);
                player2.attackAuto(parasect);
                player1.attackAuto(magikarp);
                // One turn is enough, since Smeargle's only move is Earthquake, aimed with 1 as in
                // the earlier doubles test.
                player1.attackAutoTarget(smeargle, 1);
            });

            if (player2.asWrapper(rotom).hasFullHealth()) {
                return TestResult.failure("The Rotom with Levitate was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
            }

            if (player2.asWrapper(parasect).hasFullHealth()) {
                return TestResult.failure("The Parasect with Levitate was not hit by an Earthquake despite that its Iron Ball should have made it vulnerable to Earthquake.");
            }

            // Unlike the Flying-type test, normal effectiveness must show here: super effective on
            // Rotom and not very effective on Parasect, each as a log message after "Earthquake".
            if (!controller.battleLog().areMessagesInOrder("Earthquake", "super effective")) {
                return TestResult.failure("The Earthquake did not do super-effective damage to the Rotom, despite that non-Flying Pokémon that are grounded should not have their type effectiveness changed.");
            }

            if (!controller.battleLog().areMessagesInOrder("Earthquake", "wasn't very effective")) {
                return TestResult.failure("The Earthquake did not do not-very-effective damage to the Parasect, despite that non-Flying Pokémon that are grounded should not have their type effectiveness changed.");
            }

            return TestResult.success();
        });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testGroundsAirbornePokemon(BattleTestHelper helper) {
        // Ability: Own Tempo, Item: Lagging Tail, Move: Spore
        Pokemon smeargle = helper.createDefaultPokemon(PixelmonSpecies.SMEARGLE).ability(AbilityRegistry.OWN_TEMPO).heldItem((HeldItem) ItemRegistration.LAGGING_TAIL.value()).moves(AttackRegistry.SPORE).build();

        // Ability: Prankster, Item: Iron Ball, Move: Electric Terrain
        Pokemon thundurus = helper.createDefaultPokemon(PixelmonSpecies.THUNDURUS).ability(AbilityRegistry.PRANKSTER).heldItem((HeldItem) ItemRegistration.IRON_BALL.value()).moves(AttackRegistry.ELECTRIC_TERRAIN).build();

        TestParticipant player1 = helper.createParticipant(smeargle);
        TestParticipant player2 = helper.createParticipant(thundurus);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player2.attackAuto();
                player1.attackAuto();
            });

            // asWrapper() with no argument is used on player two, whose only Pokémon is Thundurus.
            // A Sleep status here means the ball did not make it count as grounded on the terrain.
            if (player2.asWrapper().hasStatus(StatusType.Sleep)) {
                return TestResult.failure("The Thundurus should not have been put to sleep by Smeargle's Spore, because being grounded on Electric Terrain prevents sleep.");
            }

            return TestResult.success();
        });
    }
}
