package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SkillLink;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Repeats the attack a fixed or random number of times: the battle makes the hits, this effect
 * says how many.
 */
public class MultipleHit extends AttackModifierBase {
	private int count = 0,
				targetCount = 0;
	/**
	 * The most hits of the move (the Z-Move power table reads it).
	 */
	public int maxHits;
	
    /**
     * values[0] is the fixed count or minimum. values[1] is the maximum, and 0 there means a fixed
     * count.
     */
    public MultipleHit(Value... values) {
    	this.value = values[0].value;
    	this.value2 = values[1].value;
    	this.maxHits = value2 == 0 ? value : value2;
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

    /**
     * How many times the move hits in this use; the battle stops early when either side is down.
     */
    public int getHitCount(PixelmonWrapper user)
    {
        // Random hit count within a range
        if (value2 != 0)
        {
        	if (value == 2 && value2 == 5)	// 2-5 hits with weighted odds
        	{
        		// Rolls 0-2 give 2 hits, 3-5 give 3, 6-7 give 4, and anything higher gives 5: the
        		// battle's randomness rolls them.
        		targetCount = user.bc.randomness().chooseMultiHitCount(value, value2);
        	}
        	else targetCount = value == value2 ? value : user.bc.randomness().chooseMultiHitCount(value, value2);
        }

        // Pixelmon with Skill Link always hit the max number of times
        if (user.getBattleAbility() instanceof SkillLink)
            targetCount = value2;

        // Reset here so RepeatsAttack counts from zero on every run. A fixed count ignores
        // targetCount, including the Skill Link value.
        count = 0;
        return value2 == 0 ? value : targetCount;
    }
}
