/*
 * Raises the move's priority by a configured amount while Grassy Terrain is active and the user is
 * grounded. In any other case, priority is left to the base modifier.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.AttackModifierBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/** Grassy Glide's priority increase effect */
public class GrassyGlide extends AttackModifierBase {
    public int priority = 0;

    public GrassyGlide(Value... parameters) {
        // Only the first parameter is read, and an empty array throws here.
        this.priority = parameters[0].value;
    }

    @Override
    public int modifyPriority(int priority, ImmutableAttack attack, PixelmonWrapper pw) {
        // Example: base priority 0 with a bonus of 1 returns 1 on grassy ground. An airborne user
        // falls through to the base behaviour.
        if (pw.bc.globalStatusController().hasStatus(StatusType.GrassyTerrain) && !pw.isAirborne())
            return priority + this.priority;

        return super.modifyPriority(priority, attack, pw);
    }
}
