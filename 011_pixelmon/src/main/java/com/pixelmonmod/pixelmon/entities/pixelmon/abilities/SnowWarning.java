package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;

public class SnowWarning extends AbilityBase
{
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc) {
        // Hail is added and announced only when it is not already the weather, so repeated
        // switch-ins do not re-add it.
        if (!(bc.globalStatusController.getWeatherIgnoreAbility() instanceof Hail)) {
            bc.globalStatusController.addGlobalStatus(new Hail(-1));
            bc.sendToAll("pixelmon.abilities.snowwarning", newPokemon.pokemon.getNickname());
        }
    }
}
