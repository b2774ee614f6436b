package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.attacks.ValueType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Damage extends AttackModifierBase {
	ValueType type;
	
	public Damage(Value... values) {
		this.type = values.length > 1 ? ValueType.valueOf(values[1].stringValue) : ValueType.WholeNumber;
		this.value = values[0].value;
	}
	
	@Override
	public int doUniqueDamageCalc(PixelmonWrapper user, PixelmonWrapper target)
    {
		double dmg;
        if (this.type == ValueType.Percent) {
        	// Example: a health of 200 with value 25 gives 50 damage.
        	dmg = (double) target.getHealth() * value / 100.0;	// percentage of their health
        }
        else
        	dmg = value;
        // The int cast truncates, so 12.9 deals 12, and at least 1 is dealt.
        return Math.max(1, (int) dmg);
    }

}
