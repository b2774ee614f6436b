/*
 * Reflect is the Screen that weakens only physical moves, and Screen supplies its timing, messages
 * and damage factor.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

/**
 * Reflect: physical attacks against the side are weakened.
 */
public class Reflect extends Screen {

    public Reflect() {
        this(null, 5);
    }

    public Reflect(@Nullable PixelmonWrapper user, int effectTurns) {
        super(StatusType.Reflect, user, effectTurns, "pixelmon.effect.reflect", "pixelmon.effect.alreadybarrier", "pixelmon.status.reflectoff");
    }

    @Override
    protected Screen getNewInstance(int effectTurns) {
        // The user is left null here, and Screen.apply attaches it with withUser right after
        // building the instance.
        return new Reflect(null, effectTurns);
    }

    @Override
    protected boolean screensMove(Attack attack) {
        return attack.getAttackCategory() == AttackCategory.PHYSICAL;
    }
}
