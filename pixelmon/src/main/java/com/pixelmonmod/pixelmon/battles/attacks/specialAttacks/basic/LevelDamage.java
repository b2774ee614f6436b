package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Night Shade, Seismic Toss: the damage equals the user's level.
 */
public class LevelDamage extends SpecialAttackBase {

    @Override
    public int doUniqueDamageCalc(PixelmonWrapper user, PixelmonWrapper target) {
        return user.getPokemonLevelNum();
    }
}
