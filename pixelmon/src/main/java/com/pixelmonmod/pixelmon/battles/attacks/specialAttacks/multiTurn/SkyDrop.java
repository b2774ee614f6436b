package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.MultiTurn;
import com.pixelmonmod.pixelmon.battles.status.SkyDropped;
import com.pixelmonmod.pixelmon.battles.status.SkyDropping;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Sky Drop: on the first turn the user carries the target into the air, where neither can be hit
 * by most moves and the target cannot act; on the next it drops it. It fails on a target of
 * 200 kg or more or behind a substitute, and a Flying-type target takes no damage.
 */
public class SkyDrop extends MultiTurnSpecialAttackBase {

    public static final float MAX_WEIGHT = 200F;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        if (getTurnCount(user) > 0) {
            user.removeStatus(StatusType.MultiTurn, false);
            user.removeStatus(StatusType.SkyDropping, false);
            target.removeStatus(StatusType.SkyDropped, false);
            if (target.hasType(Type.FLYING)) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                return AttackResult.immune;
            }
            return AttackResult.proceed;
        }
        if (target == user || !target.isAlive() || target.getWeight(true) >= MAX_WEIGHT || target.hasSubstituteBlockingAttacker(user)
                || target.hasStatus(StatusType.SkyDropped, StatusType.SkyDropping)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.addStatus(new MultiTurn(2), user);
        user.addStatus(new SkyDropping(target), user);
        target.addStatus(new SkyDropped(user), user);
        user.bc.sendToAll("pixelmon.effect.skydrop", user.getNickname(), target.getNickname());
        return AttackResult.charging;
    }
}
