package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class WaterVeil extends AbilityBase {
    @Override
    public boolean allowsStatus(StatusType status, EntityPixelmon pokemon, EntityPixelmon user) {
        // Burn is always refused, whatever its source. Every other status is allowed.
        if (status == StatusType.Burn) {
            PixelmonWrapper userWrapper = user.getPixelmonWrapper();
            // The message is shown only when the user's current attack has category 2. Burns from
            // any other source are blocked without a message.
            if (userWrapper != null && userWrapper.attack != null && userWrapper.attack.baseAttack.attackCategory == 2) {
                userWrapper.bc.sendToAll("pixelmon.abilities.waterveil", new Object[]{pokemon.getNickname()});
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onStatusAdded(StatusBase status, EntityPixelmon user, EntityPixelmon opponent) {
        if (status.type.equals(StatusType.Burn)) {
            user.removeStatus(StatusType.Burn);
            user.battleController.sendToAll("pixelmon.abilities.waterveilcure", new Object[]{user.getNickname()});
        }

    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper pokemon, BattleControllerBase bc) {
        // Removing by index shifts the later entries, so the loop stops after the first burn
        // instead of going on with stale indices.
        for(int i = 0; i < pokemon.pokemon.getStatusSize(); ++i) {
            StatusBase status = pokemon.pokemon.getStatus(i);
            if (status.type.equals(StatusType.Burn)) {
                pokemon.pokemon.removeStatus(i);
                pokemon.bc.sendToAll("pixelmon.abilities.waterveilcure", new Object[]{pokemon.pokemon.getNickname()});
                break;
            }
        }

    }
}
