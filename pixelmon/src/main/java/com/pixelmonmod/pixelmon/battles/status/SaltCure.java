/*
 * Salt Cure status that a move may place on its target and that damages the holder each time its
 * repeated effect runs. Magic Guard holders take no damage from it.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class SaltCure extends StatusBase
{
    public SaltCure()
    {
        super(StatusType.SaltCure);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        // A failed chance roll ends the effect silently; the "already" message is only sent when
        // adding fails because the target has it.
        if (!checkChance(this, user, target)) return;
        if (target.addStatus(new SaltCure(), user))
            user.bc.sendToAll("pixelmon.effect.saltcured", new Object[]{target.getNickname()});
        else if (target.hasStatus(StatusType.SaltCure))
            user.bc.sendToAll("pixelmon.effect.saltcuredalready", new Object[]{target.getNickname()});
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw)
    {
        if (pw.getBattleAbility() instanceof MagicGuard) return;

        float percentMaxHealthDamage;
        // Water or Steel holders lose a quarter of max HP, others an eighth; at 200 max HP that is
        // 50 versus 25.
        if (pw.hasType(Type.WATER, Type.STEEL))
            percentMaxHealthDamage = pw.getPercentMaxHealth(25);
        else
            percentMaxHealthDamage = pw.getPercentMaxHealth(12.5f);
        pw.bc.sendToAll("pixelmon.status.saltcure", new Object[] { pw.getNickname() });
        pw.dealDamageAndExecuteEffectsFromDamage(pw, percentMaxHealthDamage, DamageTypeEnum.STATUS);
    }
}
