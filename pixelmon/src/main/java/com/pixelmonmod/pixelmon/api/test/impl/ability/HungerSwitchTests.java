/*
 * Battle tests for the Hunger Switch ability, covering its form switching, Aura Wheel's type, and
 * how it interacts with ability-copying moves and abilities, Gastro Acid, Imposter and
 * terastallization. Each test method builds its own Pokémon, wraps them in TestParticipant sides,
 * and starts a single or double battle with forceChance and noCrits set on the builder. When the
 * start future completes, the lambda drives one or two turns with takeFullTurn, then reads forms,
 * battle abilities and last attacks through the participants' wrappers. The first failed check
 * returns TestResult.failure with a message, and success is returned only after every check
 * passes. No state is shared between methods.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Tests for the Hunger Switch ability.
 */
@BattleTestClass
public class HungerSwitchTests
{
	/**
	 * Checks that Hunger Switch flips Morpeko between "fullbelly" and "hangry" once per turn, and
	 * that each Aura Wheel takes its type from the form in effect when it is used: Electric on
	 * turn 1 and Dark on turn 2.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHungerSwitch (BattleTestHelper helper)
	{
		Pokemon morpeko = helper.createDefaultPokemon (PixelmonSpecies.MORPEKO)
			.ability (AbilityRegistry.HUNGER_SWITCH)
			.form ("fullbelly")
			.moves (AttackRegistry.AURA_WHEEL)
			.build ();

		// Rhyperior only knows Sleep Talk, and no assertion here looks at its move or its Solid
		// Rock ability, so it acts only as a target for Aura Wheel.
		Pokemon rhyperior = helper.createDefaultPokemon (PixelmonSpecies.RHYPERIOR)
			.ability (AbilityRegistry.SOLID_ROCK)
			.moves (AttackRegistry.SLEEP_TALK)
			.heldItem ((HeldItem) ItemRegistration.FOCUS_SASH.value ())
			.build ();

		// Each participant holds a single Pokémon, so asWrapper() is called with no argument
		// further down. The double-battle test instead names the Pokémon to read.
		TestParticipant player1 = helper.createParticipant (morpeko);
		TestParticipant player2 = helper.createParticipant (rhyperior);

		// forceChance() and noCrits() configure the battle before start(). The test's outcome is
		// whatever the thenApply lambda returns once start's future completes.
		return helper.setupSingleBattleBuilder (player1, player2)
			.forceChance ()
			.noCrits ()
			.start ().thenApply (controller ->
			{
				// Turn 1
				// Expect the Morpeko to be in Full Belly Stage, so we should get Electric-type Aura Wheel;
				// and then the Hunger Switch should kick in and change it to Hangry Mode after that.
				controller.takeFullTurn (() ->
				{
					// Both sides queue their moves inside the callback, and takeFullTurn resolves
					// the whole turn, so the checks below see the state at the end of the turn.
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				// lastAttack is the Aura Wheel used during this turn, so its type reflects the
				// form at the time of use. The switch to hangry is expected only afterwards, as
				// the next check shows.
				if (!player1.asWrapper ().lastAttack.getType ().is (Type.ELECTRIC))
					return TestResult.failure ("The Morpeko's Aura Wheel should be Electric-type.");
				if (!player1.asWrapper ().getForm ().isForm ("hangry"))
					return TestResult.failure ("The Morpeko should have switched to its Hangry Mode form.");

				// Turn 2
				// Expect the Morpeko to be in Hangry Mode, so that we get Dark-type Aura Wheel;
				// and then the Hunger Switch should kick in and change it back to Full Belly Stage after that.
				controller.takeFullTurn (() ->
				{
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				// After turn 2, lastAttack is the second Aura Wheel, used while hangry, so Dark is
				// expected. The form check then expects Morpeko to be back in "fullbelly".
				if (!player1.asWrapper ().lastAttack.getType ().is (Type.DARK))
					return TestResult.failure ("The Morpeko's Aura Wheel should be Dark-type.");
				if (!player1.asWrapper ().getForm ().isForm ("fullbelly"))
					return TestResult.failure ("The Morpeko should have switched ot its Full Belly Mode form.");

				// Reached only when all four checks above pass.
				return TestResult.success ();
			});
	}

	/**
	 * Morpeko uses Entrainment on Houndour. The test passes as long as Houndour's battle ability
	 * is anything other than Hunger Switch after one turn.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHungerSwitchWithEntrainment (BattleTestHelper helper)
	{
		Pokemon morpeko = helper.createDefaultPokemon (PixelmonSpecies.MORPEKO)
			.ability (AbilityRegistry.HUNGER_SWITCH)
			.moves (AttackRegistry.ENTRAINMENT)
			.build ();

		Pokemon houndour = helper.createDefaultPokemon (PixelmonSpecies.HOUNDOUR)
			.moves (AttackRegistry.SLEEP_TALK)
			.build ();

		TestParticipant player1 = helper.createParticipant (morpeko);
		TestParticipant player2 = helper.createParticipant (houndour);

		return helper.setupSingleBattleBuilder (player1, player2)
			.forceChance ()
			.noCrits ()
			.start ().thenApply (controller ->
			{
				controller.takeFullTurn (() ->
				{
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				if (player2.asWrapper ().getBattleAbility ().isAbility (AbilityRegistry.HUNGER_SWITCH))
					return TestResult.failure ("The Houndour's ability should not be Hunger Switch.");

				return TestResult.success ();
			});
	}

	/**
	 * Morpeko uses Role Play against Houndour. The test expects Morpeko's battle ability still to
	 * be Hunger Switch afterwards, meaning Hunger Switch is not replaced.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHungerSwitchWithRolePlay (BattleTestHelper helper)
	{
		Pokemon morpeko = helper.createDefaultPokemon (PixelmonSpecies.MORPEKO)
			.ability (AbilityRegistry.HUNGER_SWITCH)
			.moves (AttackRegistry.ROLE_PLAY)
			.build ();

		Pokemon houndour = helper.createDefaultPokemon (PixelmonSpecies.HOUNDOUR)
			.moves (AttackRegistry.SLEEP_TALK)
			.build ();

		TestParticipant player1 = helper.createParticipant (morpeko);
		TestParticipant player2 = helper.createParticipant (houndour);

		return helper.setupSingleBattleBuilder (player1, player2)
			.forceChance ()
			.noCrits ()
			.start ().thenApply (controller ->
			{
				controller.takeFullTurn (() ->
				{
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				if (!player1.asWrapper ().getBattleAbility ().isAbility (AbilityRegistry.HUNGER_SWITCH))
					return TestResult.failure ("The Morpeko's ability should still be Hunger Switch.");

				return TestResult.success ();
			});
	}

	/**
	 * Both sides only use Sleep Talk, so the only way Porygon2 could gain Hunger Switch is through
	 * Trace. The check runs after one full turn.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHungerSwitchVsTrace (BattleTestHelper helper)
	{
		Pokemon morpeko = helper.createDefaultPokemon (PixelmonSpecies.MORPEKO)
			.ability (AbilityRegistry.HUNGER_SWITCH)
			.moves (AttackRegistry.SLEEP_TALK)
			.build ();

		Pokemon porygon2 = helper.createDefaultPokemon (PixelmonSpecies.PORYGON2)
			.ability (AbilityRegistry.TRACE)
			.moves (AttackRegistry.SLEEP_TALK)
			.build ();

		TestParticipant player1 = helper.createParticipant (morpeko);
		TestParticipant player2 = helper.createParticipant (porygon2);

		return helper.setupSingleBattleBuilder (player1, player2)
			.forceChance ()
			.noCrits ()
			.start ().thenApply (controller ->
			{
				controller.takeFullTurn (() ->
				{
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				if (player2.asWrapper ().getBattleAbility ().isAbility (AbilityRegistry.HUNGER_SWITCH))
					return TestResult.failure ("The Porygon2 should not have copied Hunger Switch.");

				return TestResult.success ();
			});
	}

	/**
	 * Morpeko's Bite is a contact move, which gives Wandering Spirit its chance to swap abilities.
	 * The test checks both sides and expects neither Pokémon to hold the other's ability after the
	 * turn.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHungerSwitchVsWanderingSpirit (BattleTestHelper helper)
	{
		Pokemon morpeko = helper.createDefaultPokemon (PixelmonSpecies.MORPEKO)
			.ability (AbilityRegistry.HUNGER_SWITCH)
			.moves (AttackRegistry.BITE)
			.build ();

		Pokemon runerigus = helper.createDefaultPokemon (PixelmonSpecies.RUNERIGUS)
			.ability (AbilityRegistry.WANDERING_SPIRIT)
			.moves (AttackRegistry.SLEEP_TALK)
			.build ();

		TestParticipant player1 = helper.createParticipant (morpeko);
		TestParticipant player2 = helper.createParticipant (runerigus);

		return helper.setupSingleBattleBuilder (player1, player2)
			.forceChance ()
			.noCrits ()
			.start ().thenApply (controller ->
			{
				controller.takeFullTurn (() ->
				{
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				if (player1.asWrapper ().getBattleAbility ().isAbility (AbilityRegistry.WANDERING_SPIRIT))
					return TestResult.failure ("The Morpeko should not have received Wandering Spirit.");
				if (player2.asWrapper ().getBattleAbility ().isAbility (AbilityRegistry.HUNGER_SWITCH))
					return TestResult.failure ("The Runerigus should not have received Hunger Switch.");

				return TestResult.success ();
			});
	}

	/**
	 * Double battle in which Lokix's Axe Kick is aimed at Morpeko so that Morpeko faints next to
	 * Grimer. Grimer's ability must not become Hunger Switch.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHungerSwitchWithPowerOfAlchemy (BattleTestHelper helper)
	{
		Pokemon morpeko = helper.createDefaultPokemon (PixelmonSpecies.MORPEKO)
			.ability (AbilityRegistry.HUNGER_SWITCH)
			.moves (AttackRegistry.SLEEP_TALK)
			.build ();

		// The Grimer stands beside the Morpeko in this double battle, so that its Power of Alchemy
		// would take the ability of the Morpeko when the Morpeko faints.
		Pokemon grimer = helper.createDefaultPokemon (PixelmonSpecies.GRIMER)
			.ability (AbilityRegistry.POWER_OF_ALCHEMY)
			.form ("alolan")
			.moves (AttackRegistry.SLEEP_TALK)
			.build ();

		Pokemon lokix = helper.createDefaultPokemon (PixelmonSpecies.LOKIX)
			.moves (AttackRegistry.AXE_KICK)
			.build ();

		// Player 1 fields both Morpeko and Grimer, so asWrapper is given the Pokémon to read in
		// the checks below.
		TestParticipant player1 = helper.createParticipant (morpeko, grimer);
		TestParticipant player2 = helper.createParticipant (lokix);

		return helper.setupDoubleBattleBuilder (player1, player2)
			.forceChance ()
			.noCrits ()
			.start ().thenApply (controller ->
			{
				controller.takeFullTurn (() ->
				{
					player1.attackAutoTarget (morpeko, 1);
					player1.attackAutoTarget (grimer, 1);
					// attackTarget names Morpeko as the target rather than leaving it to
					// auto-targeting, so the faint that Power of Alchemy reacts to happens beside
					// Grimer.
					player2.attackTarget (lokix, 1, morpeko);
				});

				// The faint is checked first. Otherwise the ability check below could pass simply
				// because Morpeko survived and Power of Alchemy never had a trigger.
				if (!player1.asWrapper (morpeko).isFainted ())
					return TestResult.failure ("The Morpeko should have fainted beside the Grimer.");
				if (player1.asWrapper (grimer).getBattleAbility ().isAbility (AbilityRegistry.HUNGER_SWITCH))
					return TestResult.failure ("The Grimer's ability should not have changed.");

				return TestResult.success ();
			});
	}

	/**
	 * Naganadel uses Gastro Acid on Morpeko. The test expects Hunger Switch to stop acting, so
	 * Morpeko stays "fullbelly" and both Aura Wheels are Electric.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHungerSwitchVsGastroAcid (BattleTestHelper helper)
	{
		Pokemon morpeko = helper.createDefaultPokemon (PixelmonSpecies.MORPEKO)
			.ability (AbilityRegistry.HUNGER_SWITCH)
			.form ("fullbelly")
			.moves (AttackRegistry.AURA_WHEEL)
			.build ();

		Pokemon naganadel = helper.createDefaultPokemon (PixelmonSpecies.NAGANADEL)
			.moves (AttackRegistry.GASTRO_ACID)
			.build ();

		TestParticipant player1 = helper.createParticipant (morpeko);
		TestParticipant player2 = helper.createParticipant (naganadel);

		return helper.setupSingleBattleBuilder (player1, player2)
			.forceChance ()
			.noCrits ()
			.start ().thenApply (controller ->
			{
				// Turn 1
				// The Morpeko is in Full Belly Stage, so we should get Electric-type Aura Wheel.
				controller.takeFullTurn (() ->
				{
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				// After turn 1 Morpeko is expected still to be "fullbelly". Without Gastro Acid,
				// this same turn would end with a switch to "hangry", as testHungerSwitch expects.
				if (!player1.asWrapper ().getForm ().isForm ("fullbelly"))
					return TestResult.failure ("After Turn 1, the Morpeko should still be in Full Belly Mode form.");
				if (!player1.asWrapper ().lastAttack.getType ().is (Type.ELECTRIC))
					return TestResult.failure ("The Morpeko's Turn 1 Aura Wheel should have been Electric-type.");

				// Turn 2
				// The Morpeko is still in Full Belly Stage, so we should get Electric-type again.
				controller.takeFullTurn (() ->
				{
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				// Turn 2 repeats the checks, so the test also fails if the suppression lasts only
				// one turn.
				if (!player1.asWrapper ().getForm ().isForm ("fullbelly"))
					return TestResult.failure ("After Turn 2, the Morpeko should still be in Full Belly Mode form.");
				if (!player1.asWrapper ().lastAttack.getType ().is (Type.ELECTRIC))
					return TestResult.failure ("The Morpeko's Turn 2 Aura Wheel should have been Electric-type.");

				return TestResult.success ();
			});
	}

	/**
	 * Ditto with Imposter becomes a copy of Morpeko. The real Morpeko is expected to switch to
	 * "hangry" as usual, while the copy uses an Electric Aura Wheel and stays "fullbelly".
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHungerSwitchVsImposter (BattleTestHelper helper)
	{
		Pokemon morpeko = helper.createDefaultPokemon (PixelmonSpecies.MORPEKO)
			.ability (AbilityRegistry.HUNGER_SWITCH)
			.form ("fullbelly")
			.moves (AttackRegistry.AURA_WHEEL)
			.heldItem ((HeldItem) ItemRegistration.FOCUS_SASH.value ())
			.build ();

		// Ditto only needs to copy Morpeko through Imposter. Every check below reads Ditto's form
		// or its last attack, never the result of its Transform move.
		Pokemon ditto = helper.createDefaultPokemon (PixelmonSpecies.DITTO)
			.ability (AbilityRegistry.IMPOSTER)
			.moves (AttackRegistry.TRANSFORM)
			.heldItem ((HeldItem) ItemRegistration.FOCUS_SASH.value ())
			.build ();

		TestParticipant player1 = helper.createParticipant (morpeko);
		TestParticipant player2 = helper.createParticipant (ditto);

		return helper.setupSingleBattleBuilder (player1, player2)
			.forceChance ()
			.noCrits ()
			.start ().thenApply (controller ->
			{
				// Turn 1
				// The Morpeko is in Full Belly Stage, so we should get Electric-type Aura Wheel;
				// and then the Hunger Switch should kick in and change it to Hangry Mode after that.
				// Since Ditto has Imposter, the Ditto-Morpeko should also use Electric Aura Wheel
				// (though it will not change Ditto-Morpeko's form).
				controller.takeFullTurn (() ->
				{
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				if (!player1.asWrapper ().getForm ().isForm ("hangry"))
					return TestResult.failure ("After Turn 1, the Morpeko should have switched to its Hangry Mode form.");
				if (!player1.asWrapper ().lastAttack.getType ().is (Type.ELECTRIC))
					return TestResult.failure ("The Morpeko's Turn 1 Aura Wheel should have been Electric-type.");
				// The copy's form is read from player2's wrapper. It is expected to stay
				// "fullbelly" even though it used Aura Wheel during the same turn in which the
				// real Morpeko switched.
				if (!player2.asWrapper ().getForm ().isForm ("fullbelly"))
					return TestResult.failure ("After Turn 1, the Ditto-Morpeko should still be in Full Belly Mode form.");
				if (!player2.asWrapper ().lastAttack.getType ().is (Type.ELECTRIC))
					return TestResult.failure ("The Ditto-Morpeko's Turn 1 Aura Wheel should have been Electric-type.");
				// Besides the type, the copied Aura Wheel must have actually succeeded, as read
				// from moveResults. The failure message includes the actual AttackResult.
				if (player2.asWrapper ().lastAttack.moveResults.getAttackResult () != AttackResult.succeeded)
					return TestResult.failure ("The Ditto-Morpeko's Aura Wheel did not execute successfully (result="+player2.asWrapper ().lastAttack.moveResults.getAttackResult ()+")");

				return TestResult.success ();
			});
	}

	/**
	 * Morpeko terastallizes before using Aura Wheel. The test expects its form still to be
	 * "fullbelly" at the end of that turn.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testHungerSwitchWithTerastallization (BattleTestHelper helper)
	{
		Pokemon morpeko = helper.createDefaultPokemon (PixelmonSpecies.MORPEKO)
			.ability (AbilityRegistry.HUNGER_SWITCH)
			.form ("fullbelly")
			.moves (AttackRegistry.AURA_WHEEL)
			.build ();

		Pokemon stonjourner = helper.createDefaultPokemon (PixelmonSpecies.STONJOURNER)
			.moves (AttackRegistry.SLEEP_TALK)
			.build ();

		TestParticipant player1 = helper.createParticipant (morpeko);
		TestParticipant player2 = helper.createParticipant (stonjourner);

		return helper.setupSingleBattleBuilder (player1, player2)
			.forceChance ()
			.noCrits ()
			.start ().thenApply (controller ->
			{
				// Turn 1
				// Once terastallized, the Morpeko's form should not be changed by Hunger Switch.
				controller.takeFullTurn (() ->
				{
					// terastallize() is called in the same turn callback before the attack is
					// queued, so it happens in the turn whose end would otherwise switch Morpeko
					// to "hangry".
					player1.terastallize ();
					player1.attackAutoTarget ();
					player2.attackAutoTarget ();
				});

				if (!player1.asWrapper ().getForm ().isForm ("fullbelly"))
					return TestResult.failure ("The Morpeko's form should not have changed.");
				return TestResult.success ();
			});
	}
}
