package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FoulPlay extends SpecialAttackBase
{
    public FoulPlay()
    {
        super(EffectBase.ApplyStage.During, false);
    }

    @Override
    public boolean ApplyEffect(PixelmonWrapper user, PixelmonWrapper target, double crit) throws Exception
    {
        // Foul Play uses the target's attack stat to calculate damage       
        double oldAttackModifier = user.pokemon.battleStats.getAttackModifier();
        int oldAttack = user.pokemon.battleStats.attackStat;

        //changes pokemon stats temorarily to do damage calc
        user.pokemon.battleStats.setAttackModifier((int) target.pokemon.battleStats.getAttackModifier());
        user.pokemon.battleStats.attackStat = target.pokemon.battleStats.attackStat;
        int damage = user.attack.doDamageCalc(user, target, crit);
        user.pokemon.battleStats.setAttackModifier((int) oldAttackModifier);
        user.pokemon.battleStats.attackStat = oldAttack;

        target.pokemon.doBattleDamage(user, damage);
        return true;
    }

}
