/*
 * While the weather is sunny, refuses primary statuses and Yawn. It announces the block only when
 * a different Pokémon's current attack, with category 2, caused it.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class LeafGuard extends AbilityBase {
    @Override
    public boolean allowsStatus(StatusType status, EntityPixelmon pokemon, EntityPixelmon user)
    {
        // The weather is read through the user's battle controller; with no controller every
        // status is allowed.
        if (user.battleController != null && user.battleController.globalStatusController.getWeather() instanceof Sunny && (StatusType.isPrimaryStatus(status) || status.equals(StatusType.Yawn)))
        {
            PixelmonWrapper userWrapper = user.getPixelmonWrapper();
            if (user != pokemon && userWrapper != null && userWrapper.attack != null && userWrapper.attack.baseAttack.attackCategory == 2)
                userWrapper.bc.sendToAll("pixelmon.abilities.leafguard", pokemon.getNickname());
            // The refusal holds even when no message was sent, for example when user and pokemon
            // are the same.
            return false;
        }
        return true;
    }
}
