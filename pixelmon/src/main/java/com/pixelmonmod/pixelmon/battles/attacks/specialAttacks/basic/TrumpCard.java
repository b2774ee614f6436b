/*
 * Sets Trump Card's power before it hits from the PP left after this use, so fewer remaining PP
 * gives a stronger move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Pressure;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class TrumpCard extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // PP is counted as it will be after this use, and a target with Pressure costs one more.
        // For example, 3 PP against Pressure gives 3 - 1 - 1 = 1, so power 80, while 0 or less
        // gives 200.
        int afterPP = user.attack.getPP() - 1;
        if (target.getBattleAbility() instanceof Pressure) {
            --afterPP;
        }

        if (afterPP >= 4) {
            user.attack.setOverridePower(40);
        } else if (afterPP == 3) {
            user.attack.setOverridePower(50);
        } else if (afterPP == 2) {
            user.attack.setOverridePower(60);
        } else if (afterPP == 1) {
            user.attack.setOverridePower(80);
        } else {
            user.attack.setOverridePower(200);
        }

        return AttackResult.proceed;
    }
}
