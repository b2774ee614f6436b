package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Grim Neigh: knocking out a Pokémon with a move raises the user's Special Attack by one stage.
 */
public class GrimNeigh extends AbstractAbility {

    @Override
    public void onTargetKnockedOut(PixelmonWrapper abilityUser, PixelmonWrapper target) {
        if (!target.isAlive() && abilityUser.getBattleStats().statCanBeRaised(BattleStatsType.SPECIAL_ATTACK)) {
            sendActivatedMessage(abilityUser);
            abilityUser.getBattleStats().modifyStat(1, BattleStatsType.SPECIAL_ATTACK);
        }
    }
}
