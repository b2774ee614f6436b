package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.util.ChatComponentTranslation;

public class Recoil extends AttackModifierBase 
{
	public Recoil(Value... values)
	{
		super(ApplyStage.During, false);
		value = values[0].value;
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception 
	{
		Attack a = user.attack;
		// crit ends as the result for the last effect, or for null when the move has no effects.
		double crit = Attack.calcCriticalHit(null, user, target);
		for (EffectBase e : a.baseAttack.effects) 
		{
			crit = Attack.calcCriticalHit(e, user, target);
		}
		
		int power = a.doDamageCalc(user,target,crit);	
		// Moves with attackCategory 2 produce no recoil.
		if (a.baseAttack.attackCategory == 2)
			power = 0;
				
		// Recoil is based on at most the target's func_110143_aJ().
		if (power > target.pokemon.func_110143_aJ())
			power = (int) target.pokemon.func_110143_aJ();
		double factor;
		factor = value/100d;	
		// value is a percentage of the capped power, e.g. power 80 with value 25 gives 20,
		// truncated by the cast.
		double dmg=(power * factor);
		user.pokemon.doBattleDamage(user, (int) dmg);
		user.bc.sendToAll("recoil.damage", new ChatComponentTranslation("pixelmon."+user.pokemon.getLocalizedName().toLowerCase()+".name"));
		return false;
	}
}
