/*
 * Prepares a raid boss Pokémon for a Tera raid. populatePokemon picks a random ability from the
 * wrapper's current form and copies the tera type from the original Pokémon onto the wrapper.
 * applyMoveset replaces the wrapper's moves with a moveset generated from the form at the
 * Pokémon's level.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.PokemonModifierRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

public record TeraPokemonModifierRaidStrategy() implements PokemonModifierRaidStrategy {
    public static final MapCodec<TeraPokemonModifierRaidStrategy> CODEC = MapCodec.unit(TeraPokemonModifierRaidStrategy::new);

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_POKEMON_MODIFIER;
    }

    @Override
    public void populatePokemon(BattleParticipant boss, PixelmonWrapper wrapper) {
        Stats form = wrapper.getForm();
        Abilities abilities = form.getAbilities();
        wrapper.setAbility(abilities.getRandomAbility());
        wrapper.setTeraType(wrapper.getOriginalPokemon().getTeraType());
        // Runs after both setters, so a single update covers the new ability and the tera type.
        wrapper.update(EnumUpdateType.ALL);
    }

    @Override
    public void applyMoveset(BattleParticipant boss, PixelmonWrapper wrapper) {
        Moveset moveset = wrapper.getMoveset();
        // Clearing first means no earlier move survives. Null slots in the generated moveset are
        // skipped, so a generated set with three moves leaves exactly three attacks.
        moveset.clear();
        Moveset generatedMoveset = wrapper.getForm().getMoves().loadMoveset(wrapper.getPokemonLevel()).withPokemon(wrapper);
        for (Attack attack : generatedMoveset.attacks) {
            if (attack != null) {
                moveset.add(attack);
            }
        }
    }
}
