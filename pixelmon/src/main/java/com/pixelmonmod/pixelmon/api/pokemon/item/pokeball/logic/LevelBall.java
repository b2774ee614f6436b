/*
 * Computes the catch multiplier for a ball that scales with how far the thrower's Pokémon
 * out-level the target. Ultra Beasts always get a fixed low multiplier. Outside a battle, or when
 * the thrower is not a participant in the linked battle, the ball type's base bonus is returned.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class LevelBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        if (pokemon.isUltraBeast()) {
            return 0.10009765625d;
        }
        double ballBonus = type.getCatchBonus();
        //Level Ball
        BattleController bc = entity.getLinkedBattle();
        if (bc != null) {
            int ownerPokemonLevel = 0;

            BattleParticipant participant = bc.getParticipantForEntity(thrower);
            if (participant == null) return ballBonus; //Thrower not in this battle
            // Only the highest level among the thrower's Pokémon currently in battle counts; an
            // empty list leaves it at 0, so the base bonus is kept.
            for (PixelmonWrapper pw : participant.controlledPokemon)
                ownerPokemonLevel = Math.max(ownerPokemonLevel, pw.getPokemonLevel());

            int targetPokemonLevel = pokemon.getPokemonLevel();
            // All comparisons are strict, checked from largest ratio down. Example with owner
            // level 50: target 12 gives 8 (50 > 48), target 20 gives 4 (50 > 40), target 30 gives
            // 2, and target 50 keeps the base bonus.
            if (ownerPokemonLevel > 4 * targetPokemonLevel)
                ballBonus = 8.0;
            else if (ownerPokemonLevel > 2 * targetPokemonLevel)
                ballBonus = 4.0;
            else if (ownerPokemonLevel > targetPokemonLevel)
                ballBonus = 2.0;
        }
        return ballBonus;
    }
}
