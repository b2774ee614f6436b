package com.pixelmonmod.pixelmon.battles.status;

import java.util.ArrayList;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

/**
 * Smacked Down effect, letting Ground moves hit a grounded Flying target
 *
 */
public class SmackedDown extends StatusBase
{
	public SmackedDown()
	{
		super(StatusType.SmackedDown);
	}
	
	/**
	 * Ground hits on a Flying target count as neutral here, so this effect lets them land.
	 */
	@Override
	public double adjustRecievedDamage(Attack move, double damage, EntityPixelmon user, EntityPixelmon target, double crit) throws Exception
	{
		// STAB
		double stab = 1.0;
		if(move.hasSTAB(user)) stab = 1.5;
		
		// Type (weaknesses / resistances)
		double type = EnumType.getTotalEffectiveness(target.type, move.baseAttack.attackType);
		
		// Grounded damage
		if(move.baseAttack.attackType == EnumType.Ground && (target.type.contains(EnumType.Flying)))
		{
			// Flying counts as neutral here, while the target's other types still add their weakness or
			// resistance to Ground.
			ArrayList<EnumType> groundedTypes = new ArrayList<EnumType>(target.type);
			groundedTypes.remove(EnumType.Flying);
			type = 1.0;
			if(!groundedTypes.isEmpty()) type = EnumType.getTotalEffectiveness(groundedTypes, move.baseAttack.attackType);
		}
		
		// Critical hit
		double critical = crit;
		
		// Random
		double rand = RandomHelper.getRandomNumberBetween(85, 100) / 100.0;
		
		// Modifier
		double modifier = stab * type * critical * rand;
		
		// Numerator (attack based on category)
		double attack = 0;
		// Denominator (defense of the target)
		double defense = 0;
		
		// Damage formula for physical moves
		if(move.baseAttack.attackCategory == 0)
		{
			// Stat times modifier times 0.01, e.g. a stat of 100 with a modifier of 150 gives 150.
			attack = (double)user.battleStats.attackStat * user.battleStats.getAttackModifier() * 0.01;
			defense = (double)target.battleStats.defenceStat * target.battleStats.getDefenceModifier() * 0.01;
		}
		// Damage formula for special moves
		else if(move.baseAttack.attackCategory == 1)
		{
			attack = (double)user.battleStats.specialAttackStat * user.battleStats.getSpecialAttackModifier() * 0.01;
			defense = (double)target.battleStats.specialDefenceStat * target.battleStats.getSpecialDefenceModifier() * 0.01;
		}
		
		// Base Damage
		double basedmg = ((2 * user.getLvl().getLevel() + 10) / 250f * (attack / defense) * (double)move.baseAttack.basePower + 2);
		
		// Example: level 50, equal attack and defense, power 80 gives 110/250 * 80 + 2 = 37.2
		// before the modifier. The result is not rounded.
		return (basedmg * modifier);
	}
}
