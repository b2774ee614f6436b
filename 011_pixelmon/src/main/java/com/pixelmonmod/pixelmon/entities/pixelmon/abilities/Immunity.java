package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Immunity extends AbilityBase
{
	@Override
	public boolean allowsStatus(StatusType status, EntityPixelmon pokemon, EntityPixelmon user)
	{
        // Both poison kinds are refused; the message is sent only when a status-category move
        // caused the attempt.
        if(status == StatusType.Poison || status == StatusType.PoisonBadly)
        {
            // The wrapper or its attack may be null, and then the refusal is silent.
            PixelmonWrapper userWrapper = user.getPixelmonWrapper();
            // Category 2 is status moves
            if(userWrapper != null && userWrapper.attack != null && userWrapper.attack.baseAttack.attackCategory == 2)
                userWrapper.bc.sendToAll("pixelmon.abilities.immunity", pokemon.getNickname());
            return false;
        }
        else
            return true;
	}

    @Override
    public void onStatusAdded(StatusBase status, EntityPixelmon user, EntityPixelmon opponent)
    {
        // Poison that was added anyway is removed at once, with a cure message.
        if(status.type.equals(StatusType.Poison))
        {
            user.removeStatus(StatusType.Poison);
            user.battleController.sendToAll("pixelmon.abilities.immunitycure", user.getNickname());
        }
        else if(status.type.equals(StatusType.PoisonBadly))
        {
            user.removeStatus(StatusType.PoisonBadly);
            user.battleController.sendToAll("pixelmon.abilities.immunitycure", user.getNickname());
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper pokemon, BattleControllerBase bc) {
        // Clears at most one poison status on switch-in; breaking right after removal also avoids
        // iterating over shifted indices.
        for (int i = 0; i  < pokemon.pokemon.getStatusSize(); i++) {
            StatusBase status = pokemon.pokemon.getStatus(i);
            if(status.type.equals(StatusType.Poison) || status.type.equals(StatusType.PoisonBadly))
            {
                pokemon.pokemon.removeStatus(i);
                pokemon.bc.sendToAll("pixelmon.abilities.immunitycure", pokemon.pokemon.getNickname());
                break;
            }
        }
    }
}
