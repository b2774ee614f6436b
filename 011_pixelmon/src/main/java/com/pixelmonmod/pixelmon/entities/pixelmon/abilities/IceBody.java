/*
 * Each time the repeated effect runs, heals the holder when hail is the current weather and its
 * func_110143_aJ value is below its func_110138_aP value, then announces the heal.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;

public class IceBody extends AbilityBase {
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Ice body heals 1/16 of max health each turn in hail
        if (pokemon.pokemon.func_110143_aJ() < pokemon.pokemon.func_110138_aP()) {
            if (pokemon.bc.globalStatusController.getWeather() instanceof Hail) {
            	// The product is truncated toward zero: a func_110138_aP of 200 gives 12.5, healed
            	// as 12, and any value below 16 heals 0.
            	int healAmount = (int) (pokemon.pokemon.func_110138_aP() * 0.0625f);
                pokemon.pokemon.healEntityBy(healAmount);
                pokemon.bc.sendToAll("pixelmon.abilities.icebody", pokemon.pokemon.getNickname());
            }
        }
    }
}
