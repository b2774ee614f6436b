package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.EnumType;

import java.util.ArrayList;

/*
 * Protean - Makes the Pokemon's type match its attack's before an attack is executed
 */
public class Protean extends AbilityBase
{
    @Override
    public void startMove(PixelmonWrapper pixelmon)
    {
    	// Builds a one-element type list for comparison and for setTempType.
    	ArrayList<EnumType> newType = new ArrayList<EnumType>(1);
    	newType.add(pixelmon.attack.baseAttack.attackType);
    	
    	// A holder already of exactly this single type gets no message or change. A dual type
    	// always changes.
    	if (!newType.equals(pixelmon.pokemon.type))
    	{
    		pixelmon.bc.sendToAll("pixelmon.abilities.protean", pixelmon.pokemon.getNickname(), pixelmon.attack.baseAttack.attackType.getLocalizedName());
    		pixelmon.setTempType(newType);
    	}
    }
}
