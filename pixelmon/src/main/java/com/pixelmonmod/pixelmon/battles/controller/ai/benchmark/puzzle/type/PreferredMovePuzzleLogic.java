/*
 * Checks that the Kingfisher battle AI rates one named move strictly above another in a fixed
 * scenario. The puzzle's two teams go to two throwaway NPCs and are placed in a frozen battle. The
 * lead Pokemon of the first team is then scored using each move against the lead of the second
 * team. The debug flag picks the debug Kingfisher AI both for scoring and for the first
 * participant, and is read through CODEC along with the two move names.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProvider;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.BattleAIPuzzle;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.PuzzleLogic;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.PuzzleType;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.ChoiceEvaluation;
import com.pixelmonmod.pixelmon.battles.controller.ai.type.kingfisher.KingfisherAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.type.kingfisher.KingfisherDebugContext;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.EntityParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class PreferredMovePuzzleLogic implements PuzzleLogic {

	/**
	 * Reads a map holding "preferred_move" and "disfavored_move" strings plus an optional "debug"
	 * boolean that is false when absent.
	 */
	public static final MapCodec<PreferredMovePuzzleLogic> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			Codec.STRING.fieldOf("preferred_move").forGetter(puzzle -> puzzle.preferredMove),
			Codec.STRING.fieldOf("disfavored_move").forGetter(puzzle -> puzzle.disfavoredMove),
			Codec.BOOL.optionalFieldOf("debug", false).forGetter(puzzle -> puzzle.debug)
	).apply(instance, PreferredMovePuzzleLogic::new));

	private String preferredMove;
	private String disfavoredMove;
	private boolean debug;

	protected PreferredMovePuzzleLogic(String preferredMove, String disfavoredMove, boolean debug) {
		this.preferredMove = preferredMove;
		this.disfavoredMove = disfavoredMove;
		this.debug = debug;
	}

	@Override
	public PuzzleType<?> type() {
		return PuzzleType.PREFERRED_MOVE_PUZZLE;
	}

	@Override
	public TestResult isValid(Level level, BattleAIPuzzle puzzle) {
		// Teams are generated fresh on each call, and if either comes back empty the check fails
		// before any battle is built.
		List<Pokemon> teamOne = puzzle.generateTeamOne();
		List<Pokemon> teamTwo = puzzle.generateTeamTwo();
		if (teamOne.isEmpty() || teamTwo.isEmpty()) {
			return TestResult.failure("One of the teams is empty");
		}
		BattleController battle = constructBattle(level, teamOne, teamTwo);
		// Only index 0 of each participant's Pokemon array is scored, so further team members are
		// added to the parties but never evaluated here.
		PixelmonWrapper myPokemon = battle.participants().getFirst().allPokemon[0];
		PixelmonWrapper opponentPokemon = battle.participants().get(1).allPokemon[0];
        // The cast assumes the entry under either key holds a KingfisherAI, and its settings seed
        // the one debug context that both evaluations share.
        KingfisherAI ai = (KingfisherAI) level.registryAccess().registryOrThrow(BattleAI.REGISTRY).get(this.debug ? BattleAI.DEBUG_KINGFISHER : BattleAI.KINGFISHER).ai();
		KingfisherDebugContext settings = new KingfisherDebugContext(battle, ai.settings());
		// Both evaluations use the same battle, context and trailing arguments, so the move in the
		// choice is the only thing that differs between them.
		ChoiceEvaluation firstEvaluation = ai.evaluateChoiceAgainstOpponentResponses(settings, battle, myPokemon, new MoveChoice(myPokemon, findAttack(myPokemon, this.preferredMove), List.of(opponentPokemon)), 0, 1);
		ChoiceEvaluation secondEvaluation = ai.evaluateChoiceAgainstOpponentResponses(settings, battle, myPokemon, new MoveChoice(myPokemon, findAttack(myPokemon, this.disfavoredMove), List.of(opponentPokemon)), 0, 1);
		// Success needs a strict win, so a tie where all four fields are equal counts as a
		// failure.
		if (firstEvaluation.isBetterThan(secondEvaluation)) {
			return TestResult.success();
		}
		return TestResult.failure("Preferred move resulted in worse board state (" + firstEvaluation + ") than disfavored move (" + secondEvaluation + ")");
	}

	/**
	 * Builds two NPCs with no interactions and an empty behaviour provider, fills their parties
	 * from the teams, wraps them as non-boss participants and creates a frozen battle, with the
	 * second side on the plain Kingfisher AI whatever the debug flag says.
	 */
	private BattleController constructBattle(Level level, List<Pokemon> teamOne, List<Pokemon> teamTwo) {
		// Build NPC One
		NPC npcOne = NPC.builder()
				.name(Component.literal("NPC One"))
				.noInteractions()
				.renderingHandler(RenderingHandler.player(true, TextureProvider.resource("none.png")))
				.properties(EntityProperties.defaultProperties())
				.aiProvider(BehaviourProvider.empty())
				.build(level);
		// Build NPC Two
		NPC npcTwo = NPC.builder()
				.name(Component.literal("NPC Two"))
				.noInteractions()
				.renderingHandler(RenderingHandler.player(true, TextureProvider.resource("none.png")))
				.properties(EntityProperties.defaultProperties())
				.aiProvider(BehaviourProvider.empty())
				.build(level);
		for (Pokemon pokemon : teamOne) {
			npcOne.getParty().add(pokemon);
		}
		for (Pokemon pokemon : teamTwo) {
			npcTwo.getParty().add(pokemon);
		}
		EntityParticipant participantOne = EntityParticipant.builder()
				.entity(npcOne)
				.storage(npcOne.getParty())
				.bossTier(BossTierRegistry.NOT_BOSS)
				.aiMode(this.debug ? BattleAI.DEBUG_KINGFISHER : BattleAI.KINGFISHER)
				.build();
		EntityParticipant participantTwo = EntityParticipant.builder()
				.entity(npcTwo)
				.storage(npcTwo.getParty())
				.bossTier(BossTierRegistry.NOT_BOSS)
				.aiMode(BattleAI.KINGFISHER)
				.build();
		BattleController battle = BattleBuilder.builder().teamOne(participantOne).teamTwo(participantTwo).frozen().build(level.registryAccess());
		// Both participants get the built controller before update() runs for the first time, so
		// that call sees both sides linked to the battle.
		participantOne.bc = battle;
		participantTwo.bc = battle;
		battle.update();
		return battle;
	}

	/**
	 * Returns the first non-null moveset entry whose name matches ignoring case, so "Tackle"
	 * matches "tackle", and returns null when nothing matches.
	 */
	private Attack findAttack(PixelmonWrapper wrapper, String attackName) {
		for (Attack attack : wrapper.getMoveset()) {
			if (attack != null && attack.getMove().getAttackName().equalsIgnoreCase(attackName)) {
				return attack;
			}
		}
		return null;
	}

}
