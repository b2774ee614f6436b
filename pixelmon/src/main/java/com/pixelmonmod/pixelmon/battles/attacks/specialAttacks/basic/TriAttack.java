/*
 * On a successful secondary-effect roll, inflicts exactly one of burn, freeze or paralysis on the
 * target.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;

public class TriAttack extends SpecialAttackBase {
    public TriAttack() {
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (checkChance(this, user, target)) {
            // The status is picked by the battle's randomness object, not drawn here. If it
            // returns a value outside these three cases, no status is applied.
            switch (user.bc.randomness().chooseTriAttackStatus(user, target)) {
                case Burn:
                    Burn.burn(user, target, user.attack, true);
                    break;
                case Freeze:
                    Freeze.freeze(user, target);
                    break;
                case Paralysis:
                    Paralysis.paralyze(user, target, user.attack, true);
            }
        }

    }
}
