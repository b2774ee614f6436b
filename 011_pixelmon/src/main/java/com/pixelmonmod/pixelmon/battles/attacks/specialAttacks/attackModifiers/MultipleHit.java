package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.SkillLink;

/**
 * Repeats the attack a fixed or random number of times, adding each hit's damage into the move
 * result.
 */
public class MultipleHit extends AttackModifierBase {
	private int count = 0,
				targetCount = 0;
	private boolean inProgress = false;
	private int limit = 0;
	
    /**
     * values[0] is the fixed count or minimum. values[1] is the maximum, and 0 there means a fixed
     * count.
     */
    public MultipleHit(Value... values) {
    	this.value = values[0].value;
    	this.value2 = values[1].value;
    }
    
    /**
     * Counts one hit and returns true while hits remain. It stops at value when value2 is 0,
     * otherwise at targetCount.
     */
    public boolean RepeatsAttack()
    {
        // Fixed count
		if (value2 == 0)
		{
			if (count >= value)
			{
				return false;
			}
			count++;
			return true;
		}

		// All others cycle through targetCount
		if (count >= targetCount)
		{
			return false;
		}
		count++;
		return true;
    }

    @Override
    public AttackResult ApplyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
    	// Waits for the return to this attack at the end.
		if (limit++ > 5 || !inProgress) {
			// Calls made while a run is in progress return proceed. The seventh such call resets
			// the guard and starts a fresh run.
			inProgress = true;
			limit = 0;
		} else {
			return AttackResult.proceed;
		}
		
        // Random hit count within a range
        if (value2 != 0)
        {
        	if (value == 2 && value2 == 5)	// 2-5 hits with weighted odds
        	{
        		// Rolls 0-2 give 2 hits, 3-5 give 3, 6-7 give 4, and anything higher gives 5.
        		int random = RandomHelper.getRandomNumberBetween(0, 9);
        		if (user.bc.simulateMode)
        		{
        			// Simulation makes a single hit, which is scaled up after the loop.
        			targetCount = 1;
        		}
        		else if (random < 3)
				{
					targetCount = 2;
				}
				else if (random < 6)
				{
					targetCount = 3;
				}
				else if (random < 8)
				{
					targetCount = 4;
				}
				else
				{
					targetCount = 5;
				}
        	}
        	else targetCount = RandomHelper.getRandomNumberBetween(value, value2);
        }

        // Pixelmon with Skill Link always hit the max number of times
        if (user.pokemon.getBattleAbility() instanceof SkillLink)
            targetCount = value2;

        // Reset here so RepeatsAttack counts from zero on every run. A fixed count ignores
        // targetCount, including the Skill Link value.
        count = 0;
        // Each hit sets accuracy to -1, so the original is saved and restored after the loop.
        int initAccuracy = user.attack.baseAttack.accuracy;

        // Repeat the attack while both sides are still standing
        while (target.pokemon.func_110143_aJ() > 0 && user.pokemon.func_110143_aJ() > 0 && this.RepeatsAttack())
        {
            // Individual hits skip the accuracy check
            user.attack.baseAttack.accuracy = -1;
            
            // Add result of these HP changes to our total damage
            MoveResults[] results = user.useAttackOnly();
            for (MoveResults result : results)
            {
                user.attack.moveResult.damage += result.damage;
                user.attack.moveResult.fullDamage += result.fullDamage;
            }
        }

        user.attack.baseAttack.accuracy = initAccuracy;

        // Simulation makes only one hit, so scale it up to an expected total
        if (user.bc.simulateMode && targetCount == 1)
        {
            // Example: one simulated hit of 30 becomes 95, capped at the target's current health;
            // fullDamage is not capped.
            user.attack.moveResult.damage = (int) Math.min(user.attack.moveResult.damage * 3.168, target.pokemon.func_110143_aJ());
            user.attack.moveResult.fullDamage = (int) (user.attack.moveResult.fullDamage * 3.168);
        }

        // Cleared so the next use of the move starts a new run.
        inProgress = false;

        user.attack.sendEffectiveChat(user, target);
        // count is the number of hits actually made, fewer than planned if either side reached 0.
        user.bc.sendToAll("multiplehit.times", user.pokemon.getNickname(), count);
        Attack.postProcessAttackAllHits(user, target, user.attack, user.attack.moveResult.damage, DamageTypeEnum.ATTACK);

        return AttackResult.hit;
    }
}
