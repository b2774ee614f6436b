package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * When this Pokemon's stats are lowered by a non-ally, will sharply raise their Special Attack.
 */
public class Competitive extends AbstractAbility {
    @Override
    public void onStatDecrease(PixelmonWrapper abilityUser, PixelmonWrapper cause, PixelmonWrapper affected, int amount, BattleStatsType stat) {
        // Only drops on itself from a non-ally count; the stat and amount lowered do not matter.
        if (!abilityUser.isAlly(cause) && abilityUser == affected) {
            this.sendActivatedMessage(abilityUser);
            abilityUser.getBattleStats().modifyStat(2, BattleStatsType.SPECIAL_ATTACK);
        }
    }
}
