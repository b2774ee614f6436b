package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class StoredPower extends SpecialAttackBase {
    /**
     * The Stored Power attack. Damage is increased by the number of stat increases the user has.
     */
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
   		// Power is recomputed on every use from current increases, e.g. three increases give
   		// 3*20+20 = 80.
   		user.attack.setOverridePower((user.getBattleStats().getSumIncreases() * 20) + 20); 
   		return AttackResult.proceed;
    }
}
