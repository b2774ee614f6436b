/*
 * Battle tests for the Desolate Land ability. Each test builds its own participants from default
 * Pokémon through BattleTestHelper and starts a single battle. When the returned future completes,
 * it queues actions with attackAutoTarget, attackSelf or switchPokemon, runs them with
 * takeFullTurn, and maps the controller to a TestResult. Checks read the global weather (Sunny or
 * Rainy and its extreme flag), remaining health, forms, stat stages or move power. No state is
 * shared between tests, so they can be changed or removed one at a time.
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
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

@BattleTestClass
public class DesolateLandTests {

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherActivesOnSwitchIn(BattleTestHelper helper) {
		TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build());
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.ABRA).ability(AbilityRegistry.MAGIC_GUARD).moves(AttackRegistry.TELEPORT).build());

		// No turn is taken before the check, so only what happened when the battle started can
		// have set the weather.
		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			Weather weather = controller.globalStatusController().getWeather();
			// getWeather returns the general Weather type, so the cast is needed to read extreme;
			// a Sunny whose extreme flag is false still fails this test.
			if (weather instanceof Sunny && ((Sunny)weather).extreme) return TestResult.success();
			else return TestResult.failure("Desolate Land should activate on switch in");
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolteLandIncreasesDamageOfFireAttacks(BattleTestHelper helper) {
		// Ninetales gets Desolate Land through ability(), so any boost measured here comes from
		// the ability and not from the species.
		TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.NINETALES).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.INCINERATE).build());
		// Splash is the defender's only move, so it adds nothing to the damage that is measured.
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.CRYOGONAL).ability(AbilityRegistry.BATTLE_ARMOUR).moves(AttackRegistry.SPLASH).build());
		// This test uses the builder instead of createSingleBattle so that forceChance() can be
		// set before start(); the exact damage check below depends on this setup.
		return helper.setupSingleBattleBuilder(attacker, defense).forceChance().start().thenApply(controller -> {
			// Move slots in attackAutoTarget count from 1, so slot 1 here is the same move that
			// getMoveset().get(0) reads below.
			attacker.attackAutoTarget(1); // Incinerate
			defense.attackAutoTarget(1); // Splash
			controller.takeFullTurn();

			// The check needs exactly 153 damage, so a change to default stats, levels or the
			// damage formula will break it even if Desolate Land still works.
			if (attacker.asWrapper().lastAttack.moveResults.getTotalDamage() != 153) {
				return TestResult.failure("Desolate Land should increase the damage of Fire-type attacks expected 153 but instead got: " + attacker.asWrapper().lastAttack.moveResults.getTotalDamage());
			}

			// Recomputes Incinerate's power from its base power with both battlers and their
			// abilities. Element 0 of the returned array is compared with the movePower stored on
			// the attacker's first move after the turn, so both paths must apply the weather in
			// the same way.
			int modifiedFirePower = AttackRegistry.INCINERATE.getValueUnsafe().ofMutable().modifyPowerAndAccuracy(attacker.asWrapper(), defense.asWrapper(), attacker.asWrapper().getBattleAbility(), defense.asWrapper().getBattleAbility(), AttackRegistry.INCINERATE.getValueUnsafe().getBasePower())[0];
			if (modifiedFirePower != attacker.asWrapper().getMoveset().get(0).movePower) {
				return TestResult.failure("Desolate Land should increase the damage of Fire-type attacks power: " + modifiedFirePower + " expected power: " + attacker.asWrapper().getMoveset().get(0).movePower);
			}
			return TestResult.success();
		});

	}

	@BattleTest
	public static CompletableFuture<TestResult> shouldCauseWaterTypeAttacksToFail(BattleTestHelper helper) {
		TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build());
		// Surf is Blastoise's only move, so slot 1 on the defender is always the Water-type attack
		// under test.
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLASTOISE).ability(AbilityRegistry.TORRENT).moves(AttackRegistry.SURF).build());
		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			// Helping Hand on itself deals no damage, so Groudon can only lose health if Surf goes
			// through.
			attacker.attackSelf(1); // Helping Hand
			defense.attackAutoTarget(1); // Surf
			controller.takeFullTurn();
			if (!attacker.asWrapper().hasFullHealth()) return TestResult.failure("Desolate Land should cause Water-type attacks to fail");
			return TestResult.success();
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> shouldCauseWaterTypeStatusMovesToFail(BattleTestHelper helper) {
		TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build());
		// Soak is the only move here, so this test covers the Water-type status path and not a
		// damaging one.
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.BLASTOISE).ability(AbilityRegistry.TORRENT).moves(AttackRegistry.SOAK).build());
		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			attacker.attackSelf(1); // Helping Hand
			defense.attackAutoTarget(1); // Soak
			controller.takeFullTurn();
			// Groudon's own action deals no damage, so its health is expected to stay full.
			if (!attacker.asWrapper().hasFullHealth()) return TestResult.failure("Desolate Land should cause Water-type status moves to fail");
			return TestResult.success();
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testTreatedAsSunnyDayForAnyFormsMoveOrAbility(BattleTestHelper helper) {
		// Slot 1 holds Helping Hand for turns that only wait. Slot 2 holds Solar Beam for the
		// Venusaur check later.
		TestParticipant attacker = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND, AttackRegistry.SOLAR_BEAM).build());
		Pokemon castForm = helper.createDefaultPokemon(PixelmonSpecies.CASTFORM).ability(AbilityRegistry.FORECAST).moves(AttackRegistry.WEATHER_BALL).build();
		Pokemon cherrim = helper.createDefaultPokemon(PixelmonSpecies.CHERRIM).ability(AbilityRegistry.FLOWER_GIFT).moves(AttackRegistry.GROWTH).build();
		Pokemon charizard = helper.createDefaultPokemon(PixelmonSpecies.CHARIZARD).ability(AbilityRegistry.SOLAR_POWER).moves(AttackRegistry.ROOST).build();
		Pokemon venusaur = helper.createDefaultPokemon(PixelmonSpecies.VENUSAUR).ability(AbilityRegistry.CHLOROPHYLL).moves(AttackRegistry.GROWTH).build();
		Pokemon toxicroak = helper.createDefaultPokemon(PixelmonSpecies.TOXICROAK).ability(AbilityRegistry.DRY_SKIN).moves(AttackRegistry.BULK_UP).build();

		// The party order sets which member the test switches in. Castform leads, and each later
		// turn names the current member out and the next one in.
		TestParticipant defense = helper.createParticipant(castForm, cherrim, charizard, venusaur, toxicroak);

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			attacker.attackSelf(1); // Helping Hand
			defense.attackAutoTarget(1); // Weather Ball
			controller.takeFullTurn();
			// Forecast must have turned the active Castform into its "sun" form by the end of the
			// first turn.
			if (!defense.asWrapper().getForm().is("sun")) return TestResult.failure("Desolate Land should treat the weather as Sunny Day for any form's move or ability");


			// From here on, each turn's actions are queued inside the lambda given to takeFullTurn
			// instead of before the call.
			controller.takeFullTurn(() -> {
				attacker.attackSelf(1); // Helping Hand
				defense.switchPokemon(castForm, cherrim); // Switch in Cherrim
			});
			// Cherrim is read through its Pokemon object, not asWrapper, and must be in its
			// "sunshine" form after it switches in.
			if (!cherrim.getForm().is("sunshine")) return TestResult.failure("Desolate Land should treat the weather as Sunny Day for any form's move or ability");

			controller.takeFullTurn(() -> {
				attacker.attackSelf(1); // Helping Hand
				defense.switchPokemon(cherrim, charizard); // Switch in Charizard
			});

			// Groudon only used Helping Hand this turn, so any health Charizard lost has to come
			// from Solar Power in the sun.
			if (defense.asWrapper().hasFullHealth()) return TestResult.failure("Desolate Land should treat the weather as Sunny Day and so Charizard should be hurt by Solar Power");

			int speed = defense.asWrapper(venusaur).getBattleStats().getStage(BattleStatsType.SPEED);
			controller.takeFullTurn(() -> {
				// Solar Beam is in slot 2 of Groudon's moveset. The check below needs it to hit
				// Venusaur, which switches in during this same turn.
				attacker.attackAutoTarget(2); // Solar Beam
				defense.switchPokemon(charizard, venusaur);
			});
			if (2 * speed != defense.asWrapper(venusaur).getBattleStats().getStage(BattleStatsType.SPEED)) return TestResult.failure("Desolate Land should treat the weather as Sunny Day and so Chlorophyll should be activated");
			// Venusaur starts with full health, so still having it means Solar Beam dealt nothing
			// that turn.
			if (defense.asWrapper(venusaur).hasFullHealth()) return TestResult.failure("Desolate Land should treat the weather as Sunny Day and so Slower Power's charge up turn should be skipped");

			controller.takeFullTurn(() -> {
				attacker.attackSelf(1); // Helping Hand
				defense.switchPokemon(venusaur, toxicroak);
			});

			// Toxicroak takes no damaging hit on entry, so losing health shows Dry Skin acted in
			// the sun.
			if (defense.asWrapper(toxicroak).hasFullHealth()) return TestResult.failure("Desolate Land should treat the weather as Sunny Day and so Dry Skin should be activated");

			return TestResult.success();
		});

	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherFadesWhenSwitchedOut(BattleTestHelper helper) {
		Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
		// Ho-Oh and Lugia both have Pressure and Roost, so nothing else on the field sets weather;
		// any Sunny left can only come from Desolate Land.
		Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
		TestParticipant attacker = helper.createParticipant(groudon, hooh);

		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build());

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			controller.takeFullTurn(() -> {
				defense.attackSelf(1); // Roost
				attacker.switchPokemon(groudon, hooh); // Switch out groudon
			});

			// Any Sunny fails here, whether or not it is extreme.
			if (controller.globalStatusController().getWeather() instanceof Sunny) return TestResult.failure("Desolate Land should fade when switched out");
			return TestResult.success();
		});

	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherNotFadeWhenSwitchedOutButOtherActive(BattleTestHelper helper) {
		Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
		Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
		TestParticipant attacker = helper.createParticipant(groudon, hooh);

		// The defender is a second Groudon with Desolate Land, so extreme sun must stay after the
		// attacker's Groudon leaves.
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.BULK_UP).build());

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			controller.takeFullTurn(() -> {
				// Bulk Up only affects its user, so the defender's turn does not touch the
				// weather.
				defense.attackSelf(1); // Bulk Up
				attacker.switchPokemon(groudon, hooh); // Switch out groudon
			});

			Weather weather = controller.globalStatusController().getWeather();
			if (weather instanceof Sunny && ((Sunny)weather).extreme) return TestResult.success();
			else return TestResult.failure("Desolate Land should not fade when switched out but other active");
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherPreventsDrizzleCausingRain(BattleTestHelper helper) {
		Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
		// Pelipper's Drizzle tries to set rain when it switches in, while the defender's Groudon
		// keeps Desolate Land on the field.
		Pokemon pelipper = helper.createDefaultPokemon(PixelmonSpecies.PELIPPER).ability(AbilityRegistry.DRIZZLE).moves(AttackRegistry.HELPING_HAND).build();
		TestParticipant attacker = helper.createParticipant(hooh, pelipper);

		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.BULK_UP).build());

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			controller.takeFullTurn(() -> {
				defense.attackSelf(1); // Bulk Up
				attacker.switchPokemon(hooh, pelipper); // Switch in pelipper
			});

			Weather weather = controller.globalStatusController().getWeather();
			// Success needs extreme sun after the switch; plain Sunny or any rain fails.
			if (weather instanceof Sunny && ((Sunny)weather).extreme) return TestResult.success();
			else return TestResult.failure("Desolate Land should not fade when a Drizzle pokemon switches in.");
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherDoesNotPreventPrimordialSeaCausingRain(BattleTestHelper helper) {
		Pokemon hooh = helper.createDefaultPokemon(PixelmonSpecies.HOOH).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ROOST).build();
		// Kyogre with Primordial Sea is the opposite case. Its switch-in must replace the sun, so
		// the check expects extreme Rainy.
		Pokemon kyogre = helper.createDefaultPokemon(PixelmonSpecies.KYOGRE).ability(AbilityRegistry.PRIMORDIAL_SEA).moves(AttackRegistry.HELPING_HAND).build();
		TestParticipant attacker = helper.createParticipant(hooh, kyogre);

		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.BULK_UP).build());

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			controller.takeFullTurn(() -> {
				defense.attackSelf(1); // Bulk Up
				attacker.switchPokemon(hooh, kyogre); // Switch in kyogre
			});

			Weather weather = controller.globalStatusController().getWeather();
			// Only extreme rain passes; plain rain or any remaining sun fails.
			if (weather instanceof Rainy && ((Rainy)weather).extreme) return TestResult.success();
			else return TestResult.failure("Desolate Land should fade when a Primordial Sea pokemon switches in.");
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherFadesAfterSupressed(BattleTestHelper helper) {
		Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
		TestParticipant attacker = helper.createParticipant(groudon);

		// Lugia's Gastro Acid targets Groudon. Pressure sets no weather, so no Sunny of any kind
		// may remain after the turn.
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.GASTRO_ACID).build());

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			controller.takeFullTurn(() -> {
				defense.attackAutoTarget(1); // Gastro Acid
				// Groudon's Helping Hand is a filler action that changes nothing about the
				// weather.
				attacker.attackSelf(1); // Helping Hand
			});

			if (controller.globalStatusController().getWeather() instanceof Sunny) return TestResult.failure("Desolate Land should fade after supressed");
			return TestResult.success();
		});

	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherNotFadeAfterSupressedAndOtherStillActive(BattleTestHelper helper) {
		Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
		TestParticipant attacker = helper.createParticipant(groudon);

		// The Gastro Acid user also has Desolate Land, so suppressing only the target's copy must
		// leave extreme sun in place.
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.GASTRO_ACID).build());

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			controller.takeFullTurn(() -> {
				defense.attackAutoTarget(1); // Gastro Acid
				attacker.attackSelf(1); // Helping Hand
			});

			Weather weather = controller.globalStatusController().getWeather();
			if (weather instanceof Sunny && ((Sunny)weather).extreme) return TestResult.success();
			else return TestResult.failure("Desolate Land should not fade after supressed but other still active");
		});

	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherFadesAfterAbilityChange(BattleTestHelper helper) {
		Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).ability(AbilityRegistry.DESOLATE_LAND).moves(AttackRegistry.HELPING_HAND).build();
		TestParticipant attacker = helper.createParticipant(groudon);

		// Entrainment is the ability change under test. Lugia's own ability is Pressure, which
		// sets no weather.
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.LUGIA).ability(AbilityRegistry.PRESSURE).moves(AttackRegistry.ENTRAINMENT).build());

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			controller.takeFullTurn(() -> {
				defense.attackAutoTarget(1); // Entrainment
				attacker.attackSelf(1); // Helping Hand
			});

			if (controller.globalStatusController().getWeather() instanceof Sunny) return TestResult.failure("Desolate Land should fade after ability change");
			return TestResult.success();
		});

	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherFadesAfterRoar(BattleTestHelper helper) {
		// Unlike the earlier tests, Groudon gets no ability through ability() here; it only holds
		// the Red Orb and knows Sleep Talk as a filler move. Wynaut in the second slot is the
		// party member Roar can bring in.
		Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).heldItem((HeldItem) ItemRegistration.RED_ORB.value()).moves(AttackRegistry.SLEEP_TALK).build();
		Pokemon wynaut = helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.SLEEP_TALK).build();
		TestParticipant attacker = helper.createParticipant(groudon, wynaut);

		// The defender has Roar as its only move, so slot 1 is the forced switch.
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.ROAR).build());

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			controller.takeFullTurn(() -> {
				defense.attackAutoTarget(1); // Roar
				attacker.attackSelf(1); // Sleep Talk
			});

			// After Roar has run, no Sunny of any kind may remain.
			if (controller.globalStatusController().getWeather() instanceof Sunny) return TestResult.failure("Desolate Land should fade after Roar");
			return TestResult.success();
		});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testDesolateLandWeatherCauseWaterTypeNaturalGiftFailure(BattleTestHelper helper) {
		// The same Red Orb setup as the Roar test, with Groudon as the only party member.
		Pokemon groudon = helper.createDefaultPokemon(PixelmonSpecies.GROUDON).heldItem((HeldItem) ItemRegistration.RED_ORB.value()).moves(AttackRegistry.SLEEP_TALK).build();
		TestParticipant attacker = helper.createParticipant(groudon);

		// The defender's only move is Natural Gift, so slot 1 below always uses it.
		TestParticipant defense = helper.createParticipant(helper.createDefaultPokemon(PixelmonSpecies.WYNAUT).moves(AttackRegistry.NATURAL_GIFT).build());

		return helper.createSingleBattle(attacker, defense).thenApply(controller -> {
			controller.takeFullTurn(() -> {
				defense.attackAutoTarget(1); // Natural Gift
				attacker.attackSelf(1); // Sleep Talk
			});

			// Sleep Talk deals no damage to Groudon, so any health it lost can only come from
			// Natural Gift.
			if (!attacker.asWrapper().hasFullHealth()) return TestResult.failure("Desolate Land should cause Water-type Natural Gift to fail");
			return TestResult.success();
		});

	}

}
