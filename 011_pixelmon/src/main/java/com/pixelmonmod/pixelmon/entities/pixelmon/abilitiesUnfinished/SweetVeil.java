/*
 * Refuses Sleep and Yawn on a teammate and allows every other status. When the refusal meets a
 * user whose current attack has attack category 2 and whose target is another Pokémon, it is
 * announced to the battle.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;

public class SweetVeil extends AbilityBase {
    @Override
    public boolean allowsStatusTeammate(StatusType status, EntityPixelmon pokemon, EntityPixelmon target, EntityPixelmon user) {
        if (status != StatusType.Sleep && status != StatusType.Yawn) {
            return true;
        } else {
            PixelmonWrapper userWrapper = user.getPixelmonWrapper();
            // The null checks on the wrapper and its attack guard the field reads that follow; a
            // user aiming at itself also gets no message.
            if (user != target && userWrapper != null && userWrapper.attack != null && userWrapper.attack.baseAttack.attackCategory == 2) {
                userWrapper.bc.sendToAll("pixelmon.abilities.sweetveil", new Object[]{pokemon.getNickname(), target.getNickname()});
            }

            // Sleep and Yawn are refused whether or not the message was sent.
            return false;
        }
    }
}
