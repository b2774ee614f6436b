package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LiquidOoze;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class Drain extends SpecialAttackBase
{
    int drainPercent;


    public Drain(Value... valu)
    {
        super(EffectBase.ApplyStage.During, false);
    drainPercent = valu[0].value;  
    }


    /**
     * The user recovers also when the hit knocked the target out.
     */
    @Override
    public boolean isUser() {
        return true;
    }

    /**
     * A share of the damage the move dealt (also to a substitute), a third more with a Big Root;
     * a Liquid Ooze target hurts the user by that much instead.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        int damage = user.attack.getMoveResultForPixelmonWrapper(target).getDamage();
        if (damage <= 0 || !user.isAlive() || target == user)
            return;
        double restoration;
        // Healing is capped by what the target has left: 80 damage against 30 remaining with
        // drainPercent 50 heals 15, not 40.
        if (damage >= target.getHealth() + damage)
        {
            restoration = (target.getHealth() + damage) * (drainPercent / 100.0);
        }
        else
        {
            restoration = damage * (drainPercent / 100.0);
        }      
        // Rounded down, and any positive restoration heals at least 1.
        int amount = Math.max(1, (int) restoration);
        if (user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.bigRoot)
            amount = (int) (amount * 1.3);
        if (target.getBattleAbility(user) instanceof LiquidOoze) {
            user.bc.sendToAll("pixelmon.abilities.liquidooze", user.getNickname());
            user.doBattleDamage(target, amount, DamageTypeEnum.ABILITY);
        } else if (user.healEntityBy(amount) > 0)
        user.bc.sendToAll("pixelmon.effect.drained", target.getNickname());
    }

}
