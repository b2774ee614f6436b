/*
 * Trades half of the user's max health for a Substitute, then switches the user out through
 * BatonPass's switch logic.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;

/**
 * @Effect The user pays half of its max health to create a substitute, then switches out.
 * This switches the user, and therefore fails if the user cannot be switched out.
 */
public class ShedTail extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        float subHealth = user.getPercentMaxHealth(50.0F);

        // Fails when a substitute already exists or health is at or below the cost. With 200 max
        // health the cost is 100, so a user at exactly 100 fails.
        if (user.hasStatus(StatusType.Substitute) || user.getHealth() <= subHealth) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }

        BattleParticipant userParticipant = user.getParticipant();
        if (!userParticipant.hasMorePokemonReserve() || user.stopsForcedSwitches(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }

        // Simulation reports success without touching health, statuses or the lineup.
        if (user.bc.simulateMode()) {
            return AttackResult.succeeded;
        }

        // The cast applies to subHealth before the integer division, so a cost of 100 gives a
        // 50-health substitute. Health is paid only if the status is added, but the switch happens
        // either way.
        if (user.addStatus(new Substitute((int) subHealth / 2), user)) {
            user.dealDamageAndExecuteEffectsFromDamage(user, subHealth, DamageTypeEnum.SELF);
            user.bc.sendToAll("pixelmon.effect.createsubstitute", user.getNickname());
        }
        BatonPass.switchPokemon(user);
        return AttackResult.succeeded;
    }
}
