package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Haze: the stat stages of every Pokémon on the field go back to 0.
 */
public class Haze extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            pw.getBattleStats().clearBattleStats();
            pw.modifyStats();
        }
        user.bc.sendToAll("pixelmon.effect.haze");
    }
}
