/*
 * Gives a ball a catch multiplier of 5 when thrown on the first turn of its linked battle. Ultra
 * Beasts always get a fixed low multiplier, and throws with no linked battle use the ball type's
 * base bonus.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallMode;

import net.minecraft.world.entity.player.Player;

public class QuickBall implements BallLogic {

    @Override
    public double getCatchBonus(PokeBall type, PokeBallEntity entity, Player thrower, Pokemon pokemon, PokeBallMode mode) {
        if (pokemon.isUltraBeast()) {
            return 0.10009765625d;
        }
        double ballBonus = type.getCatchBonus();
        BattleController bc = entity.getLinkedBattle();
        if (bc == null) {
            return ballBonus;
        }
        // Turn 0 is the only turn that earns the raised bonus; every later turn keeps the base
        // value.
        if (bc.battleTurn() == 0) {
            ballBonus = 5;
        }
        return ballBonus;
    }
}
