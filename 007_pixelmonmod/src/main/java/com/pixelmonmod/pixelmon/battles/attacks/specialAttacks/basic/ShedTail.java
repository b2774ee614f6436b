/*
 * Pays half the user's maximum health for a Substitute, then switches the user out. It fails with
 * a message if a Substitute already exists, health is at or below half, no reserve remains, or the
 * user blocks its own forced switch. Simulate mode reports success without changing anything.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;

public class ShedTail extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        float health = user.getPercentMaxHealth(50.0F);
        if (user.hasStatus(StatusType.Substitute) || user.getHealth() <= health) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        BattleParticipant bp = user.getParticipant();
        if (!bp.hasMorePokemonReserve() || user.stopsForcedSwitches(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }

        if (user.bc.simulateMode()) return AttackResult.succeeded;
        // The cast binds before the division, so a maximum of 201 gives health 100.5, a Substitute
        // of 100 / 2 = 50, and 100.5 self damage.
        if (user.addStatus(new Substitute((int) health / 2), user)) {
            user.dealDamageAndExecuteEffectsFromDamage(user, health, DamageTypeEnum.SELF);
            user.bc.sendToAll("pixelmon.effect.createsubstitute", user.getNickname());
        }
        // The switch runs even when the Substitute was not added.
        BatonPass.switchPokemon(user);
        return AttackResult.succeeded;
    }
}
