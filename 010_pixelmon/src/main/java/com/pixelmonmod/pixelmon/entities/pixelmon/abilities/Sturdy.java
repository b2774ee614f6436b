package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Sturdy extends AbilityBase {

	public Sturdy()
	{
		super();
	}
	
	@Override
	public int modifyDamage(int in, EntityPixelmon user, EntityPixelmon pokemon, Attack attack, boolean incomingAttack)
	{
		// At full func_110143_aJ(), a hit that large or larger is reduced to one less, e.g. 40
		// becomes 39.
		if(incomingAttack&&pokemon!=null&&in>=pokemon.func_110143_aJ()&&pokemon.func_110143_aJ()==pokemon.func_110138_aP())
		{
			user.battleController.sendToAll("pixelmon.abilities.sturdy", pokemon.getNickname());
			return (int)(pokemon.func_110143_aJ()-1);
		}
		
		return in;
	}
}
