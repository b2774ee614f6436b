/*
 * Each time the repeated effect runs, rolls a 30 chance and, if it passes, clears the holder's
 * primary status, announcing this only when a status was actually removed.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ShedSkin extends AbilityBase
{
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pokemon) {
        // Short-circuit order matters: the status is cleared only after a passed roll, and a null
        // result means nothing was cleared, so no message is sent.
        if (RandomHelper.getRandomChance(30) && pokemon.pokemon.removePrimaryStatus() != null) {
            pokemon.bc.sendToAll("pixelmon.abilities.shedskin", pokemon.pokemon.getNickname());
        }
    }
}
