/*
 * Extends the Dynamax modifier so that both the raid boss and the catchable reward carry the
 * Gigantamax factor, and their max moves are looked up as G-Max moves. Each override lets the
 * parent do its work first and then adjusts the result.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.gigantamax;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy.DynamaxPokemonModifierRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;

public class GigantamaxPokemonModifierRaidStrategy extends DynamaxPokemonModifierRaidStrategy {
    public static final MapCodec<GigantamaxPokemonModifierRaidStrategy> CODEC = MapCodec.unit(GigantamaxPokemonModifierRaidStrategy::new);

    protected GigantamaxPokemonModifierRaidStrategy() {

    }

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.GIGANTAMAX_POKEMON_MODIFIER;
    }

    @Override
    public void populatePokemon(BattleParticipant boss, PixelmonWrapper pokemon) {
        // The factor is set after the parent has populated the Pokémon, so the parent's setup
        // cannot override it.
        super.populatePokemon(boss, pokemon);
        pokemon.setGigantamaxFactor(true);
    }

    @Override
    public Pokemon createCatchablePokemon(BattleParticipant boss, PixelmonWrapper wrapper) {
        // The reward is a Pokémon built by the parent, not the battle wrapper, so it needs the
        // factor set on it separately.
        Pokemon pokemon = super.createCatchablePokemon(boss, wrapper);
        pokemon.setGigantamaxFactor(true);
        return pokemon;
    }

    @Override
    protected Attack getMaxMove(PixelmonWrapper wrapper, Attack attack) {
        // When the current form name contains "gmax", the lookup uses the form held before the
        // change; otherwise it uses the current form. The second argument is passed as null.
        return MaxMoveConverter.getGMaxMoveFromAttack(attack, null, wrapper.getSpecies(), wrapper.getForm().getName().contains("gmax") ? wrapper.getPrevForm() : wrapper.getForm());
    }
}
