package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The user takes a share (in percent) of the damage the move dealt (Double-Edge, Brave Bird, ...).
 * Rock Head and Magic Guard keep it off.
 */
public class Recoil extends AttackModifierBase {

    public int percent;

    public Recoil(Value... values) {
        this.percent = values.length > 0 ? values[0].value : 25;
    }

    /**
     * The recoil for the given damage dealt.
     */
    public float getRecoil(float damage) {
        return damage * this.percent / 100F;
    }

    /**
     * The recoil falls on the user, also when the hit went to the target's substitute.
     */
    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        int damage = user.attack.getMoveResultForPixelmonWrapper(target).getDamage();
        if (damage <= 0 || !user.isAlive() || "RockHead".equals(user.getBattleAbility().getName())) {
            return;
        }
        AttackEvent.Recoil event = user.bc.publishEvent(new AttackEvent.Recoil(user.bc, user.attack, user, target, this.getRecoil(damage)));
        int recoil = Math.max(1, (int) event.getRecoil());
        if (event.getRecoil() > 0 && user.dealDamageAndExecuteEffectsFromDamage(user, recoil, DamageTypeEnum.SELF) > 0) {
            user.bc.sendToAll("pixelmon.battletext.recoil", user.getNickname());
        }
    }
}
