/*
 * Checks that an Ogerpon holding a mask item changes its Quick Attack's power and damage compared
 * with an identical Ogerpon holding nothing. Each test builds a masked and a maskless Ogerpon for
 * one participant and two Sleep Talk Chewtle for the other, then starts a double battle with crits
 * off and runs one full turn. It then reads each Ogerpon's last attack results. The Wellspring,
 * Hearthflame and Cornerstone tests expect power and damage about 1.2 times the maskless values,
 * allowing one point either way, while the Teal test expects exact equality. Each test returns a
 * future that completes with success or with the first failure found.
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
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Tests are static methods marked BattleTest that take a BattleTestHelper and return a future
 * TestResult. The class holds no fields, so the tests share no state and need no order.
 */
@BattleTestClass
public class OgerponMaskItemTests {

	/**
	 * Wellspring Mask case. The same shape is repeated for Hearthflame and Cornerstone below, with
	 * only the item and the messages changed.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testWellspringMaskPowerIncrease(BattleTestHelper helper) {
		// Both Ogerpon come from the same default builder with the same single move, so the held
		// item is the only difference between the two attackers.
		Pokemon ogerponWellspring = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
				.heldItem((HeldItem) ItemRegistration.WELLSPRING_MASK.value()).moves(AttackRegistry.QUICK_ATTACK).build();
		Pokemon ogerponNoMask = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
				.moves(AttackRegistry.QUICK_ATTACK).build();

		// The two Chewtle are built identically as well, so each Ogerpon hits a target with
		// matching stats and the damage figures stay comparable.
		Pokemon chewtle1 = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon chewtle2 = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK)
				.build();

		// Two Pokemon per participant fill both slots of the double battle, so both Ogerpon act in
		// the same turn under the same conditions.
		TestParticipant player1 = helper.createParticipant(2, ogerponWellspring, ogerponNoMask);
		TestParticipant player2 = helper.createParticipant(2, chewtle1, chewtle2);

		// We turn off critical hits to easily calculate the expected damage between the
		// Quick Attacks.
		return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start()
				.thenApply(controller -> {
					// All four actions are queued inside one full turn, and the results read below
					// are filled in by it. This runs inside thenApply, so it only begins once the
					// battle has started.
					controller.takeFullTurn(() -> {
						// Both Ogerpon get the same middle argument and a different Chewtle
						// target, so neither attack lands on a target already damaged by the
						// other.
						player1.attackTarget(ogerponWellspring, 1, chewtle1);
						player1.attackTarget(ogerponNoMask, 1, chewtle2);
						player2.attackAuto(chewtle1);
						player2.attackAuto(chewtle2);
					});

					// Power is read from the last attack record on each Ogerpon's battle wrapper,
					// so this relies on both of them having attacked during the turn above.
					int wellspringPower = player1.asWrapper(ogerponWellspring).lastAttack.moveResults.getTotalPower();
					int noMaskPower = player1.asWrapper(ogerponNoMask).lastAttack.moveResults.getTotalPower();

					// The cast truncates toward zero, so a maskless power of 40 gives 48 and the
					// accepted range is 47 to 49. The one-point margin lets the battle's own
					// rounding differ from this float product.
					int expectedWellspringPower = (int) (noMaskPower * 1.2F);
					if (!helper.inRange(wellspringPower, expectedWellspringPower - 1, expectedWellspringPower + 1)) {
						return TestResult.failure(
								"The Quick Attack from the Ogerpon holding a Wellspring Mask did not have 20% more power than the Quick Attack of the Ogerpon not holding a mask.\n"
								+ " Wellspring Power: " + wellspringPower + "\n No Mask Power:    " + noMaskPower
								+ "\n Expected Power:   " + expectedWellspringPower);
					}

					// Damage is checked on its own as well, so a mask that raised the reported
					// power without that reaching the damage dealt would still fail.
					int wellspringDmg = player1.asWrapper(ogerponWellspring).lastAttack.moveResults.getTotalDamage();
					int noMaskDmg = player1.asWrapper(ogerponNoMask).lastAttack.moveResults.getTotalDamage();

					// Truncation again: a maskless damage of 17 gives 17 * 1.2 = 20.4, which
					// becomes 20, so any masked damage from 19 to 21 passes.
					int expectedWellspringDmg = (int) (noMaskDmg * 1.2F);
					if (!helper.inRange(wellspringDmg, expectedWellspringDmg - 1, expectedWellspringDmg + 1)) {
						return TestResult.failure(
								"The Ogerpon holding a Wellspring Mask did not do 20% more damage than the Ogerpon not holding a mask.");
					}

					// Success is reached only when both the power check and the damage check pass.
					return TestResult.success();
				});
	}

	/**
	 * Hearthflame Mask case, identical in setup and checks to the Wellspring test.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHearthflameMaskPowerIncrease(BattleTestHelper helper) {
		Pokemon ogerponHearthflame = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
				.heldItem((HeldItem) ItemRegistration.HEARTHFLAME_MASK.value()).moves(AttackRegistry.QUICK_ATTACK).build();
		Pokemon ogerponNoMask = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
				.moves(AttackRegistry.QUICK_ATTACK).build();

		Pokemon chewtle1 = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon chewtle2 = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(2, ogerponHearthflame, ogerponNoMask);
		TestParticipant player2 = helper.createParticipant(2, chewtle1, chewtle2);

		// We turn off critical hits to easily calculate the expected damage between the
		// Quick Attacks.
		return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackTarget(ogerponHearthflame, 1, chewtle1);
						player1.attackTarget(ogerponNoMask, 1, chewtle2);
						player2.attackAuto(chewtle1);
						player2.attackAuto(chewtle2);
					});

					int hearthflamePower = player1.asWrapper(ogerponHearthflame).lastAttack.moveResults.getTotalPower();
					int noMaskPower = player1.asWrapper(ogerponNoMask).lastAttack.moveResults.getTotalPower();

					// This uses the same window of one point either side of a truncated 1.2 times
					// the maskless power as the Wellspring test.
					int expectedHearthflamePower = (int) (noMaskPower * 1.2F);
					if (!helper.inRange(hearthflamePower, expectedHearthflamePower - 1, expectedHearthflamePower + 1)) {
						return TestResult.failure(
								"The Quick Attack from the Ogerpon holding a Hearthflame Mask did not have 20% more power than the Quick Attack of the Ogerpon not holding a mask.\n"
								+ " Hearthflame Power: " + hearthflamePower + "\n No Mask Power:     " + noMaskPower
								+ "\n Expected Power:    " + expectedHearthflamePower);
					}

					int hearthflameDmg = player1.asWrapper(ogerponHearthflame).lastAttack.moveResults.getTotalDamage();
					int noMaskDmg = player1.asWrapper(ogerponNoMask).lastAttack.moveResults.getTotalDamage();

					int expectedHearthflameDmg = (int) (noMaskDmg * 1.2F);
					if (!helper.inRange(hearthflameDmg, expectedHearthflameDmg - 1, expectedHearthflameDmg + 1)) {
						return TestResult.failure(
								"The Ogerpon holding a Hearthflame Mask did not do 20% more damage than the Ogerpon not holding a mask.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Cornerstone Mask case, identical in setup and checks to the Wellspring test.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testCornerstoneMaskPowerIncrease(BattleTestHelper helper) {
		Pokemon ogerponCornerstone = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
				.heldItem((HeldItem) ItemRegistration.CORNERSTONE_MASK.value()).moves(AttackRegistry.QUICK_ATTACK).build();
		Pokemon ogerponNoMask = helper.createDefaultPokemon(PixelmonSpecies.OGERPON)
				.moves(AttackRegistry.QUICK_ATTACK).build();

		Pokemon chewtle1 = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon chewtle2 = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(2, ogerponCornerstone, ogerponNoMask);
		TestParticipant player2 = helper.createParticipant(2, chewtle1, chewtle2);

		// We turn off critical hits to easily calculate the expected damage between the
		// Quick Attacks.
		return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start()
				.thenApply(controller -> {
					controller.takeFullTurn(() -> {
						player1.attackTarget(ogerponCornerstone, 1, chewtle1);
						player1.attackTarget(ogerponNoMask, 1, chewtle2);
						player2.attackAuto(chewtle1);
						player2.attackAuto(chewtle2);
					});

					int cornerstonePower = player1.asWrapper(ogerponCornerstone).lastAttack.moveResults.getTotalPower();
					int noMaskPower = player1.asWrapper(ogerponNoMask).lastAttack.moveResults.getTotalPower();

					int expectedCornerstonePower = (int) (noMaskPower * 1.2F);
					if (!helper.inRange(cornerstonePower, expectedCornerstonePower - 1, expectedCornerstonePower + 1)) {
						return TestResult.failure(
								"The Quick Attack from the Ogerpon holding a Cornerstone Mask did not have 20% more power than the Quick Attack of the Ogerpon not holding a mask.\n"
								+ " Cornerstone Power: " + cornerstonePower + "\n No Mask Power:     " + noMaskPower
								+ "\n Expected Power:    " + expectedCornerstonePower);
					}

					int cornerstoneDmg = player1.asWrapper(ogerponCornerstone).lastAttack.moveResults.getTotalDamage();
					int noMaskDmg = player1.asWrapper(ogerponNoMask).lastAttack.moveResults.getTotalDamage();

					// For example, a maskless damage of 30 gives 36, so masked damage from 35 to
					// 37 is accepted.
					int expectedCornerstoneDmg = (int) (noMaskDmg * 1.2F);
					if (!helper.inRange(cornerstoneDmg, expectedCornerstoneDmg - 1, expectedCornerstoneDmg + 1)) {
						return TestResult.failure(
								"The Ogerpon holding a Cornerstone Mask did not do 20% more damage than the Ogerpon not holding a mask.");
					}

					return TestResult.success();
				});
	}

	/**
	 * Teal Mask case. The same battle is set up, but here the mask must leave Quick Attack
	 * unchanged, so power and damage must match exactly rather than within a margin.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testTealMaskPowerIncrease(BattleTestHelper helper) {
		Pokemon ogerponTeal = helper.createDefaultPokemon(PixelmonSpecies.OGERPON).heldItem((HeldItem) ItemRegistration.TEAL_MASK.value()).moves(AttackRegistry.QUICK_ATTACK).build();
		Pokemon ogerponNoMask = helper.createDefaultPokemon(PixelmonSpecies.OGERPON).moves(AttackRegistry.QUICK_ATTACK).build();

		Pokemon chewtle1 = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK).build();
		Pokemon chewtle2 = helper.createDefaultPokemon(PixelmonSpecies.CHEWTLE).moves(AttackRegistry.SLEEP_TALK).build();

		TestParticipant player1 = helper.createParticipant(2, ogerponTeal, ogerponNoMask);
		TestParticipant player2 = helper.createParticipant(2, chewtle1, chewtle2);

		// We turn off critical hits to easily calculate the expected damage between the Quick Attacks.
		return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
			controller.takeFullTurn(() -> {
				player1.attackTarget(ogerponTeal, 1, chewtle1);
				player1.attackTarget(ogerponNoMask, 1, chewtle2);
				player2.attackAuto(chewtle1);
				player2.attackAuto(chewtle2);
			});

			// Held items are checked after the turn, so an item lost or gained during the turn
			// fails here and does not produce a misleading comparison below.
			if (!player1.asWrapper(ogerponTeal).hasHeldItem()) {
				return TestResult.failure("For this test we expect this version of Ogerpon to hold a Teal Mask item.");
			} else if (player1.asWrapper(ogerponNoMask).hasHeldItem()) {
				return TestResult.failure("For this test we expect this version of Ogerpon to not hold an item.");
			}

			int tealPower = player1.asWrapper(ogerponTeal).lastAttack.moveResults.getTotalPower();
			int noMaskPower = player1.asWrapper(ogerponNoMask).lastAttack.moveResults.getTotalPower();

			// Crits are off and the attackers and targets are identical, so any difference at all
			// counts as the Teal Mask changing the move, and no tolerance is allowed.
			if (tealPower != noMaskPower) {
				return TestResult.failure("The Quick Attack from the Ogerpon holding a Teal Mask should have the same amount of power as the Quick Attack from the Ogerpon not holding an item.");
			}

			int tealDmg = player1.asWrapper(ogerponTeal).lastAttack.moveResults.getTotalDamage();
			int noMaskDmg = player1.asWrapper(ogerponNoMask).lastAttack.moveResults.getTotalDamage();

			if (tealDmg != noMaskDmg) {
				return TestResult.failure("The Ogerpon holding a Teal Mask should do the same amount"
						+ "of damage as the Ogerpon not holding an item.");
			}

			// Reached only when both Ogerpon kept their expected items and their power and damage
			// matched exactly.
			return TestResult.success();
		});
	}
}
