package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Sturdy;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A one-hit knockout move (Fissure, Guillotine, Horn Drill, Sheer Cold): it hits with 30% plus
 * one percent for each level the user has over the target, fails against a higher-level target
 * or one with Sturdy, and knocks out what it hits.
 */
public class OHKO extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        int levelDifference = user.getPokemonLevelNum() - target.getPokemonLevelNum();
        if (levelDifference < 0) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        if (target.getBattleAbility(user) instanceof Sturdy) {
            user.bc.sendToAll("pixelmon.abilities.sturdy", target.getNickname());
            return AttackResult.failed;
        }
        if (!user.bc.randomness().rollOHKOAccuracy((30 + levelDifference) / 100.0)) {
            user.bc.sendToAll("pixelmon.battletext.missedattack", target.getNickname());
            return AttackResult.missed;
        }
        target.doBattleDamage(user, target.getHealth(), DamageTypeEnum.ATTACKFIXED);
        user.bc.sendToAll("pixelmon.effect.ohko");
        return AttackResult.killed;
    }

    @Override
    public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
        return true;
    }
}
