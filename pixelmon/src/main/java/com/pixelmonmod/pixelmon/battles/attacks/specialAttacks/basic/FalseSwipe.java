package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FalseSwipe extends SpecialAttackBase
{

    private boolean calculating;

    @Override
    public int doUniqueDamageCalc(PixelmonWrapper user, PixelmonWrapper target)
    {
        // The damage formula's own result, worked out once with this effect set aside; a hit on a
        // substitute is not cut.
        if (calculating || target.hasSubstituteBlockingAttacker(user))
            return -1;
        calculating = true;
        int check = user.attack.doDamageCalc(user, target, user.attack.didCrit ? 1.5 : 1.0);
        calculating = false;
        // A hit that would reach the target's func_110143_aJ() is cut to leave exactly 1: 40
        // against 25 deals 24.
        if (check >= target.getHealth())
        {
            return target.getHealth() - 1;
        }
        else
        {
            return check;
        }
    }

}
