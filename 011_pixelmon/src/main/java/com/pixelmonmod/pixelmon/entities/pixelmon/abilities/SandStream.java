/*
 * On switch-in, adds a Sandstorm built with -1 as the global weather and announces it to everyone
 * in the battle, unless a Sandstorm is already present.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;

public class SandStream extends AbilityBase {
    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc)
    {
        // Skipping when Sandstorm is already present avoids adding it again and repeating the
        // message.
        if (!(bc.globalStatusController.getWeatherIgnoreAbility() instanceof Sandstorm)) {
            bc.globalStatusController.addGlobalStatus(new Sandstorm(-1));
            bc.sendToAll("pixelmon.abilities.sandstream", newPokemon.pokemon.getNickname());
        }
    }
}
