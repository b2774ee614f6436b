/*
 * Makes the move fail with a message unless the target is asleep; against a sleeping target with
 * Liquid Ooze, the user instead takes half the move's computed damage and the move returns ignore.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.LiquidOoze;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class DreamEater extends SpecialAttackBase
{

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        if (target.hasStatus(StatusType.Sleep))
        {
            if (target.getBattleAbility() instanceof LiquidOoze)
            {
                user.getBattleController().sendToAll("pixelmon.abilities.liquidooze", user.getNickname());
                // Damage is computed at multiplier 1.0 and halved as a float, so 75 becomes 37.5,
                // dealt to the user with the target as the source.
                int damage = user.attack.doDamageCalc(user, target, 1.0D);
                user.dealDamageAndExecuteEffectsFromDamage(target, damage / 2F, DamageTypeEnum.ABILITY);
                return AttackResult.ignore;
            }

            return AttackResult.proceed;
        }
        else
        {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
    }
}
