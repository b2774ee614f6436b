/*
 * Sets up the boss's Pokémon through two raid hooks. populatePokemon rerolls the ability from the
 * Pokémon's current form and then pushes a full update. applyMoveset rebuilds the moveset from the
 * form's moves for the Pokémon's level and routes each damaging move through getMaxMove. The codec
 * carries no fields, so every decoded instance behaves the same.
 */
package com.pixelmonmod.pixelmon.battles.raids.dynamax.strategy;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.abilities.Abilities;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.PokemonModifierRaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;

/**
 * Sets up a Max Raid boss: a random ability of its form, and its level-up moves turned into the
 * Max Moves it uses while Dynamaxed (a status move, or a move without a loaded Max Move, is kept as it is).
 */
public class DynamaxPokemonModifierRaidStrategy implements PokemonModifierRaidStrategy {
    /**
     * MapCodec.unit reads no fields and writes none, because the strategy has no settings to
     * store.
     */
    public static final MapCodec<DynamaxPokemonModifierRaidStrategy> CODEC = MapCodec.unit(DynamaxPokemonModifierRaidStrategy::new);

    protected DynamaxPokemonModifierRaidStrategy() {
    }

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.DYNAMAX_POKEMON_MODIFIER;
    }

    @Override
    public void populatePokemon(BattleParticipant boss, PixelmonWrapper pokemon) {
        Stats form = pokemon.getForm();
        Abilities abilities = form.getAbilities();
        pokemon.setAbility(abilities.getRandomAbility());
        // The update runs after the ability is set, so the new ability is part of what it sends.
        pokemon.update(EnumUpdateType.ALL);
    }

    @Override
    public void applyMoveset(BattleParticipant boss, PixelmonWrapper pokemon) {
        Moveset moveset = pokemon.getMoveset();
        // The moveset is cleared first so the result holds only the generated moves; without it
        // they would be added after the old ones.
        moveset.clear();
        Moveset generatedMoveset = pokemon.getForm().getMoves().loadMoveset(pokemon.getPokemonLevel()).withPokemon(pokemon);
        for (Attack attack : generatedMoveset.attacks) {
            // Empty slots in the generated moveset are skipped, so they are not copied into the
            // boss's moveset.
            if (attack != null) {
                Attack maxMove = Attack.dealsDamage(attack) ? this.getMaxMove(pokemon, attack) : null;
                moveset.add(maxMove != null ? maxMove : attack);
            }
        }
    }

    /**
     * This is the override point for subclasses. The default passes the attack and wrapper to
     * MaxMoveConverter, and a null result makes applyMoveset keep the original attack.
     */
    protected Attack getMaxMove(PixelmonWrapper wrapper, Attack attack) {
        return MaxMoveConverter.getMaxMoveFromAttack(attack, wrapper);
    }
}
