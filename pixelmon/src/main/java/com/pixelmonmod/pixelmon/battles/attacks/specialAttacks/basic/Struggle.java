package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

public class Struggle extends SpecialAttackBase
{
    @Override
    public void modifyTargets(List<PixelmonWrapper> targets, Attack a, PixelmonWrapper user)
    {
        // Use random adjacent opponent, not randomly amongst all opponents
        if (user.bc.getBattleType().getNumPokemon() > 1)
        {
            // Only with more than one Pokémon per side; in singles the given target is kept.
            targets.clear();
            targets.add(user.bc.random().getRandomElementFromList(user.getAdjacentOpponents()));
        }
    }
    
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target)
    {
        user.bc.sendToAll("recoil.damage", user.getNickname());
        // A quarter of the user's own max HP, rounded half up, whatever damage was dealt: 200 max HP gives 50, 202 gives 51.
        user.dealDamageAndExecuteEffectsFromDamage(user, Math.max(1, Math.round(user.getMaxHealth() / 4f)), DamageTypeEnum.STRUGGLE);
    }
}
