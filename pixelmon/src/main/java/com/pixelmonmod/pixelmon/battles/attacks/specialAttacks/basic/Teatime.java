package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Teatime: every Pokémon on the field eats the berry it holds; it fails when none holds one.
 */
public class Teatime extends SpecialAttackBase {

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        boolean eaten = false;
        for (PixelmonWrapper pw : user.bc.getActiveUnfaintedPokemon()) {
            HeldItem berry = pw.getUsableHeldItem();
            if (berry.isBerry()) {
                pw.consumeItem();
                BugBite.eat(pw, berry);
                eaten = true;
            }
        }
        if (!eaten) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        }
    }
}
