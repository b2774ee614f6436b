package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Sonic Boom, Dragon Rage: the move always deals the same damage.
 */
public class FixedDamage extends SpecialAttackBase {

    private int damage;

    @Override
    public int doUniqueDamageCalc(PixelmonWrapper user, PixelmonWrapper target) {
        return this.damage;
    }
}
