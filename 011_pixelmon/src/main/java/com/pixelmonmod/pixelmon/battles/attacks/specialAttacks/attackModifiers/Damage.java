package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.attacks.ValueType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Damage extends AttackModifierBase {
	ValueType type;
	
	public Damage(Value... values) {
		this.type = values[0].type;
		this.value = values[0].value;
	}
	
	@Override
	public AttackResult ApplyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
		double dmg;
        if (this.type == ValueType.Percent) {
        	// Example: a max-health result of 200 with value 25 gives 50 damage.
        	dmg = (double) target.pokemon.func_110138_aP() * value / 100.0;	// percentage of their max health
        }
        else
        	dmg = value;
        // The int cast truncates, so 12.9 deals 12. The damage is applied before doMove runs.
        target.pokemon.doBattleDamage(user, (int) dmg, DamageTypeEnum.ATTACK);
        user.attack.doMove(user, target);
        // Returns succeeded, not proceed, so the modifier reports the attack as done.
        return AttackResult.succeeded;
    }

}
