/*
 * Only announces Unnerve when its holder switches in; this class changes no battle state and
 * checks nothing.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Unnerve extends AbilityBase
{
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc) {
        bc.sendToAll("pixelmon.abilities.unnerve", newPokemon.pokemon.getNickname());
    }
}
