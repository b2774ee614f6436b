/*
 * A Screen that only weakens special-category moves. By default it lasts five turns, and it passes
 * its message keys to Screen.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

/**
 * LightScreen: special attacks against the side are weakened.
 */
public class LightScreen extends Screen {

    public LightScreen() {
        this(null, 5);
    }

    public LightScreen(@Nullable PixelmonWrapper user, int effectTurns) {
        super(StatusType.LightScreen, user, effectTurns, "pixelmon.effect.lightscreen", "pixelmon.effect.alreadybarrier", "pixelmon.status.lightscreenoff");
    }

    @Override
    protected Screen getNewInstance(int effectTurns) {
        // Copies carry only the turn count and never the user.
        return new LightScreen(null, effectTurns);
    }

    @Override
    protected boolean screensMove(Attack attack) {
        // Physical and status moves get through unscreened.
        return attack.getAttackCategory() == AttackCategory.SPECIAL;
    }
}
