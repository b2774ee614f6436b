/*
 * Shared status behaviour for a Pokémon held in the air by a sky-drop effect. It cannot switch out
 * or be forced out, and most incoming attacks miss it, with a miss message sent to everyone in the
 * battle.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public abstract class SkyDropBase extends StatusBase {

    public SkyDropBase(StatusType status) {
        super(status);
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper pw) {
        return true;
    }

    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        // These two moves still land, and the move's power is doubled in place, so a power of 40
        // becomes 80.
        if (user.attack.isAttack(AttackRegistry.GUST, AttackRegistry.TWISTER)) {
            user.attack.movePower *= 2;
            return false;
        }
        // The attack is blocked only if none of these hold: it is a status move that hits all
        // targets, its accuracy is -2, it is one of the listed moves, or the battle is in simulate
        // mode.
        return (user.attack.getAttackCategory() != AttackCategory.STATUS
                || !user.attack.getMove().getTargetingInfo().hitsAll) && user.attack.moveAccuracy != -2
                && !user.attack.isAttack(AttackRegistry.HURRICANE, AttackRegistry.SKY_UPPERCUT, AttackRegistry.SMACK_DOWN,
                AttackRegistry.THOUSAND_ARROWS, AttackRegistry.THUNDER, AttackRegistry.WHIRLWIND)
                && !user.bc.simulateMode();
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.battletext.missedattack", pokemon.getNickname());
    }
}
