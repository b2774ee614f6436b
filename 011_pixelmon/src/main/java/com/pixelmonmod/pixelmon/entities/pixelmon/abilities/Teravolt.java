package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Teravolt extends AbilityBase
{
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc) {
        // Only announces the ability on switch-in; no battle state is changed here.
        newPokemon.bc.sendToAll("pixelmon.abilities.teravolt", newPokemon.pokemon.getNickname());
    }
}
