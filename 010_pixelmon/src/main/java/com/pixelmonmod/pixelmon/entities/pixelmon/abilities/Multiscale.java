/*
 * Halves incoming damage while the holder's func_110143_aJ() equals func_110138_aP(). Four moves,
 * matched by unlocalized name, skip the halving.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Multiscale extends AbilityBase {

	public Multiscale()
	{
		super();
	}
	
	@Override
	public int modifyDamage(int in, EntityPixelmon user, EntityPixelmon pokemon, Attack attack, boolean incomingAttack)
	{
		if(incomingAttack)
		{
			String attackID = attack.baseAttack.getUnLocalizedName();
			
			// These four moves return their damage untouched, even when the holder is at full
			// value.
			if(attackID.equals("SonicBoom")||attackID.equals("Night Shade")||attackID.equals("Seismic Toss")||attackID.equals("Dragon Rage"))
				return in;
			
			// Integer division truncates, so 75 incoming becomes 37.
			if(pokemon.func_110143_aJ()==pokemon.func_110138_aP())
				return in/2;
		}
		return in;
	}
	
}
