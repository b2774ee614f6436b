package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Pumped;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Dragon Cheer: raises each ally's critical-hit stage by one, by two for a Dragon type. It fails
 * on an ally already pumped.
 */
public class DragonCheer extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (target == user || target.hasStatus(StatusType.Pumped)
                || !target.addStatus(new Pumped(target.hasType(Type.DRAGON) ? 2 : 1), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.bc.sendToAll("pixelmon.effect.gettingpumped", target.getNickname());
        return AttackResult.succeeded;
    }
}
