/*
 * Raises the user's Attack, Defense, Special Attack, Special Defense and Speed by stages each when
 * the chance roll passes. It always returns proceed.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnSpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * @Effect This move boosts all the user's stats by the given number of stages.
 */
public class RaiseStats extends SpecialAttackBase {
    /**
     * This is the stage change applied to each of the five stats; at 1, each stat rises one stage.
     */
    public int stages = 1;

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        if (checkChance(this, user, target)) {
            // For Geomancy used as a Z-move, the boost is applied once for each multi-turn effect
            // on the move whose turn count for the user is 0. Without such an effect, nothing is
            // raised.
            if (user.attack.isAttack(AttackRegistry.GEOMANCY) && user.usingZ) {
                for (EffectBase effect : user.attack.getMove().effects) {
                    if (effect instanceof MultiTurnSpecialAttackBase) {
                        if (((MultiTurnSpecialAttackBase) effect).getTurnCount(user) == 0) {
                            user.getBattleStats().modifyStat(this.stages, BattleStatsType.ATTACK, BattleStatsType.DEFENSE,
                                    BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED);
                        }
                    }
                }
            } else {
                user.getBattleStats().modifyStat(this.stages, BattleStatsType.ATTACK, BattleStatsType.DEFENSE,
                        BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED);
            }
        }
        return AttackResult.proceed;
    }

    /**
     * Marks this effect as applying to the user.
     */
    @Override
    public boolean isUser() { return true; }
}
