package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class NaturalCure extends AbilityBase
{
	@Override
    public void applySwitchOutEffect(PixelmonWrapper pw, BattleControllerBase bc)
    {
		pw.pokemon.clearStatus();
    }
    
    @Override
    public void applyEndOfBattleEffect(EntityPixelmon p)
    {
    	p.clearStatus();
    }
}
