package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class MagicBounce extends AbilityBase
{
    @Override
    public boolean allowsIncomingAttack(EntityPixelmon pokemon, EntityPixelmon user, Attack a)
    {
    	PixelmonWrapper pokemonPW = pokemon.getPixelmonWrapper();
    	PixelmonWrapper userPW = user.getPixelmonWrapper();
        if (a.baseAttack.attackCategory == 2 && !a.isAttack("Memento")
                && (!a.baseAttack.targetingInfo.hitsAll || !a.baseAttack.targetingInfo.hitsSelf)
                && !AbilityBase.ignoreAbility(user, pokemon))
        {
        	user.battleController.sendToAll("pixelmon.abilities.magicbounce", pokemon.getNickname());
			// The reflected move is aimed at target index 0.
			pokemonPW.targetIndex = 0;
			a.applyAttackEffect(pokemonPW, userPW);
            // False stops the original move from landing on the holder.
            return false;
        }
        return true;
    }
}
