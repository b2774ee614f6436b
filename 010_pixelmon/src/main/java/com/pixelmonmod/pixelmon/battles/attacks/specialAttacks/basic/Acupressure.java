/*
 * Raises one randomly chosen stat of the user by two steps, retrying until a stat below its cap is
 * found. Attack, defence, speed, special attack and special defence modifiers are capped at 400;
 * accuracy and evasion are capped at 300. Every outcome is announced to the whole battle through
 * sendToAll.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Random;

public class Acupressure extends SpecialAttackBase 
{
	public Acupressure() 
	{
		super(ApplyStage.During, false);
	}

	@Override
	public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception 
	{
		boolean handled = false;
		int count = 0;

		// Fails at once if statCanBeRaised reports that no stat can go higher, so the loop below
		// is not entered for nothing.
		if (!user.pokemon.battleStats.statCanBeRaised()) 
		{
			user.pokemon.battleController.sendToAll("pixelmon.status.noeffect");
			return false;
		}

		// Each pass picks one of seven stats; a stat already at its cap leaves handled false and
		// the loop draws again.
		while ((!handled)) 
		{
			// After 100 draws the move gives up with the no-effect message, so the loop ends even
			// if statCanBeRaised and the caps below disagree.
			if (++count > 100) 
			{
				user.pokemon.battleController.sendToAll("pixelmon.status.noeffect");
				return false;
			}
			// A new Random is made on each pass.
			Random random = new Random();
			int selection = random.nextInt(7);

			switch (selection) 
			{
				case 0:
					// For example, with the attack modifier at 300 the test passes,
					// IncreaseAttack(2) runs and the loop ends.
					if (user.pokemon.battleStats.getAttackModifier() < 400.0) 
					{
						user.pokemon.battleStats.IncreaseAttack(2);
						user.pokemon.battleController.sendToAll("pixelmon.status.attacksharprise");
						handled = true;
					}
					break;
				case 1:
					if (user.pokemon.battleStats.getDefenceModifier() < 400) 
					{
						user.pokemon.battleStats.IncreaseDefence(2);
						user.pokemon.battleController.sendToAll("pixelmon.status.defensesharprise");
						handled = true;
					}
					break;
				case 2:
					if (user.pokemon.battleStats.getSpeedModifier() < 400.0) 
					{
						user.pokemon.battleStats.IncreaseSpeed(2);
						user.pokemon.battleController.sendToAll("pixelmon.status.speedsharprise");
						handled = true;
					}
					break;
				case 3:
					if (user.pokemon.battleStats.getSpecialAttackModifier() < 400.0) 
					{
						user.pokemon.battleStats.IncreaseSpecialAttack(2);
						user.pokemon.battleController.sendToAll("pixelmon.status.specattacksharprise");
						handled = true;
					}
					break;
				case 4:
					if (user.pokemon.battleStats.getSpecialDefenceModifier() < 400) 
					{
						user.pokemon.battleStats.IncreaseSpecialDefence(2);
						user.pokemon.battleController.sendToAll("pixelmon.status.specdefensesharprise");
						handled = true;
					}
					break;
				case 5:
					// Accuracy and evasion use 300 as their cap, not 400.
					if (user.pokemon.battleStats.getAccuracy() < 300) 
					{
						user.pokemon.battleStats.IncreaseAccuracy(2);
						user.pokemon.battleController.sendToAll("pixelmon.status.accuracysharprise");
						handled = true;
					}
					break;
				case 6:
					if (user.pokemon.battleStats.getEvasion() < 300) 
					{
						user.pokemon.battleStats.IncreaseEvasion(2);
						user.pokemon.battleController.sendToAll("pixelmon.status.evasionsharprise");
						handled = true;
					}
					break;
			}
		}

		// Returns false whether a stat was raised or not.
		return false;
	}
}
