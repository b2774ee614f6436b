/*
 * Status for a Pokémon carried off by another's Sky Drop: while the carrier is alive and still has
 * SkyDropping, the holder can't attack or switch and most incoming moves miss. Once the carrier
 * faints or loses SkyDropping, the next attack attempt removes this status and lets the move run.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SkyDropped extends SkyDropBase
{
    PixelmonWrapper dropper;
	public SkyDropped(PixelmonWrapper dropper)
	{
		super(StatusType.SkyDropped);
		this.dropper = dropper;
	}

	@Override
	public boolean canAttackThisTurn(PixelmonWrapper pokemon,
			Attack attack)
	{
		if(dropper.getHealth() > 0 && dropper.hasStatus(StatusType.SkyDropping))
		{
			pokemon.bc.setAllReady();
			return false;
		}
		else
		{
			pokemon.removeStatus(this);
			return true;
		}
	}

	@Override
	public boolean stopsSwitching() {
		return true;
	}

	@Override
	public boolean stopsIncomingAttack(PixelmonWrapper target,
			PixelmonWrapper user) {
		if(user == dropper)
			return false;
		
		if (user.attack.isAttack(AttackRegistry.GUST, AttackRegistry.TWISTER)) {
            // Gust and Twister hit at double power instead of missing; the attack's power is
            // changed in place.
            user.attack.movePower *= 2;
            return false;
        }
		// Moves with accuracy -2 and the listed moves still hit; every other move misses.
		return user.attack.moveAccuracy != -2
				&& !user.attack.isAttack(AttackRegistry.HURRICANE, AttackRegistry.SKY_UPPERCUT, AttackRegistry.SMACK_DOWN, AttackRegistry.THUNDER, AttackRegistry.WHIRLWIND);
	}

	@Override
	public void stopsIncomingAttackMessage(PixelmonWrapper target, PixelmonWrapper user) {
		user.bc.sendToAll("pixelmon.battletext.missedattack", target.getNickname());
	}
}
