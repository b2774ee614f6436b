/*
 * Battle tests for the Clear Amulet held item, all built the same way. A static method makes
 * Pokémon through the helper's builder, wraps them in TestParticipant objects and starts a single
 * battle. Once the start future completes, it plays one or two full turns inside thenApply and
 * then reads stat stages, statuses, HP, on-field flags or battle-log text. Each test returns
 * TestResult.failure on the first check that does not match and TestResult.success otherwise,
 * inside the CompletableFuture the harness collects. Tests share no state, since every one creates
 * its own Pokémon and participants.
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
import com.pixelmonmod.pixelmon.battles.status.Octolock;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;

@BattleTestClass
public class ClearAmuletTests {


	/**
	 * Checks that a foe's stat-lowering move is blocked. Murkrow's only move is Scary Face, and
	 * after one turn the holder's Speed stage must still read 0. Honchkrow is also given a single
	 * move, so attackAuto has exactly one choice on each side.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletPreventsStatReductionFromMoves(BattleTestHelper helper){
		// Each builder chain ends with build(), and the resulting Pokémon is then handed to
		// createParticipant.
		Pokemon honchkrow = helper.createDefaultPokemon(PixelmonSpecies.HONCHKROW)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon murkrow = helper.createDefaultPokemon(PixelmonSpecies.MURKROW)
				.ability(AbilityRegistry.INSOMNIA)
				.moves(AttackRegistry.SCARY_FACE)
				.build();

		// In every test of this class the item holder sits in player1's team, and the checks read
		// it through player1's wrapper.
		TestParticipant player1 = helper.createParticipant(1, honchkrow);
		TestParticipant player2 = helper.createParticipant(1, murkrow);

		// Every test here chains forceChance() and noCrits() onto the builder before start(), so
		// all of them run under the same battle settings.
		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Scary Face should activate and be prevented by Clear Amulet.
					controller.takeFullTurn(() -> {
						// The turn is played from the choices queued in this lambda, and the
						// checks below run only after takeFullTurn returns.
						player1.attackAuto();
						player2.attackAuto();
					});
					// A stage of 0 means Speed is unchanged. A drop from Scary Face would have
					// made it negative.
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
						return TestResult.failure("The Honchkrow's Clear Amulet should have prevented "
								+ "its Speed stat from being lowered.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Shows that the item does not stop a stage reset. The holder raises its own Special Attack
	 * with Nasty Plot, and the foe's Haze must bring it back to 0. This only passes if Nasty Plot
	 * resolves before Haze in the same turn. Elsewhere in this class Nasty Plot is expected to
	 * leave a stage of +2, which is what would remain if Haze went first.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletDoesNotPreventHaze(BattleTestHelper helper){
		Pokemon murkrow = helper.createDefaultPokemon(PixelmonSpecies.MURKROW)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.NASTY_PLOT)
				.build();
		Pokemon honchkrow = helper.createDefaultPokemon(PixelmonSpecies.HONCHKROW)
				.moves(AttackRegistry.HAZE)
				.build();

		TestParticipant player1 = helper.createParticipant(1, murkrow);
		TestParticipant player2 = helper.createParticipant(1, honchkrow);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Nasty Plot should activate and not be prevented by Clear Amulet.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// The expected 0 is Nasty Plot's +2 wiped by Haze. A leftover +2 means the
					// reset did not reach the holder.
					int murkrowSpatkStage = player1.asWrapper().getBattleStats().getStage(
							BattleStatsType.SPECIAL_ATTACK);
					if (murkrowSpatkStage != 0) {
						return TestResult.failure("The Murkrow's Clear Amulet should not have prevented Haze "
								+ "from resetting its Special Attack stat.");
					}
					return TestResult.success();
				});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletDoesNotPreventClearSmog(BattleTestHelper helper){
		// Same shape as the Haze test, except that Brute Bonnet's Clear Smog is the move that has
		// to wipe the holder's +2 Special Attack back to 0 within the same turn.
		Pokemon murkrow = helper.createDefaultPokemon(PixelmonSpecies.MURKROW)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.NASTY_PLOT)
				.build();
		Pokemon bruteBonnet = helper.createDefaultPokemon(PixelmonSpecies.BRUTEBONNET)
				.moves(AttackRegistry.CLEAR_SMOG)
				.build();

		TestParticipant player1 = helper.createParticipant(1, murkrow);
		TestParticipant player2 = helper.createParticipant(1, bruteBonnet);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Nasty Plot should activate and not be prevented by Clear Amulet.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// 0 is the only passing value. If the reset had not applied, the stage would
					// still show Nasty Plot's +2.
					int murkrowSpatkStage = player1.asWrapper().getBattleStats().getStage(
							BattleStatsType.SPECIAL_ATTACK);
					if (murkrowSpatkStage != 0) {
						return TestResult.failure("The Murkrow's Clear Amulet should not have prevented Clear Smog "
								+ "from resetting its Special Attack stat.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that a stat drop coming from an ability rather than a move is blocked. Staravia's
	 * Intimidate targets the holder's Attack, and the stage must read 0. Both sides know only
	 * Sleep Talk, so the ability is the only stage change the test sets up.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletPreventsStatReductionFromAbilities(BattleTestHelper helper){
		Pokemon honchkrow = helper.createDefaultPokemon(PixelmonSpecies.HONCHKROW)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon staravia = helper.createDefaultPokemon(PixelmonSpecies.STARAVIA)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(1, honchkrow);
		TestParticipant player2 = helper.createParticipant(1, staravia);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Intimidate should activate and be prevented by Clear Amulet.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// Attack is read after a full turn rather than right after start(). The check
					// therefore passes whenever Intimidate triggered, as long as the drop was
					// blocked.
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("The Honchkrow's Clear Amulet should have prevented its "
								+ "Attack stat from being lowered by Intimidate.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that the item blocks only drops caused by others. Close Combat lowers the holder's
	 * own Defense and Special Defense, and those drops must go through. Perrserker's Screech on
	 * Defense must be blocked. These participants are made with the createParticipant form that
	 * takes no leading number.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletDoesNotPreventSelfStatReduction(BattleTestHelper helper){
		Pokemon staraptor = helper.createDefaultPokemon(PixelmonSpecies.STARAPTOR)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.CLOSE_COMBAT)
				.build();
		Pokemon perrserker = helper.createDefaultPokemon(PixelmonSpecies.PERRSERKER)
				.moves(AttackRegistry.SCREECH)
				.build();

		TestParticipant player1 = helper.createParticipant(staraptor);
		TestParticipant player2 = helper.createParticipant(perrserker);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Close Combat should lower the Staraptor's Defense stat, which is allowed.
					// Screech should also activate and be prevented by Clear Amulet.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// Worked numbers: Close Combat alone leaves Defense at -1. If Screech also
					// landed, its two-stage drop would give -1 + -2 = -3. So -1 is the only stage
					// showing that both rules held at once.
					int defenseStatStage = player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE);
					if (defenseStatStage != -1) {
						return TestResult.failure("The Staraptor has a Defense of " + defenseStatStage + ". The "
								+ "Staraptor's Clear Amulet should not have prevented its Defense stat from being "
								+ "lowered by the Staraptor using Close Combat and should have prevented "
								+ "the Perrserker's Screech from lowering it two stages.");
					}
					// Only Close Combat touches Special Defense in this turn, so -1 here proves
					// the self-inflicted drop was not blocked.
					int specialDefenseStatStage = player1.asWrapper().getBattleStats().getStage(
							BattleStatsType.SPECIAL_DEFENSE);
					if (specialDefenseStatStage != -1) {
						return TestResult.failure("The Staraptor has a Special Defense of " + specialDefenseStatStage
								+ ". The Staraptor's Clear Amulet should not have prevented its "
								+ "Special Defense stat from being lowered by the Staraptor using Close Combat.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that Topsy-Turvy's inversion is not blocked even though it turns a boost into a drop.
	 * Nasty Plot puts the holder at +2 Special Attack, and Inkay's Topsy-Turvy must flip it to -2.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletDoesNotPreventTopsyTurvy(BattleTestHelper helper){
		Pokemon honchkrow = helper.createDefaultPokemon(PixelmonSpecies.HONCHKROW)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.NASTY_PLOT)
				.build();
		Pokemon inkay = helper.createDefaultPokemon(PixelmonSpecies.INKAY)
				.moves(AttackRegistry.TOPSY_TURVY)
				.build();

		TestParticipant player1 = helper.createParticipant(1, honchkrow);
		TestParticipant player2 = helper.createParticipant(1, inkay);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Nasty Plot should activate and be reversed by Topsy-Turvy.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// The expected -2 is Nasty Plot's +2 with its sign inverted. If the inversion
					// were refused, the stage would stay at +2. If Topsy-Turvy ran before Nasty
					// Plot, it would invert 0 and the boost would then leave +2, so the test also
					// relies on that turn order.
					int honchkrowSpatkStage = player1.asWrapper().getBattleStats().getStage(
							BattleStatsType.SPECIAL_ATTACK);
					if (honchkrowSpatkStage != -2) {
						return TestResult.failure("The Honchkrow's Clear Amulet should not have prevented its "
								+ "Special Attack from being reversed by Topsy-Turvy.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that Power Swap can hand the holder a lower stage. Honchkrow boosts Special Attack to
	 * +2 with Nasty Plot, and Farigiraf's Power Swap exchanges stages, so the holder should end on
	 * Farigiraf's untouched 0.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletDoesNotPreventPowerSwap(BattleTestHelper helper){
		Pokemon honchkrow = helper.createDefaultPokemon(PixelmonSpecies.HONCHKROW)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.NASTY_PLOT)
				.build();
		Pokemon farigiraf = helper.createDefaultPokemon(PixelmonSpecies.FARIGIRAF)
				.moves(AttackRegistry.POWER_SWAP)
				.build();

		TestParticipant player1 = helper.createParticipant(1, honchkrow);
		TestParticipant player2 = helper.createParticipant(1, farigiraf);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Nasty Plot should activate and be swapped away by Power Swap.
					int honchkrowAtk = player1.asWrapper().getBattleStats().attackStat;
					int farigirafAtk = player2.asWrapper().getBattleStats().attackStat;

					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// 0 is the stage Farigiraf had before the swap. A remaining +2 would mean the
					// holder's side of the exchange did not happen.
					int honchkrowSpatkStage = player1.asWrapper().getBattleStats().getStage(
							BattleStatsType.SPECIAL_ATTACK);
					if (honchkrowSpatkStage != 0) {
						return TestResult.failure("The Honchkrow's Clear Amulet should not have prevented "
								+ "its Special Attack from being swapped with the Farigiraf's by Power Swap.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that stages passed in by Baton Pass, drops included, are accepted by a holder.
	 * Huntail sets up with Shell Smash and then Baton Passes to Gorebyss, which holds the item.
	 * Inkay only fills the other side with Sleep Talk.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletDoesNotPreventBatonPass(BattleTestHelper helper){
		Pokemon huntail = helper.createDefaultPokemon(PixelmonSpecies.HUNTAIL)
				.moves(AttackRegistry.SHELL_SMASH, AttackRegistry.BATON_PASS)
				.build();
		Pokemon gorebyss = helper.createDefaultPokemon(PixelmonSpecies.GOREBYSS)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon inkay = helper.createDefaultPokemon(PixelmonSpecies.INKAY)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		// Huntail comes first in the team and is the Pokémon the first turn's action is given to.
		// Gorebyss waits on the bench as the Baton Pass target.
		TestParticipant player1 = helper.createParticipant(1, huntail, gorebyss);
		TestParticipant player2 = helper.createParticipant(1, inkay);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Shell Smash should activate before Baton Passing to Gorebyss.
					controller.takeFullTurn(() -> {
						// The number picks from Huntail's moves in the order passed to moves(...).
						// Here 1 is Shell Smash, and 2 is Baton Pass on the next turn.
						player1.attackAutoTarget(huntail, 1);
						player2.attackAuto();
					});
					// Baton Pass should activate and not be prevented by Clear Amulet.
					controller.takeFullTurn(() -> {
						// Baton Pass is chosen and the switch to Gorebyss is queued in the same
						// turn, so the incoming Pokémon is named explicitly.
						player1.attackAutoTarget(huntail, 2);
						player1.switchPokemon(huntail, gorebyss);
						player2.attackAuto();
					});
					// The expected stages are the Shell Smash result carried over: +2 to Attack,
					// Special Attack and Speed, and -1 to Defense and Special Defense.
					// asWrapper(gorebyss) reads the incoming Pokémon by name.
					if (player1.asWrapper(gorebyss).getBattleStats().getStage(BattleStatsType.ATTACK) != 2) {
						return TestResult.failure("The Gorebyss' Clear Amulet should not have prevented "
								+ "Baton Pass from increasing its Attack.");
					}
					if (player1.asWrapper(gorebyss).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 2) {
						return TestResult.failure("The Gorebyss' Clear Amulet should not have prevented "
								+ "Baton Pass from increasing its Special Attack.");
					}
					if (player1.asWrapper(gorebyss).getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
						return TestResult.failure("The Gorebyss' Clear Amulet should not have prevented "
								+ "Baton Pass from increasing its Speed.");
					}
					// The two -1 checks are the ones the item could affect, because they are
					// drops. They must survive the pass unchanged.
					if (player1.asWrapper(gorebyss).getBattleStats().getStage(BattleStatsType.DEFENSE) != -1) {
						return TestResult.failure("The Gorebyss' Clear Amulet should not have prevented "
								+ "Baton Pass from decreasing its Defense.");
					}
					if (player1.asWrapper(gorebyss).getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != -1) {
						return TestResult.failure("The Gorebyss' Clear Amulet should not have prevented "
								+ "Baton Pass from decreasing its Special Defense.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that Power Split works on a holder. Beheeyem's Power Split must average the two
	 * Pokémon's Special Attack values, while the +2 stage from Nasty Plot stays where it is.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletDoesNotPreventPowerSplit(BattleTestHelper helper){
		Pokemon honchkrow = helper.createDefaultPokemon(PixelmonSpecies.HONCHKROW)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.NASTY_PLOT)
				.build();
		Pokemon beheeyem = helper.createDefaultPokemon(PixelmonSpecies.BEHEEYEM)
				.moves(AttackRegistry.POWER_SPLIT)
				.build();

		TestParticipant player1 = helper.createParticipant(1, honchkrow);
		TestParticipant player2 = helper.createParticipant(1, beheeyem);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Nasty Plot should activate and not be reversed by Power Split.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// Power Split is expected to leave stages alone, so the +2 must remain.
					int honchkrowSpatkStage = player1.asWrapper().getBattleStats().getStage(
							BattleStatsType.SPECIAL_ATTACK);
					if (honchkrowSpatkStage != 2) {
						return TestResult.failure("The Honchkrow's Clear Amulet should not have prevented its "
								+ "Special Attack from being averaged with the Beheeyem's by Power Split.");
					}
					// This compares the specialAttackStat fields rather than stages. After the
					// split both sides should hold one shared value, so any difference means the
					// average did not reach the holder.
					int honchkrowSpatk = player1.asWrapper().getBattleStats().specialAttackStat;
					int beheeyemSpatk = player2.asWrapper().getBattleStats().specialAttackStat;
					if (honchkrowSpatk != beheeyemSpatk) {
						return TestResult.failure("The Power Split did not set the Honchkrow's and the Beheeyem's "
								+ "initial Special Attack stats to the same value.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that Spectral Thief can take boosts from a holder. Miraidon raises Speed with
	 * Agility, and Marshadow's Spectral Thief must move that boost over to itself.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletDoesNotPreventSpectralThief(BattleTestHelper helper){
		Pokemon miraidon = helper.createDefaultPokemon(PixelmonSpecies.MIRAIDON)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.AGILITY)
				.build();
		Pokemon marshadow = helper.createDefaultPokemon(PixelmonSpecies.MARSHADOW)
				.moves(AttackRegistry.SPECTRAL_THIEF)
				.build();

		TestParticipant player1 = helper.createParticipant(1, miraidon);
		TestParticipant player2 = helper.createParticipant(1, marshadow);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Agility should activate and be stolen by Spectral Thief.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// Worked stages: Agility gives Miraidon +2 Speed. After the theft Miraidon
					// should read 0 and Marshadow +2, and both sides are checked to prove the
					// boost moved rather than vanished.
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 0) {
						return TestResult.failure("The Miraidon's Clear Amulet should not have prevented "
								+ "its Speed from being reset by the Marshadow's Spectral Thief.");
					}
					if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED) != 2) {
						return TestResult.failure("The Marshadow's Spectral Thief should have stolen "
								+ "the boosts to Speed from the Miraidon.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks, over two turns, that Octolock can still be applied to a holder while its Defense and
	 * Special Defense drops are blocked. Grapploct uses Octolock on the first turn and Sleep Talk
	 * on the second. The second turn therefore tests drops from the lingering status rather than
	 * from a fresh use of the move.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletPreventsOctolockStatDrop(BattleTestHelper helper){
		Pokemon honchkrow = helper.createDefaultPokemon(PixelmonSpecies.HONCHKROW)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon grapploct = helper.createDefaultPokemon(PixelmonSpecies.GRAPPLOCT)
				.moves(AttackRegistry.OCTOLOCK, AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(1, honchkrow);
		TestParticipant player2 = helper.createParticipant(1, grapploct);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Octolock should be applied, but its stat drops should be prevented by Clear Amulet.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						// Move number 1 is Octolock, the first move given to Grapploct.
						player2.attackAutoTarget(grapploct, 1);
					});
					// Octolock is looked up under StatusType.MeanLook and must be an Octolock
					// instance. A missing status or any other status in that slot fails the check.
					if (!(player1.asWrapper().getStatus(StatusType.MeanLook) instanceof Octolock)) {
						return TestResult.failure("The Honchkrow should have the Octolock status.");
					}
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
						return TestResult.failure("The Honchkrow's Clear Amulet should have prevented its Defense "
								+ "from being lowered by Octolock.");
					}
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 0) {
						return TestResult.failure("The Honchkrow's Clear Amulet should have prevented its "
								+ "Special Defense from being lowered by Octolock.");
					}

					// Run another turn with Octolock still active.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						// Move 2 is Sleep Talk, so Octolock is not used again and the status has
						// to carry over from the first turn.
						player2.attackAutoTarget(grapploct, 2);
					});
					// The status check is repeated so that the zero stages below are known to come
					// from an active Octolock and not from the status having ended.
					if (!(player1.asWrapper().getStatus(StatusType.MeanLook) instanceof Octolock)) {
						return TestResult.failure("The Honchkrow should have the Octolock status.");
					}
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.DEFENSE) != 0) {
						return TestResult.failure("The Honchkrow's Clear Amulet should have prevented its Defense "
								+ "from being lowered by Octolock.");
					}
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE) != 0) {
						return TestResult.failure("The Honchkrow's Clear Amulet should have prevented its "
								+ "Special Defense from being lowered by Octolock.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that Strength Sap's Attack drop is blocked while its healing still happens. Sinistcha
	 * starts at 95% health and must be back at full after the turn, with the holder's Attack stage
	 * still at 0.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletPreventsStrengthSap(BattleTestHelper helper){
		Pokemon honchkrow = helper.createDefaultPokemon(PixelmonSpecies.HONCHKROW)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon sinistcha = helper.createDefaultPokemon(PixelmonSpecies.SINISTCHA)
				.healthPercent(95)
				.moves(AttackRegistry.STRENGTH_SAP)
				.build();

		TestParticipant player1 = helper.createParticipant(1, honchkrow);
		TestParticipant player2 = helper.createParticipant(1, sinistcha);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// This check runs before any turn so that the final full-health check means
					// something. If healthPercent(95) had not left Sinistcha below max, reaching
					// max later would prove nothing about healing.
					if (player2.asWrapper().getHealth() == player2.asWrapper().getMaxHealth()) {
						return TestResult.failure("The Sinistcha should not be at full health yet.");
					}

					// Strength Sap should activate and be prevented by Clear Amulet.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("The Honchkrow's Clear Amulet should have prevented "
								+ "its Attack stat from being lowered by Strength Sap.");
					}
					// Full health after the turn shows that Strength Sap restored HP even though
					// its Attack drop was blocked.
					if (player2.asWrapper().getHealth() != player2.asWrapper().getMaxHealth()) {
						return TestResult.failure("The Sinistcha should have recovered HP.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks the ordering with Guard Dog. Okidogi has Guard Dog and holds the item, and Staravia's
	 * Intimidate must end as a +1 Attack boost. That result shows Guard Dog handled Intimidate
	 * before the item could cancel it.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletActivatesAfterGuardDog(BattleTestHelper helper){
		Pokemon okidogi = helper.createDefaultPokemon(PixelmonSpecies.OKIDOGI)
				.ability(AbilityRegistry.GUARD_DOG)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon staravia = helper.createDefaultPokemon(PixelmonSpecies.STARAVIA)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(1, okidogi);
		TestParticipant player2 = helper.createParticipant(1, staravia);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Guard Dog should activate before Clear Amulet prevents Intimidate from working on it.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// The expected +1 is Intimidate turned into a one-stage raise. 0 would mean
					// the item blocked the whole effect first, and -1 would mean neither acted.
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
						return TestResult.failure("The Okidogi's Guard Dog should have activated before its "
								+ "Clear Amulet could prevent Intimidate from working on it.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that the item acts before Rattled. Intimidate must be blocked outright, so
	 * Dudunsparce's Attack stays at 0 and its Speed stage does not move.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletActivatesBeforeRattled(BattleTestHelper helper){
		Pokemon dudunsparce = helper.createDefaultPokemon(PixelmonSpecies.DUDUNSPARCE)
				.ability(AbilityRegistry.RATTLED)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon staravia = helper.createDefaultPokemon(PixelmonSpecies.STARAVIA)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(1, dudunsparce);
		TestParticipant player2 = helper.createParticipant(1, staravia);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Clear Amulet should activate before Rattled and prevent Intimidate from working on it.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("The Dudunsparce's Clear Amulet should have prevented Intimidate "
								+ "from working on it.");
					}
					// A nonzero Speed stage here would show that Rattled reacted to Intimidate
					// even though the drop itself was blocked. The stage is printed in the failure
					// message to show how far it moved.
					int dudunsparceSpeedStage = player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPEED);
					if (dudunsparceSpeedStage != 0) {
						return TestResult.failure("The Dudunsparce has a Speed stage of " + dudunsparceSpeedStage + ". "
								+ "The Dudunsparce's Rattled should not have activated before Clear Amulet could "
								+ "prevent Intimidate from working on it.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that Contrary acts before the item. Intimidate's drop is turned into a raise, so
	 * Lurantis must end on +1 Attack.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletActivatesAfterContrary(BattleTestHelper helper){
		Pokemon lurantis = helper.createDefaultPokemon(PixelmonSpecies.LURANTIS)
				.ability(AbilityRegistry.CONTRARY)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon staraptor = helper.createDefaultPokemon(PixelmonSpecies.STARAPTOR)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(1, lurantis);
		TestParticipant player2 = helper.createParticipant(1, staraptor);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Contrary should activate before Clear Amulet and reverse the stat drop from Intimidate.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					// +1 is Intimidate's one-stage drop reversed. 0 would mean the item cancelled
					// it before Contrary could act.
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 1) {
						return TestResult.failure("The Lurantis' Contrary should have activated and reversed the "
								+ "Attack stat drop from Intimidate before its Clear Amulet could activate.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that White Smoke takes priority over the item. Torkoal's Attack must stay at 0, and
	 * the battle log must hold White Smoke's message but not Clear Amulet's. The messages are what
	 * show which of the two did the blocking.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletActivatesAfterWhiteSmoke(BattleTestHelper helper){
		Pokemon torkoal = helper.createDefaultPokemon(PixelmonSpecies.TORKOAL)
				.ability(AbilityRegistry.WHITE_SMOKE)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon staraptor = helper.createDefaultPokemon(PixelmonSpecies.STARAPTOR)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(1, torkoal);
		TestParticipant player2 = helper.createParticipant(1, staraptor);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// White Smoke should activate before Clear Amulet and prevent the stat drop from Intimidate.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("The Torkoal's White Smoke should have prevented the Attack "
								+ "stat drop from Intimidate.");
					}
					// The expected text is rendered from a translation key with the Pokémon's
					// nickname as its argument. getString() turns the Component into plain text
					// for the log search.
					if (!controller.battleLog().isMessagePresent(Component.translatable("pixelmon.abilities.whitesmoke",
							player1.asWrapper().getNickname()).getString())) {
						return TestResult.failure("White Smoke's activation message was not present.");
					}
					// The amulet's message must be absent. The Attack check passes whichever of
					// the two blocked Intimidate, so only the log tells them apart.
					if (controller.battleLog().isMessagePresent(Component.translatable("pixelmon.helditems.clearamulet",
							player1.asWrapper().getNickname()).getString())) {
						return TestResult.failure("Clear Amulet's activation message should not be present.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that the item acts before Mirror Armor. Intimidate and Parting Shot both aim drops at
	 * Corviknight, and the test expects no stage on either side to move. Grimmsnarl sits on
	 * Incineroar's bench as a switch target.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletActivatesBeforeMirrorArmor(BattleTestHelper helper){
		Pokemon corviknight = helper.createDefaultPokemon(PixelmonSpecies.CORVIKNIGHT)
				.ability(AbilityRegistry.MIRROR_ARMOR)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon incineroar = helper.createDefaultPokemon(PixelmonSpecies.INCINEROAR)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.PARTING_SHOT)
				.build();
		Pokemon grimmsnarl = helper.createDefaultPokemon(PixelmonSpecies.GRIMMSNARL)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(1, corviknight);
		TestParticipant player2 = helper.createParticipant(1, incineroar, grimmsnarl);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Clear Amulet should activate before Mirror Armor and prevent the Attack stat drop
					// from being reflected to the Incineroar.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
						// A switch to Grimmsnarl is queued alongside Parting Shot. The checks at
						// the end expect it not to have taken place.
						player2.switchPokemon(incineroar, grimmsnarl);
					});
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("The Corviknight's Clear Amulet should have activated before "
								+ "its Mirror Armor and prevented its Attack stat from dropping.");
					}
					// Reads the stage of player2's active Pokémon. A drop reflected by Mirror
					// Armor from either Intimidate or Parting Shot would make it negative.
					int corviknightAttackStat = player2.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK);
					if (corviknightAttackStat != 0) {
						return TestResult.failure("The stage of the Corviknight's Attack is: "
								+ corviknightAttackStat + ". The Corviknight's Clear Amulet "
								+ "should have activated before its Mirror Armor and thus should not have "
								+ "reflected the Attack stat drop from Intimidate nor the Attack stat drop from "
								+ "Parting Shot back to the Incineroar.");
					}
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
						return TestResult.failure("The Corviknight's Special Attack stat should not "
								+ "have dropped.");
					}
					// Parting Shot also lowers Special Attack, so 0 on Incineroar confirms that
					// move was not turned back on it either.
					if (player2.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
						return TestResult.failure("The Incineroar's Special Attack stat should not "
								+ "have dropped from its Parting Shot, because the Parting Shot should "
								+ "not have been reflected.");
					}
					// The on-field checks confirm that Incineroar is still out and Grimmsnarl is
					// not, so the switch queued in the turn did not take effect.
					if (!player2.asWrapper(incineroar).onBattlefield) {
						return TestResult.failure("The Incineroar should not have switched.");
					}
					if (player2.asWrapper(grimmsnarl).onBattlefield) {
						return TestResult.failure("The Grimmsnarl should not be on the battlefield.");
					}
					return TestResult.success();
				});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletActivatesBeforeCompetitive(BattleTestHelper helper){
		Pokemon wigglytuff = helper.createDefaultPokemon(PixelmonSpecies.WIGGLYTUFF)
				.ability(AbilityRegistry.COMPETITIVE)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon staraptor = helper.createDefaultPokemon(PixelmonSpecies.STARAPTOR)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(1, wigglytuff);
		TestParticipant player2 = helper.createParticipant(1, staraptor);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Clear Amulet should activate before Competitive and prevent the Attack stat drop.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("The Wigglytuff's Clear Amulet should have prevented its "
								+ "Attack stat from decreasing.");
					}
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 0) {
						return TestResult.failure("The Wigglytuff's Clear Amulet should have prevented its "
								+ "Attack stat from decreasing, meaning that its Competitive never "
								+ "activates and thus its Special Attack stat never increases.");
					}
					return TestResult.success();
				});
	}

	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletActivatesBeforeDefiant(BattleTestHelper helper){
		Pokemon primeape = helper.createDefaultPokemon(PixelmonSpecies.PRIMEAPE)
				.ability(AbilityRegistry.DEFIANT)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon staraptor = helper.createDefaultPokemon(PixelmonSpecies.STARAPTOR)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();

		TestParticipant player1 = helper.createParticipant(1, primeape);
		TestParticipant player2 = helper.createParticipant(1, staraptor);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Clear Amulet should activate before Defiant and prevent the Attack stat drop.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						player2.attackAuto();
					});
					if (player1.asWrapper().getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("The Primeape's Clear Amulet should have activated "
								+ "before its Defiant and prevented its Attack stat from decreasing "
								+ "and then increasing.");
					}
					return TestResult.success();
				});
	}

	/**
	 * Checks that the item, not Magic Bounce, handles Intimidate. Hatterene's Attack must stay at
	 * 0, and Incineroar must not show a bounced Intimidate. Incineroar's Parting Shot is still
	 * expected to bounce back and lower its own Attack and Special Attack.
	 */
	@BattleTest
	public static CompletableFuture<TestResult> testClearAmuletDoesNotActivateIfMagicBounceCan(BattleTestHelper helper){
		Pokemon hatterene = helper.createDefaultPokemon(PixelmonSpecies.HATTERENE)
				.ability(AbilityRegistry.MAGIC_BOUNCE)
				.heldItem(ItemRegistration.CLEAR_AMULET.value())
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon gholdengo = helper.createDefaultPokemon(PixelmonSpecies.GHOLDENGO)
				.moves(AttackRegistry.SLEEP_TALK)
				.build();
		Pokemon incineroar = helper.createDefaultPokemon(PixelmonSpecies.INCINEROAR)
				.ability(AbilityRegistry.INTIMIDATE)
				.moves(AttackRegistry.PARTING_SHOT)
				.build();

		TestParticipant player1 = helper.createParticipant(1, hatterene, gholdengo);
		TestParticipant player2 = helper.createParticipant(1, incineroar);

		return helper.setupSingleBattleBuilder(player1, player2)
				.forceChance()
				.noCrits()
				.start()
				.thenApply(controller -> {
					// Clear Amulet should stop Intimidate on the Hatterene without Magic Bounce reflecting it.
					// Parting Shot should bounce back to the Incineroar.
					controller.takeFullTurn(() -> {
						player1.attackAuto();
						// Hatterene's switch to Gholdengo is queued in the same turn, and the end
						// checks expect it to have happened.
						player1.switchPokemon(hatterene, gholdengo);
						player2.attackAuto();
					});
					if (player1.asWrapper(hatterene).getBattleStats().getStage(BattleStatsType.ATTACK) != 0) {
						return TestResult.failure("The Hatterene's Attack should not have changed."
								+ " The Hatterene's Clear Amulet should have activated before its Magic "
								+ "Bounce and should not have reflected the Incineroar's Intimidate.");
					}
					// Worked stages: a bounced Parting Shot alone gives Incineroar -1 Attack. If
					// Intimidate had also been bounced it would reach -2, so -1 separates the two
					// sources.
					if (player2.asWrapper(incineroar).getBattleStats().getStage(BattleStatsType.ATTACK) != -1) {
						return TestResult.failure("The Incineroar's Intimidate should not have been "
								+ "bounced, but the Incineroar's Parting Shot should have bounced back "
								+ "and lowered its Attack.");
					}
					// Here only Parting Shot lowers Special Attack, so -1 confirms the bounce
					// independently of Intimidate.
					if (player2.asWrapper(incineroar).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != -1) {
						return TestResult.failure("The Incineroar's Parting Shot should have bounced back.");
					}
					// The queued switch must have gone through, leaving Hatterene off the field
					// and Gholdengo on it.
					if (player1.asWrapper(hatterene).onBattlefield) {
						return TestResult.failure("The Hatterene should no longer be on the battlefield.");
					}
					if (!player1.asWrapper(gholdengo).onBattlefield) {
						return TestResult.failure("The Gholdengo should be on the battlefield.");
					}
					return TestResult.success();
				});
	}
}
