/*
 * Gives one Attack stage after the holder knocks out a target. It does nothing if Attack cannot
 * rise or if a contact move hit a Mummy holder.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Raise Attack when the user knocks out a Pokemon.
 */
public class ChillingNeigh extends AbstractAbility {
    @Override
    public void onTargetKnockedOut(PixelmonWrapper abilityUser, PixelmonWrapper target) {
        if (!target.isAlive()) {
            // Both blocking conditions are checked before the message, so no message is sent when
            // nothing changes.
            if (!abilityUser.getBattleStats().statsCanChange(abilityUser, abilityUser, true, BattleStatsType.ATTACK)
                    || (abilityUser.attack.getMove().getMakesContact() && target.getBattleAbility() instanceof Mummy)) {
                return;
            }
            this.sendActivatedMessage(abilityUser);
            abilityUser.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
        }
    }
}
