/*
 * Confuses the target and every battler adjacent to it, skipping the user if it is among them. The
 * area is taken from the target's position.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Confusion;

import java.util.List;

public class Smite extends SpecialAttackBase {
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        List<PixelmonWrapper> targets = target.getAdjacentPokemonAndSelf();
        for (PixelmonWrapper pw : targets) {
            if (pw != user) Confusion.confuse(user, pw);
        }
    }
}
