package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Raises the Pokémon's Attack by one stage when its move knocks out a Pokémon.
 */
public class Moxie extends AbstractAbility {
    @Override
    public void onTargetKnockedOut(PixelmonWrapper abilityUser, PixelmonWrapper target) {
        if (!target.isAlive() && abilityUser.getBattleStats().statCanBeRaised(BattleStatsType.ATTACK)
                && abilityUser.getBattleStats().statsCanChange(abilityUser, abilityUser, true, BattleStatsType.ATTACK)) {
            this.sendActivatedMessage(abilityUser);
            abilityUser.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
        }
    }
}
