/*
 * Coaching raises the target's Attack and Defense by one stage each, but fails in battles with one
 * Pokémon per side.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class Coaching extends SpecialAttackBase {
    /**
     * These stage changes pair up with changedStats by index: +1 Attack and +1 Defense.
     */
    protected static transient int[] statChanges = {1,1};
    protected static transient BattleStatsType[] changedStats = {BattleStatsType.ATTACK, BattleStatsType.DEFENSE};
    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target){
        // The move has no effect with only one Pokémon per side, so it sends a failure message and
        // returns failed.
        if (user.bc.getBattleType().getNumPokemon() == 1)
        {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        target.getBattleStats().modifyStat(statChanges, changedStats, user, true);
        return AttackResult.succeeded;
    }
}
