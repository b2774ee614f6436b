/*
 * On a contact hook, announces the ability under the target's name and then lowers the contacting
 * user's Speed by one stage through its battle stats.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

public class Gooey extends AbstractAbility {
    @Override
    public void applyEffectOnContactTarget(PixelmonWrapper user, PixelmonWrapper target) {
        user.bc.sendToAll("pixelmon.abilities.activated", new Object[]{target.getNickname(), this.getTranslatedName()});
        user.getBattleStats().modifyStat(-1, BattleStatsType.SPEED, target, false);
    }
}
