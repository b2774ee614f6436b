/*
 * After the status step, disables every move in the user's moveset whose move carries this same
 * effect class, while other moves are left untouched.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Iterator;

public class GigatonHammer
extends SpecialAttackBase {
    @Override
    public void applyEffectAfterStatus(PixelmonWrapper user) {
        Iterator<Attack> iterator = user.getMoveset().iterator();
        while (iterator.hasNext()) {
            Attack attack = iterator.next();
            if (!attack.getMove().hasEffect(this.getClass())) continue;
            attack.setDisabled(true, user);
        }
    }
}
