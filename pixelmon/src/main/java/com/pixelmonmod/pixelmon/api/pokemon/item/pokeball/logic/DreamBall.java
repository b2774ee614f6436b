/*
 * Computes the catch multiplier for a ball that rewards catching a sleeping target in battle.
 * Ultra Beasts always get a fixed low multiplier. Otherwise the ball type's own bonus is used,
 * raised to 4 only when the ball is linked to a battle and the target's battle wrapper has the
 * Sleep status.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class DreamBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        if (pokemon.isUltraBeast()) {
            return 0.10009765625d;
        }
        double ballBonus = type.getCatchBonus();
        //Dream Ball
        BattleController bc = entity.getLinkedBattle();
        // The status is read from the battle's wrapper for the target, looked up by the Pokémon's
        // UUID, so a throw outside battle keeps the base bonus.
        if (bc != null && bc.getPokemonFromUUID(pokemon.getUUID()).hasStatus(StatusType.Sleep)) {
            ballBonus = 4;
        }
        return ballBonus;
    }
}
