/*
 * When the holder's attack leaves the target fainted, raises by one stage whichever of the
 * holder's Attack, Defense, Special Attack, Special Defense or Speed is highest. The comparison
 * uses the base battle stats after any Power Split, Guard Split or Power Trick on the holder, and
 * any active Wonder Room, have altered them. Each check uses a strict greater-than, so ties go to
 * the stat checked first.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.GuardSplit;
import com.pixelmonmod.pixelmon.battles.status.PowerSplit;
import com.pixelmonmod.pixelmon.battles.status.PowerTrick;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.WonderRoom;

public class BeastBoost extends AbstractAbility {

    @Override
    public void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if(!target.isFainted()) return;
        BattleStatsType highest = BattleStatsType.HP;
        int highestAmount = 0;
        // Each split or trick status may replace the array with its modifyStats result. Wonder
        // Room's modifyBaseStats return is ignored, so only changes it makes to the array itself
        // count.
        int[] stats = user.getBattleStats().getBaseBattleStats();
        for(StatusBase status : user.getStatuses()) {
            if (status instanceof PowerSplit || status instanceof GuardSplit || status instanceof PowerTrick) {
                stats = status.modifyStats(user, stats);
            }
        }
        for (GlobalStatusBase status : user.bc.globalStatusController().getGlobalStatuses()) {
            if (status instanceof WonderRoom wonderRoom) {
                wonderRoom.modifyBaseStats(user, stats);
            }
        }

        // Example: Attack 100, Defense 130, Special Attack 130, Speed 90 picks Defense, because
        // 130 is not greater than 130.
        if (stats[BattleStatsType.ATTACK.getStatIndex()] > highestAmount) {
            highestAmount = stats[BattleStatsType.ATTACK.getStatIndex()];
            highest = BattleStatsType.ATTACK;
        }
        if (stats[BattleStatsType.DEFENSE.getStatIndex()] > highestAmount) {
            highestAmount = stats[BattleStatsType.DEFENSE.getStatIndex()];
            highest = BattleStatsType.DEFENSE;
        }
        if (stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()] > highestAmount) {
            highestAmount = stats[BattleStatsType.SPECIAL_ATTACK.getStatIndex()];
            highest = BattleStatsType.SPECIAL_ATTACK;
        }
        if (stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] > highestAmount) {
            highestAmount = stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()];
            highest = BattleStatsType.SPECIAL_DEFENSE;
        }
        if (stats[BattleStatsType.SPEED.getStatIndex()] > highestAmount) {
            highest = BattleStatsType.SPEED;
        }
        // If every compared stat is 0 the choice stays HP; the raise only happens when
        // statCanBeRaised allows it.
        if (user.getBattleStats().statCanBeRaised(highest)) {
            user.getBattleStats().modifyStat(1, highest);
        }
    }
}
