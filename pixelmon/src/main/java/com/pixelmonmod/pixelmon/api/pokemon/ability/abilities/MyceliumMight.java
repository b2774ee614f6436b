package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.tools.MutableBoolean;

/**
 * Mycelium Might: the user's status moves go last in their priority bracket and ignore the
 * target's ability (the battle asks {@link #ignoresAbilities}).
 */
public class MyceliumMight extends AbstractAbility {

    public static boolean ignoresAbilities(PixelmonWrapper user) {
        // A move called by a status move (Sleep Talk) counts as used by a status move.
        return user.getBattleAbility() instanceof MyceliumMight && user.attack != null && (user.attack.getAttackCategory() == AttackCategory.STATUS || user.isTempAttack);
    }

    @Override
    public float modifyPriority(PixelmonWrapper pokemon, float priority, MutableBoolean fractional) {
        if (pokemon.attack != null && pokemon.attack.getAttackCategory() == AttackCategory.STATUS) {
            fractional.setValue(true);
            return priority - 0.2f;
        }
        return priority;
    }
}
