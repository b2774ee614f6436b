/*
 * Raises the holder's Special Attack by one stage after a Pokémon it hit is knocked out, and sends
 * the activation message first.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Raises the Pokémon's Special Attack by one stage when its move knocks out a Pokémon.
 */
public class GrimNeigh extends AbstractAbility {
    @Override
    public void onTargetKnockedOut(PixelmonWrapper abilityUser, PixelmonWrapper target) {
        // If the target is still alive, or either stat check fails, nothing happens and no message
        // is sent.
        if (!target.isAlive() && abilityUser.getBattleStats().statCanBeRaised(BattleStatsType.SPECIAL_ATTACK)
                && abilityUser.getBattleStats().statsCanChange(abilityUser, abilityUser, true, BattleStatsType.SPECIAL_ATTACK)) {
            this.sendActivatedMessage(abilityUser);
            abilityUser.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK);
        }
    }
}
