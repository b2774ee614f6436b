/*
 * Keeps the holder free of burns at three points. allowsStatus refuses Burn before it lands,
 * onStatusAdded strips a Burn that was added anyway, and applySwitchInEffect clears an existing
 * Burn on entry. Other statuses pass through untouched. The refusal is announced only for
 * status-category moves, while each cure is always announced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class WaterVeil extends AbstractAbility {
    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        if (status == StatusType.Burn) {
            PixelmonWrapper userWrapper = user;
            // A burn from a damaging move, or a null user or attack, is refused without a message.
            if (userWrapper != null && userWrapper.attack != null && userWrapper.attack.getAttackCategory() == AttackCategory.STATUS) {
                userWrapper.bc.sendToAll("pixelmon.abilities.waterveil", new Object[]{pokemon.getNickname()});
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onStatusAdded(PixelmonWrapper user, PixelmonWrapper opponent, StatusBase status) {
        if (status.type.equals(StatusType.Burn)) {
            // This path removes the status by type, while the switch-in path removes the exact
            // status object it found.
            user.removeStatus(StatusType.Burn);
            user.bc.sendToAll("pixelmon.abilities.waterveilcure", new Object[]{user.getNickname()});
        }

    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper pokemon) {
        // Breaking right after the removal keeps the index from running past the shortened status
        // list; only the first Burn is removed.
        for(int i = 0; i < pokemon.getStatusSize(); ++i) {
            StatusBase status = pokemon.getStatuses().get(i);
            if (status.type.equals(StatusType.Burn)) {
                pokemon.removeStatus(status, false);
                pokemon.bc.sendToAll("pixelmon.abilities.waterveilcure", new Object[]{pokemon.getNickname()});
                break;
            }
        }

    }
}
