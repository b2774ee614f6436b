package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Destiny Bond: until the user next acts, an opponent whose move makes it faint faints as well.
 * It fails when the user's previous move was a successful Destiny Bond.
 */
public class DestinyBond extends StatusBase {

    public DestinyBond() {
        super(StatusType.DestinyBond);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if ((user.lastAttack != null && user.lastAttack.isAttack(AttackRegistry.DESTINY_BOND) && user.lastAttack.moveResults != null
                && user.lastAttack.moveResults.getAttackResult().isSuccess()) || !user.addStatus(new DestinyBond(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.destinybond", user.getNickname());
    }

    /**
     * The attacker that made the holder faint faints too.
     */
    public static void onFainted(PixelmonWrapper holder, PixelmonWrapper attacker) {
        if (holder.hasStatus(StatusType.DestinyBond) && attacker != holder && attacker.isAlive() && attacker.isOpponent(holder)) {
            holder.bc.sendToAll("pixelmon.status.destinybond", attacker.getNickname());
            attacker.setHealth(0);
        }
    }
}
