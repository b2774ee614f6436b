/*
 * If the move's chance check passes, Burning Jealousy burns a target whose stats were raised this
 * turn.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;

public class BurningJealousy extends SpecialAttackBase {
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target){
        if (!checkChance(this, user, target))
            return;
        // Targets whose stats were not raised this turn are left alone.
        if(target.getBattleStats().isRaisedThisTurn())
            Burn.burn(user, target, user.attack, true);
    }
}
