/*
 * Adds one to move priority when the current move is a status move.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/*
 * Prankster - Increases the priority of status moves by 1 stage
 */
public class Prankster extends AbstractAbility
{
    @Override
    public float modifyPriority(PixelmonWrapper pixelmon, float priority, MutableBoolean fractional) 
    {
    	// pixelmon.attack is read without a null check, so it must be set. E.g. a status move at
    	// priority 0 becomes 1.
    	if(pixelmon.attack.getAttackCategory() == AttackCategory.STATUS)
    		priority++;	
    	return priority;
    }
}
