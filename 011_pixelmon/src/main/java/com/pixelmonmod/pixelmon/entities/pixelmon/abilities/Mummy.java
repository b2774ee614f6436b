package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished.Multitype;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished.StanceChange;

import net.minecraft.util.text.translation.I18n;

public class Mummy extends AbilityBase
{
	@Override
	public void applyEffectOnContactTarget(EntityPixelmon user, EntityPixelmon target)
	{
		AbilityBase userAbility = user.getBattleAbility(false);
        // Attackers that already have Mummy, Multitype or StanceChange keep their ability.
        if (!(userAbility instanceof Mummy) && !(userAbility instanceof Multitype) && !(userAbility instanceof StanceChange))
        {
        	PixelmonWrapper userWrapper = user.getPixelmonWrapper();
			userWrapper.bc.sendToAll("pixelmon.effect.entrainment",
					user.getNickname(),
					userAbility.getLocalizedName(),
					I18n.func_74838_a("ability.mummy.name")
			);
			// The attacker gets this same Mummy instance as a temporary ability.
			userWrapper.setTempAbility(this);
        }
	}
}
