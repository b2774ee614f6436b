/*
 * Battle tests for the Toxic Orb held item, each built the same way: create two Pokémon through
 * the helper, wrap them as test participants, start a single battle with forced chance and no
 * critical hits, then advance whole turns and inspect the first participant's status and health.
 * Every method returns a future that completes with the first failed check or with success, so the
 * checks run in order and stop at the first failure. The cases cover a plain holder, a holder
 * whose status is cured by weather, a holder whose status is cured by its ability, and a holder
 * with Corrosion.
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
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * The class annotation marks this as a holder of battle tests, and each static method taking a
 * helper is tagged individually below.
 */
@BattleTestClass
public class ToxicOrbTests {

	/**
	 * Expects a two-turn pattern: the orb's bad poison lands on turn one with no damage, and
	 * damage first appears after turn two.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testToxicOrbBadlyPoisonsTheHolderAndStartsDamageTheNextTurn(BattleTestHelper helper) {
		Pokemon spinda = helper.createDefaultPokemon(PixelmonSpecies.SPINDA)
			.heldItem((HeldItem) ItemRegistration.TOXIC_ORB.value())
			.moves(AttackRegistry.SLEEP_TALK)
			.build();
		// The opponent knows only Sleep Talk, like the holder, so any lost health on the holder is
		// read as poison damage rather than an attack.
		Pokemon salandit = helper.createDefaultPokemon(PixelmonSpecies.SALANDIT)
			.moves(AttackRegistry.SLEEP_TALK)
			.build();

		TestParticipant player1 = helper.createParticipant(spinda);
		TestParticipant player2 = helper.createParticipant(salandit);

		// The battle starts asynchronously, so all turn logic lives in the thenApply callback that
		// receives the running controller.
		return helper.setupSingleBattleBuilder(player1, player2)
			.forceChance()
			.noCrits()
			.start()
			.thenApply(controller -> {
				// Both participants must be given an action inside the turn callback, otherwise
				// the full turn cannot resolve.
				controller.takeFullTurn(() -> {
					player1.attackAuto();
					player2.attackAuto();
				});

				if (!player1.asWrapper().hasStatus(StatusType.PoisonBadly)) {
					return TestResult.failure("The Spinda should be badly poisoned from its Toxic Orb.");
				}

				// Full health here is what separates "poisoned at end of turn" from "poisoned and
				// already damaged".
				if (!player1.asWrapper().hasFullHealth()) {
					return TestResult.failure("The Spinda should not have taken damage from its poison yet.");
				}

				controller.takeFullTurn(() -> {
					player1.attackAuto();
					player2.attackAuto();
				});

				if (!player1.asWrapper().hasStatus(StatusType.PoisonBadly)) {
					return TestResult.failure("The Spinda should still be badly poisoned from its Toxic Orb.");
				}

				// The check is inverted from the earlier one: after the second turn, full health
				// now means failure.
				if (player1.asWrapper().hasFullHealth()) {
					return TestResult.failure("The Spinda should have taken damage from poison now.");
				}

				return TestResult.success();
			});
	}

	/**
	 * Starts the holder paralysed so the orb cannot act until that status is removed; the test
	 * expects rain to clear it and the orb to poison on the same turn.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testToxicOrbActivatesAfterHydration(BattleTestHelper helper) {
		Pokemon phione = helper.createDefaultPokemon(PixelmonSpecies.PHIONE)
			.heldItem((HeldItem) ItemRegistration.TOXIC_ORB.value())
			.moves(AttackRegistry.SLEEP_TALK)
			.status(new Paralysis())
			.build();
		// The opponent's move list gives it Sleep Talk plus both weather moves, and the integer
		// passed to attackAutoTarget on each turn selects which of its actions it uses.
		Pokemon shroodle = helper.createDefaultPokemon(PixelmonSpecies.SHROODLE)
			.moves(
				AttackRegistry.SLEEP_TALK,
				AttackRegistry.RAIN_DANCE,
				AttackRegistry.SUNNY_DAY
			).build();

		TestParticipant player1 = helper.createParticipant(phione);
		TestParticipant player2 = helper.createParticipant(shroodle);

		return helper.setupSingleBattleBuilder(player1, player2)
			.forceChance()
			.noCrits()
			.start()
			.thenApply(controller -> {
				// Turn one passes 1, and the checks below expect no weather effect yet, with
				// paralysis still in place and health untouched.
				controller.takeFullTurn(() -> {
					player1.attackAuto();
					player2.attackAutoTarget(1);
				});

				if (!player1.asWrapper().hasStatus(StatusType.Paralysis)) {
					return TestResult.failure("The Phione should be paralyzed after the first turn.");
				}

				if (!player1.asWrapper().hasFullHealth()) {
					return TestResult.failure("The Phione should not have taken damage yet.");
				}

				// Turn two passes 2, and the checks after it expect rain on the field.
				controller.takeFullTurn(() -> {
					player1.attackAuto();
					player2.attackAutoTarget(2);
				});

				Weather weather = controller.globalStatusController().getWeather();

				// Null is tested before the type check so the failure message below can safely
				// read weather.type.
				if (weather == null) {
					return TestResult.failure("The weather was null.");
				}

				if (!(weather instanceof Rainy)) {
					return TestResult.failure("The battlefield has the " + weather.type.getTranslationKey() + " when it should have the Rainy condition.");
				}

				if (!player1.asWrapper().hasStatus(StatusType.PoisonBadly)) {
					return TestResult.failure("The Phione should be badly poisoned from its Toxic Orb.");
				}

				if (!player1.asWrapper().hasFullHealth()) {
					return TestResult.failure("The Phione should not have taken damage from its poison yet.");
				}

				// Turn three passes 1 again, with rain still active; the test expects the bad
				// poison to have been cured and reapplied by the orb, so the holder is again
				// poisoned but undamaged.
				controller.takeFullTurn(() -> {
					player1.attackAuto();
					player2.attackAutoTarget(1);
				});

				if (!player1.asWrapper().hasStatus(StatusType.PoisonBadly)) {
					return TestResult.failure("The Phione's Toxic Orb should have re-poisoned it.");
				}

				if (!player1.asWrapper().hasFullHealth()) {
					return TestResult.failure("The Phione should not have taken damage from its poison yet.");
				}

				// Turn four passes 3; only after this turn does the test expect the first poison
				// damage.
				controller.takeFullTurn(() -> {
					player1.attackAuto();
					player2.attackAutoTarget(3);
				});

				if (!player1.asWrapper().hasStatus(StatusType.PoisonBadly)) {
					return TestResult.failure("The Phione should still be badly poisoned.");
				}

				if (player1.asWrapper().hasFullHealth()) {
					return TestResult.failure("The Phione should have finally taken damage from its poison.");
				}

				return TestResult.success();
			});
	}

	/**
	 * Starts the holder paralysed and expects a single turn to clear the paralysis and let the orb
	 * apply bad poison.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testToxicOrbActivatesAfterShedSkin(BattleTestHelper helper) {
		Pokemon pupitar = helper.createDefaultPokemon(PixelmonSpecies.PUPITAR)
			.heldItem((HeldItem) ItemRegistration.TOXIC_ORB.value())
			.moves(AttackRegistry.SLEEP_TALK)
			.status(new Paralysis())
			.build();
		Pokemon salandit = helper.createDefaultPokemon(PixelmonSpecies.SALANDIT)
			.moves(AttackRegistry.SLEEP_TALK)
			.build();

		TestParticipant player1 = helper.createParticipant(pupitar);
		TestParticipant player2 = helper.createParticipant(salandit);

		return helper.setupSingleBattleBuilder(player1, player2)
			.forceChance()
			.noCrits()
			.start()
			.thenApply(controller -> {
				controller.takeFullTurn(() -> {
					player1.attackAuto();
					player2.attackAuto();
				});

				// This one status check covers both steps: the paralysis must be gone, because a
				// holder still paralysed would not carry PoisonBadly.
				if (!player1.asWrapper().hasStatus(StatusType.PoisonBadly)) {
					return TestResult.failure("The Pupitar's Shed Skin should have cured its paralysis," +
						"and then the Toxic Orb should have badly poisoned it.");
				}

				if (!player1.asWrapper().hasFullHealth()) {
					return TestResult.failure("The Pupitar should not have taken damage yet.");
				}

				return TestResult.success();
			});
	}

	/**
	 * Same two-turn pattern as the first test, but the holder has Corrosion, checking that the
	 * ability does not stop the orb from poisoning its own holder.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testToxicOrbCanPoisonHoldersWithTheCorrosionAbility(BattleTestHelper helper) {
		Pokemon salandit = helper.createDefaultPokemon(PixelmonSpecies.SALANDIT)
			.ability(AbilityRegistry.CORROSION)
			.heldItem((HeldItem) ItemRegistration.TOXIC_ORB.value())
			.moves(AttackRegistry.SLEEP_TALK)
			.build();
		Pokemon spinda = helper.createDefaultPokemon(PixelmonSpecies.SPINDA)
			.moves(AttackRegistry.SLEEP_TALK)
			.build();

		TestParticipant player1 = helper.createParticipant(salandit);
		TestParticipant player2 = helper.createParticipant(spinda);

		return helper.setupSingleBattleBuilder(player1, player2)
			.forceChance()
			.noCrits()
			.start()
			.thenApply(controller -> {
				controller.takeFullTurn(() -> {
					player1.attackAuto();
					player2.attackAuto();
				});

				if (!player1.asWrapper().hasStatus(StatusType.PoisonBadly)) {
					return TestResult.failure("The Salandit should be badly poisoned from its Toxic Orb.");
				}

				if (!player1.asWrapper().hasFullHealth()) {
					return TestResult.failure("The Salandit should not have taken damage from its poison yet.");
				}

				controller.takeFullTurn(() -> {
					player1.attackAuto();
					player2.attackAuto();
				});

				if (!player1.asWrapper().hasStatus(StatusType.PoisonBadly)) {
					return TestResult.failure("The Salandit should still be badly poisoned from its Toxic Orb.");
				}

				// Ends like the first test: still badly poisoned and no longer at full health
				// after the second turn.
				if (player1.asWrapper().hasFullHealth()) {
					return TestResult.failure("The Salandit should have taken damage from poison now.");
				}

				return TestResult.success();
			});
	}

}
