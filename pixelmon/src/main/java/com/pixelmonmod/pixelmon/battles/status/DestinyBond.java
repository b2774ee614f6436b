package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Destiny Bond: until the user moves again, a foe whose move makes it faint faints too.
 */
public class DestinyBond extends StatusBase {

    public DestinyBond() {
        super(StatusType.DestinyBond);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.destinyBondLastAction || user.hasStatus(StatusType.DestinyBond) || !user.addStatus(new DestinyBond(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.destinybond", user.getNickname());
    }

    /**
     * The bond lasts until the user uses another move.
     */
    @Override
    public void onAttackUsed(PixelmonWrapper user, Attack usingAttack) {
        if (!usingAttack.isAttack(AttackRegistry.DESTINY_BOND)) {
            user.removeStatus(this, false);
        }
    }

    /**
     * The user has fainted from the attacker's move: the attacker faints as well.
     */
    public void takeDown(PixelmonWrapper user, PixelmonWrapper attacker) {
        if (attacker != null && attacker != user && attacker.isAlive() && !attacker.isSameTeam(user)) {
            user.bc.sendToAll("pixelmon.effect.destinybondtakedown", attacker.getNickname());
            attacker.doBattleDamage(user, attacker.getHealth(), DamageTypeEnum.STATUS);
        }
    }
}
