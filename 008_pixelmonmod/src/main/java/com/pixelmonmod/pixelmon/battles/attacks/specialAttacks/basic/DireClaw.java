/*
 * Applies a secondary effect when the move's chance check passes, picking one status at random and
 * applying it to the target through the matching status helper, with the user's current attack
 * passed along.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.battles.status.Sleep;

public class DireClaw extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (checkChance(this, user, target))
        {
            // The random value picks the status: 0 poisons, 1 paralyzes and 2 puts the target to
            // sleep, while any other value applies nothing.
            switch (user.bc.random().nextInt(0, 2))
            {
                case 0:
                {
                    Poison.poison(user, target, user.attack, true);
                    break;
                }
                case 1:
                {
                    Paralysis.paralyze(user, target, user.attack, true);
                    break;
                }
                case 2:
                {
                    Sleep.sleep(user, target, user.attack, true);
                    break;
                }
            }
        }
    }
}
