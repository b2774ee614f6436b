/*
 * On each repeated-effect tick, if the holder's weather is rain and it has a non-volatile status,
 * announces the ability and cures that status.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Rainy;

public class Hydration extends AbstractAbility {
    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw)
    {
        if (pw.bc.globalStatusController().getWeather(pw) instanceof Rainy && pw.hasNonVolatileStatus(false)) {
            sendActivatedMessage(pw);
            pw.removePrimaryStatus();
        }
    }
}
