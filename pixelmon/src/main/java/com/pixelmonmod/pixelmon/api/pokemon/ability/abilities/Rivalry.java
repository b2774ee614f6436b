package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;

/*
 * Rivalry - Boosts Attack power when on targetting pokemon of the same gender, reduces Attack power when targetting pokemon of the opposing gender 
 */
public class Rivalry extends AbstractAbility
{
    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) 
    {
    	// Genderless on either side leaves power unchanged. The int *= truncates, so 50 becomes 62
    	// or 37.
    	if(user.getPokemon().getGender() == target.getPokemon().getGender() && user.getPokemon().getGender() != Gender.NONE)
    		power *= 1.25;
    	else if(user.getPokemon().getGender() != Gender.NONE && target.getPokemon().getGender() != Gender.NONE)
    		power *= 0.75;
    	
    	return new int[]{power, accuracy};
    }
}
