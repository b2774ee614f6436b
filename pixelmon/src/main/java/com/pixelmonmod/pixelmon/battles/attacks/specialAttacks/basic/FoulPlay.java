/*
 * Computes damage with the user's battle stats temporarily replaced by a copy of the target's,
 * then restores the user's own stats from a snapshot.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class FoulPlay extends SpecialAttackBase
{
    private boolean calculating;

    @Override
    public int doUniqueDamageCalc(PixelmonWrapper user, PixelmonWrapper target)
    {
        // While the nested doDamageCalc runs, calculating is set, so any call back into this
        // method returns -1 at once.
        if (calculating)
            return -1;
        // Foul Play uses the target's attack stat to calculate damage       
        target.getBattleStats().getStatWithMod(BattleStatsType.ATTACK);
        user.getBattleStats().getStatWithMod(BattleStatsType.ATTACK);
        // The snapshot has to be taken before copyStats overwrites the user, because it is what
        // puts the user's own stats back after the calculation.
        BattleStats oldStats = new BattleStats(user.getBattleStats());

        //changes pokemon stats temorarily to do damage calc
        user.getBattleStats().copyStats(target.getBattleStats());
        calculating = true;
        int damage = user.attack.doDamageCalc(user, target, user.attack.didCrit ? 1.5 : 1.0);
        calculating = false;
        user.getBattleStats().copyStats(oldStats);

        return damage;
    }

}
