package com.pixelmonmod.pixelmon.entities.pixelmon.abilitiesUnfinished;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class Gooey extends AbilityBase {
    @Override
    public void applyEffectOnContactTarget(EntityPixelmon user, EntityPixelmon target) {
        // The message names the target, but the Speed drop falls on the user that made contact.
        user.battleController.sendToAll("pixelmon.abilities.activated", new Object[]{target.getNickname(), this.getLocalizedName()});
        user.battleStats.modifyStat(-1, StatsType.Speed, target, false);
    }
}
