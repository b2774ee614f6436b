/*
 * Computes this ball's catch multiplier. Outside battle mode, or when no battle is registered for
 * the thrower, it returns the ball type's own bonus. In battle it compares the highest level among
 * the thrower's battling Pokémon with the target's level.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.entity.player.PlayerEntity;

/**
 * A level ball works better when your pokemon is of higher level
 */
public class LevelBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, PlayerEntity thrower, Pokemon pokemon, PokeBallMode mode) {
        double ballBonus = type.getCatchBonus();

        if (mode == PokeBallMode.BATTLE) {
            BattleController bc = BattleRegistry.getBattle(thrower);
            if (bc == null) return ballBonus;

            // Starts at 0, so a thrower with no participant or no controlled Pokémon reaches no
            // tier against any positive target level.
            int ownerPokemonLevel = 0;
            int targetPokemonLevel;
            // Every participant whose entity is the thrower is scanned, not only the first one.
            for (BattleParticipant p : bc.participants) {
                if (p.getEntity() == thrower) {
                    for (PixelmonWrapper pw : p.controlledPokemon) {
                        ownerPokemonLevel = Math.max(ownerPokemonLevel, pw.getPokemonLevelNum());
                    }
                }
            }
            targetPokemonLevel = pokemon.getPokemonLevel();
            // Tiers are tested from largest to smallest so the highest one wins. With a target at
            // level 10, an owner at 45 gives 8, 25 gives 4, 11 gives 2, and 10 keeps the base
            // bonus.
            if (ownerPokemonLevel > 4 * targetPokemonLevel) ballBonus = 8.0;
            else if (ownerPokemonLevel > 2 * targetPokemonLevel) ballBonus = 4.0;
            else if (ownerPokemonLevel > targetPokemonLevel) ballBonus = 2.0;
        }

        return ballBonus;
    }

}
