/*
 * On switch-in, adds a new Sunny status to the battle's global statuses and announces it with the
 * new Pokémon's nickname, unless the weather read while ignoring abilities is already Sunny.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

public class Drought extends AbilityBase {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon, BattleControllerBase bc) {
        // Returning early keeps a second Sunny from being added and suppresses the announcement.
        if (newPokemon.bc.globalStatusController.getWeatherIgnoreAbility() instanceof Sunny) return;
        bc.globalStatusController.addGlobalStatus(new Sunny(-1));
        bc.sendToAll("pixelmon.abilities.drought", newPokemon.pokemon.getNickname());
    }
}
