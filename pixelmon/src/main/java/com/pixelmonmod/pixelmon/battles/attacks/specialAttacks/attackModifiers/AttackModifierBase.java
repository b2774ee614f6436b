package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A move effect that changes how the move itself behaves (its priority, who may use it) rather
 * than doing something to a Pokémon.
 */
public abstract class AttackModifierBase extends SpecialAttackBase {

    /**
     * The move's priority for this use; unchanged by default.
     */
    public int modifyPriority(int priority, ImmutableAttack attack, PixelmonWrapper pw) {
        return priority;
    }
}
