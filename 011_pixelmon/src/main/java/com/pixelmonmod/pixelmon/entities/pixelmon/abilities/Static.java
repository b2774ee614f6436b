package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Static extends AbilityBase
{
    @Override
    public void applyEffectOnContactTarget(EntityPixelmon user, EntityPixelmon target) {
        // Proceeds only on a draw of 30 or below, when the contact user is not already paralyzed
        // and paralysis actually lands.
        if (RandomHelper.getRandomNumberBetween(1, 100) > 30 || user.hasStatus(StatusType.Paralysis) || !Paralysis.paralyze(target, user, null, false)) {
            return;
        }
        target.battleController.sendToAll("pixelmon.abilities.static", target.getNickname(), user.getNickname());
    }
}
