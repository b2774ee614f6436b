package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class FlameBody extends AbilityBase {
    @Override
    public void applyEffectOnContactTarget(EntityPixelmon user, EntityPixelmon target) {
        if (RandomHelper.getRandomChance(30)) {
            // The message is sent only when the burn lands; a failed burn stays silent despite a
            // successful roll.
            if (Burn.burn(target, user, null, false)) {
                user.battleController.sendToAll("pixelmon.abilities.flamebody", target.getNickname(), user.getNickname());
            }
        }
    }
}
