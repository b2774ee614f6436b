package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SkyDropped extends StatusBase
{
    PixelmonWrapper dropper;
	public SkyDropped(PixelmonWrapper dropper)
	{
		super(StatusType.SkyDropped);
		this.dropper = dropper;
	}

	@Override
	public boolean canAttackThisTurn(PixelmonWrapper pokemon,
			Attack attack) throws Exception
	{
		// Held while the dropper's func_110143_aJ() is above zero and it still has SkyDropping;
		// otherwise this status removes itself and the Pokemon acts.
		if(dropper.pokemon.func_110143_aJ() > 0 && dropper.pokemon.hasStatus(StatusType.SkyDropping))
		{
			pokemon.bc.setAllReady();
			return false;
		}
		else
		{
			pokemon.pokemon.removeStatus(this);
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
		// The dropper's own attack always lands.
		if(user == dropper)
			return false;
		
		if (user.attack.isAttack("Gust", "Twister")) {
            user.attack.movePower *= 2;
            return false;
        }
		// Other moves miss unless their accuracy is -2 or they are listed here.
		return user.attack.moveAccuracy != -2
				&& !user.attack.isAttack("Hurricane", "Sky Uppercut", "Smack Down", "Thunder", "Whirlwind");
	}

	@Override
	public void stopsIncomingAttackMessage(PixelmonWrapper target, PixelmonWrapper user) throws Exception {
		user.bc.sendToAll("pixelmon.battletext.missedattack", target.pokemon.getNickname());
	}
}
