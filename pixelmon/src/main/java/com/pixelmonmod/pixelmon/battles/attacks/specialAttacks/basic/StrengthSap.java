/*
 * Heals the user by the target's current modified Attack stat and lowers that stat by one stage. A
 * Big Root boosts the heal, and Liquid Ooze turns it into damage. cantMiss is overridden to return
 * false.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LiquidOoze;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class StrengthSap extends EffectBase
{
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        double statsModifier = 1;
        int restoration = target.getBattleStats().getStatWithMod(BattleStatsType.ATTACK);
        
        if (user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.bigRoot)
            statsModifier = 1.3;
        
        // The compound assignment casts back to int and truncates: Attack 105 with Big Root gives
        // 136.5, stored as 136.
        if (statsModifier != 1) restoration *= statsModifier;

        // Against Liquid Ooze the amount is dealt as ability damage instead of healing, and no
        // Attack drop is attempted.
        if (target.getBattleAbility() instanceof LiquidOoze)
        {
            user.bc.sendToAll("pixelmon.abilities.liquidooze", user.getNickname());
            user.dealDamageAndExecuteEffectsFromDamage(target, restoration, DamageTypeEnum.ABILITY);
        }
        else
        {
            // Heals when the drop applies, or when the target's ability or held item blocks it. If
            // the drop fails for any other reason, nothing is healed.
            if (target.getBattleStats().modifyStat(-1, BattleStatsType.ATTACK, user, true))
            {
                user.healEntityBy(restoration);
            }
            else if (!target.getBattleAbility(user).allowsStatChange(target, user, new StatsEffect(BattleStatsType.ATTACK, -1, false)) 
                    || !target.getUsableHeldItem().allowsStatChange(target, user, new StatsEffect(BattleStatsType.ATTACK, -1, false)))
            {
                user.healEntityBy(restoration);
            }
        }
    }
    
    @Override
    public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target)
    {
        return false;
    }
}
