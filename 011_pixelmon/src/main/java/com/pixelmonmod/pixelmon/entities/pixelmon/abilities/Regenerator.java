package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Regenerator extends AbilityBase
{
    @Override
    public void applySwitchOutEffect(PixelmonWrapper pw, BattleControllerBase bc)
    {
    	// Float division gives about 33.33 percent, where integer 100/3 would give 33.
    	pw.pokemon.healByPercent(100 / 3f);
    }
}
