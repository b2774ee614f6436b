/*
 * Keeps the holder free of Poison and PoisonBadly at three points: it refuses them when offered,
 * removes one right after it is added, and clears one on switch-in. Each removal broadcasts a cure
 * message, and a refusal broadcasts a message only when it comes from a status-category move.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Immunity extends AbstractAbility
{
	@Override
	public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user)
	{
        if(status == StatusType.Poison || status == StatusType.PoisonBadly)
        {
            // The user may be null or have no attack, so both are checked before the category is
            // read; the poison is refused either way, and only a status-category move triggers the
            // message.
            PixelmonWrapper userWrapper = user;
            // Category 2 is status moves
            if(userWrapper != null && userWrapper.attack != null && userWrapper.attack.getAttackCategory() == AttackCategory.STATUS)
                userWrapper.bc.sendToAll("pixelmon.abilities.immunity", pokemon.getNickname());
            return false;
        }
        else
            return true;
	}

    @Override
    public void onStatusAdded(PixelmonWrapper user, PixelmonWrapper opponent, StatusBase status)
    {
        // Only Poison and PoisonBadly are matched here; any other added status stays on the user.
        if(status.type.equals(StatusType.Poison))
        {
            user.removeStatus(StatusType.Poison);
            user.bc.sendToAll("pixelmon.abilities.immunitycure", user.getNickname());
        }
        else if(status.type.equals(StatusType.PoisonBadly))
        {
            user.removeStatus(StatusType.PoisonBadly);
            user.bc.sendToAll("pixelmon.abilities.immunitycure", user.getNickname());
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper pokemon) {
        // The loop stops at the first poison it finds, so at most one poison status is removed per
        // switch-in.
        for (int i = 0; i  < pokemon.getStatusSize(); i++) {
            StatusBase status = pokemon.getStatuses().get(i);
            if(status.type.equals(StatusType.Poison) || status.type.equals(StatusType.PoisonBadly))
            {
                pokemon.removeStatus(status, false);
                pokemon.bc.sendToAll("pixelmon.abilities.immunitycure", pokemon.getNickname());
                break;
            }
        }
    }
}
