package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Cursed;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

public class Curse extends SpecialAttackBase
{
    public Curse()
    {
        super(EffectBase.ApplyStage.During, false);
    }


    /**
     * Ghost-type users curse the target at the cost of half of func_110138_aP(), floored by the
     * int cast. Every other type trades one Speed stage for one Attack and one Defence stage.
     */
    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // ghost type pokemon remove half their hp to curse the opponent         
        if (((EntityPixelmon) user.pokemon).type.contains(EnumType.Ghost))
        {
            // A target that is already cursed is left alone, and the user pays no cost.
            if (target.pokemon.hasStatus(StatusType.Cursed))
            {
                user.bc.sendToAll("attack.curse.alreadycursed", target.pokemon.getNickname());
                return true;
            }

            // If the target's ability refuses the status, nothing happens and no message is sent.
            if (target.pokemon.getAbility().allowsStatus(StatusType.Cursed, target.pokemon, user.pokemon))
            {
                user.bc.sendToAll("attack.curse.curse", user.pokemon.getNickname(), target.pokemon.getNickname());
                user.pokemon.doBattleDamage(user, (int) (user.pokemon.func_110138_aP() / 2f));
                target.pokemon.addStatus(new Cursed(), user.pokemon);
            }
        }
        // all other types increase def, attack and decrease speed             
        else
        {
            user.pokemon.battleStats.DecreaseSpeed(1);
            user.bc.sendToAll("pixelmon.stat.speedlowered");
            user.pokemon.battleStats.IncreaseAttack(1);
            user.bc.sendToAll("pixelmon.stat.attackraised");
            user.pokemon.battleStats.IncreaseDefence(1);
            user.bc.sendToAll("pixelmon.stat.defense");
        }

        return true;
    }
}
