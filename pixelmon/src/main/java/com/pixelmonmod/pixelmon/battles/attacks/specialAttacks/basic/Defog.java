package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;

/**
 * Defog: the target's evasion falls by one stage (not behind a substitute), its side loses its screens, and the
 * entry hazards on both sides are cleared, a substitute or not.
 */
public class Defog extends SpecialAttackBase {

    private static final List<StatusType> HAZARDS = List.of(StatusType.Spikes, StatusType.ToxicSpikes, StatusType.StealthRock, StatusType.StickyWeb);
    private static final List<StatusType> SCREENS = List.of(StatusType.Reflect, StatusType.LightScreen, StatusType.AuroraVeil);

    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (target != user && !target.hasStatus(StatusType.Substitute)) {
            target.getBattleStats().modifyStat(-1, BattleStatsType.EVASION, user, true);
        }
        for (StatusType type : HAZARDS) {
            user.removeTeamStatus(type);
            if (target != user) {
                target.removeTeamStatus(type);
            }
        }
        if (target != user) {
            for (StatusType type : SCREENS) {
                target.removeTeamStatus(type);
            }
        }
    }
}
