/*
 * Describes one benchmark puzzle for the battle AI as data decoded through CODEC: two teams given
 * as Pokémon spec strings, plus a PuzzleLogic that decides whether the AI's choice is right. A
 * logic calls generateTeamOne and generateTeamTwo to build fresh Pokémon, each normalized by
 * fixPokemon. passes() runs that logic and turns any thrown exception into a failed TestResult.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.benchmark.puzzle;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record BattleAIPuzzle(String id, boolean experimental, String category, List<String> reasoning, List<String> teamOne, List<String> teamTwo, PuzzleLogic type) {

    /**
     * Registry key under which decoded puzzles are held.
     */
    public static final ResourceKey<Registry<BattleAIPuzzle>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/ai_benchmark"));
    /**
     * Only experimental may be left out, and it defaults to false; type is decoded by
     * PuzzleLogic.CODEC, which picks the concrete logic.
     */
    public static final Codec<BattleAIPuzzle> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.STRING.fieldOf("id").forGetter(BattleAIPuzzle::id),
                    Codec.BOOL.optionalFieldOf("experimental", false).forGetter(BattleAIPuzzle::experimental),
                    Codec.STRING.fieldOf("category").forGetter(BattleAIPuzzle::category),
                    Codec.STRING.listOf().fieldOf("reasoning").forGetter(BattleAIPuzzle::reasoning),
                    Codec.STRING.listOf().fieldOf("team_one").forGetter(BattleAIPuzzle::teamOne),
                    Codec.STRING.listOf().fieldOf("team_two").forGetter(BattleAIPuzzle::teamTwo),
                    PuzzleLogic.CODEC.fieldOf("type").forGetter(BattleAIPuzzle::type)
            ).apply(instance, BattleAIPuzzle::new)
    );

    /**
     * Builds new Pokémon on every call, in the list order of team_one.
     */
    public List<Pokemon> generateTeamOne(){
        List<Pokemon> team = new ArrayList<>(this.teamOne.size());
        for (String s : this.teamOne) {
            team.add(fixPokemon(PokemonSpecificationProxy.create(s).get().create()));
        }
        return team;
    }

    public List<Pokemon> generateTeamTwo(){
        List<Pokemon> team = new ArrayList<>(this.teamTwo.size());
        for (String s : this.teamTwo) {
            team.add(fixPokemon(PokemonSpecificationProxy.create(s).get().create()));
        }
        return team;
    }

    private Pokemon fixPokemon(Pokemon pokemon){
        // Read before the changes below, since raising the level alters max HP; restoring the
        // percentage afterwards keeps the spec's health fraction, so 50% stays 50%.
        float healthPercent = pokemon.getHealthPercentage();

        // Every puzzle Pokémon gets level 100, perfect IVs, no EVs, a neutral nature and full
        // friendship, so the outcome rests on species, moves and the rest of the spec.
        pokemon.setLevel(100);
        pokemon.getIVs().fillFromArray(31, 31, 31, 31, 31, 31);
        pokemon.getEVs().fillFromArray(0, 0, 0, 0, 0, 0);
        pokemon.setNature(Nature.SERIOUS);
        pokemon.setFriendship(255);
        pokemon.setBall(PokeBallRegistry.POKE_BALL.getOrThrow());

        pokemon.setHealthPercentage(healthPercent);
        return pokemon;
    }

    public TestResult passes(Level level){
        try {
            return this.type.isValid(level, this);
        }
        catch (Exception e){
            return TestResult.failure("An error occurred while evaluating the puzzle: " + e.getMessage());
        }
    }

}
