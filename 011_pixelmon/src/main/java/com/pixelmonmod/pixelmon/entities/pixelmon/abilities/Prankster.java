package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/*
 * Prankster - Increases the priority of status moves by 1 stage
 */
public class Prankster extends AbilityBase
{
    @Override
    public float modifyPriority(PixelmonWrapper pixelmon, float priority) 
    {
    	// attack is read without a null check. Only category 2 moves gain one priority.
    	if(pixelmon.attack.baseAttack.attackCategory == 2)
    		priority++;	
    	return priority;
    }
}
