/*
 * Chooses between two outcomes by the user's type. A Ghost-type user pays half its max health to
 * put a Cursed status on the target, while any other user trades one Speed stage for one stage
 * each of Attack and Defense. The move fails only when the target is already Cursed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Cursed;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class Curse extends SpecialAttackBase
{
    public Curse()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target)
    {
        // ghost type pokemon remove half their hp to curse the opponent         
        if (user.hasType(Type.GHOST))
        {
            // This check runs before the ability check, so an existing curse ends the move without
            // costing the user any health.
            if (target.hasStatus(StatusType.Cursed))
            {
                user.bc.sendToAll("attack.curse.alreadycursed", target.getNickname());
                return AttackResult.failed;
            }

            if (target.getBattleAbility().allowsStatus(StatusType.Cursed, target, user))
            {
                user.bc.sendToAll("attack.curse.curse", user.getNickname(), target.getNickname());
                // The self damage is half the max health, truncated, so a max of 81 costs 40.
                user.doBattleDamage(user, (int) (user.getMaxHealth() / 2f), DamageTypeEnum.SELF);
                target.addStatus(new Cursed(), user);
            }
        }
        // all other types increase def, attack and decrease speed             
        else
        {
            user.getBattleStats().modifyStat(-1, BattleStatsType.SPEED);
            user.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
            user.getBattleStats().modifyStat(1, BattleStatsType.DEFENSE);
        }

        // A refusing ability also ends up here, so success is reported with no damage and no
        // status applied.
        return AttackResult.succeeded;
    }
}
