package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LiquidOoze;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * A draining move (Drain Punch, Mega Drain, ...): the user recovers a share (in percent) of the damage the move
 * dealt, also to a substitute, a third more with a Big Root; a Liquid Ooze target hurts the user by that much
 * instead.
 */
public class Drain extends SpecialAttackBase {

    public int percent;

    public Drain(Value... values) {
        this.percent = values.length > 0 ? values[0].value : 50;
    }

    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        int damage = user.attack.getMoveResultForPixelmonWrapper(target).getDamage();
        if (damage <= 0 || !user.isAlive() || target == user) {
            return;
        }
        int amount = Math.max(1, damage * this.percent / 100);
        if (user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.bigRoot) {
            amount = (int) (amount * 1.3);
        }
        if (target.getBattleAbility(user) instanceof LiquidOoze) {
            user.bc.sendToAll("pixelmon.abilities.liquidooze", user.getNickname());
            user.doBattleDamage(target, amount, DamageTypeEnum.ABILITY);
        } else if (user.healEntityBy(amount) > 0) {
            user.bc.sendToAll("pixelmon.effect.drained", target.getNickname());
        }
    }
}
