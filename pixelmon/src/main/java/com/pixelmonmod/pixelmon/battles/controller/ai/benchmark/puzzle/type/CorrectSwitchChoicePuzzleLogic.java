/*
 * Passes a puzzle when the battle AI, facing the puzzle's two teams in a throwaway NPC-versus-NPC
 * battle, chooses to switch to a Pokémon whose species name is on valid_switch_names. isValid
 * builds both teams from the puzzle. getSelectedMove then puts them into two NPC parties, wires
 * them into a frozen battle, and returns that battle together with team one's AI choice. The
 * battle is needed afterwards to resolve the chosen switch target by UUID, and its species name is
 * then compared with the list.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.type;

import com.mojang.datafixers.util.Pair;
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
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.BattleAIPuzzle;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.PuzzleLogic;
import com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle.PuzzleType;
import com.pixelmonmod.pixelmon.battles.controller.participants.EntityParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class CorrectSwitchChoicePuzzleLogic implements PuzzleLogic {

    /**
     * valid_switch_names is required; debug may be omitted and defaults to false.
     */
    public static final MapCodec<CorrectSwitchChoicePuzzleLogic> CODEC = RecordCodecBuilder.mapCodec(instance ->
            instance.group(
                    Codec.STRING.listOf().fieldOf("valid_switch_names").forGetter(puzzle -> puzzle.validSwitchNames),
                    Codec.BOOL.optionalFieldOf("debug", false).forGetter(puzzle -> puzzle.debug)
            ).apply(instance, CorrectSwitchChoicePuzzleLogic::new)
    );

    /**
     * Species names, compared by exact, case-sensitive match against the Pokémon the AI switches
     * to.
     */
    private List<String> validSwitchNames;
    /**
     * When true, only team one's AI runs in the debug mode; team two always uses the normal mode.
     */
    private boolean debug;

    protected CorrectSwitchChoicePuzzleLogic(List<String> validSwitchNames, boolean debug){
        this.validSwitchNames = validSwitchNames;
        this.debug = debug;
    }

    @Override
    public PuzzleType<?> type() {
        return PuzzleType.SWITCH_PUZZLE;
    }

    @Override
    public TestResult isValid(Level level, BattleAIPuzzle puzzle) {
        List<Pokemon> teamOne = puzzle.generateTeamOne();
        List<Pokemon> teamTwo = puzzle.generateTeamTwo();
        // If either team is empty, no battle is built and the check fails with the message below.
        if(!teamOne.isEmpty() && !teamTwo.isEmpty()){
            Pair<BattleController, MoveChoice> pair = getSelectedMove(level, teamOne, teamTwo);
            // The battle is kept alongside the choice because the choice holds only the target's
            // UUID, which has to be resolved through that battle.
            MoveChoice selectedMove = pair.getSecond();
            BattleController battle = pair.getFirst();
            // Any attack or other non-switch choice fails, with the choice's string form in the
            // message.
            if (!selectedMove.isSwitch()) {
                return TestResult.failure("Selected move is not a switch. We got: " + selectedMove);
            }
            PixelmonWrapper switchPokemon = battle.getPartyPokemonFromUUID(selectedMove.switchPokemon);
            // Example: with ["Pikachu", "Raichu"], a switch to a Raichu passes, while a switch to
            // a Pichu fails and the message names Pichu.
            if(this.validSwitchNames.contains(switchPokemon.getSpecies().getName())){
                return TestResult.success();
            }
            else {
                return TestResult.failure("Selected pokemon is not in the list of valid switches. We got: " + switchPokemon.getSpecies().getName());
            }

        }

        return TestResult.failure("One of the teams is empty");
    }

    /**
     * Builds the same setup as the move puzzle's battle, but also returns the battle so the chosen
     * switch target can be looked up.
     */
    private Pair<BattleController, MoveChoice> getSelectedMove(Level level, List<Pokemon> teamOne, List<Pokemon> teamTwo){
        //Create a fake battle for the move to be generated
        NPC npcOne = NPC.builder().name(Component.literal("NPC One")).noInteractions().renderingHandler(RenderingHandler.player(true, TextureProvider.resource("none.png"))).properties(EntityProperties.defaultProperties()).aiProvider(BehaviourProvider.empty()).build(level);
        NPC npcTwo = NPC.builder().name(Component.literal("NPC Two")).noInteractions().renderingHandler(RenderingHandler.player(true, TextureProvider.resource("none.png"))).properties(EntityProperties.defaultProperties()).aiProvider(BehaviourProvider.empty()).build(level);

        // Team order is kept, so the first spec in team_one is added first.
        for (Pokemon pokemon : teamOne) {
            npcOne.getParty().add(pokemon);
        }
        for (Pokemon pokemon : teamTwo) {
            npcTwo.getParty().add(pokemon);
        }

        EntityParticipant participantOne = EntityParticipant.<NPC>builder().entity(npcOne).storage(npcOne.getParty()).bossTier(BossTierRegistry.NOT_BOSS).aiMode(debug ? BattleAI.DEBUG_KINGFISHER : BattleAI.KINGFISHER).build();
        EntityParticipant participantTwo = EntityParticipant.<NPC>builder().entity(npcTwo).storage(npcTwo.getParty()).bossTier(BossTierRegistry.NOT_BOSS).aiMode(BattleAI.KINGFISHER).build();

        // The participants are built before the battle exists, so their bc fields are set by hand
        // afterwards, before the update() and the AI call that follow.
        BattleController battle = BattleBuilder.builder().teamOne(participantOne).teamTwo(participantTwo).frozen().build(level.registryAccess());
        participantOne.bc = battle;
        participantTwo.bc = battle;

        // One update runs before the AI is asked for a choice for the first of team one's battle
        // Pokémon.
        battle.update();
        return Pair.of(battle, participantOne.getBattleAI().value().getNextMove(participantOne.getTeamPokemon().getFirst()));
    }

}
