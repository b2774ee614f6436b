/*
 * Switches the user out while passing effects on to its replacement. Marks the user as
 * baton-passing around the switch.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;
import com.pixelmonmod.pixelmon.battles.status.Cursed;
import com.pixelmonmod.pixelmon.battles.status.MagnetRise;
import com.pixelmonmod.pixelmon.battles.status.Perish;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.Substitute;

public class BatonPass extends SpecialAttackBase 
{
	public BatonPass() 
	{
		super(ApplyStage.During, false);
	}

	@Override
	public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) 
	{
		// With no Pokémon left in reserve, the move fails with a message.
		if (!user.getParticipant().hasMorePokemonReserve()) 
		{
			user.bc.sendToAll("pixelmon.effect.effectfailed");
			return AttackResult.failed;
		}
		// In simulate mode the switch is skipped, yet the result is still succeeded.
		if (!user.bc.simulateMode()) 
		{
			switchPokemon(user);
		}
		return AttackResult.succeeded;
	}

	/**
	 * Switches the user out as Baton Pass does (Shed Tail too): the replacement is picked by the
	 * player or the AI, and receives what the user passes on.
	 */
	public static void switchPokemon(PixelmonWrapper user) 
	{
		// The flag must be set before handleSwitch runs so the switch sees it; it is cleared
		// afterwards unless nextSwitchIsMove is still set.
		user.batonPassing = true;
		SwitchOut.handleSwitch(user);
		if (!user.nextSwitchIsMove) 
		{
			user.batonPassing = false;
		}
	}

	/**
	 * Only these five statuses count as passable.
	 */
	public static boolean isBatonPassable(StatusBase s) 
	{
		return s instanceof Confusion || s instanceof Cursed || s instanceof MagnetRise || s instanceof Perish || s instanceof Substitute;
	}
}
