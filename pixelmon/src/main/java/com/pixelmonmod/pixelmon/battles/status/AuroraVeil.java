/*
 * Builds on Screen's turn-limited side effect, adding Aurora Veil's own messages. applyEffect
 * first checks the global status controller for Hail or Snow and hands over to Screen only when
 * one is present. screensMove decides which attacks the screen affects.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import javax.annotation.Nullable;

/**
 * Aurora Veil: every damaging move against the side is weakened. It can only be put up in hail
 * or snow.
 */
public class AuroraVeil extends Screen {

    public AuroraVeil() {
        // With no arguments there is no user and the effect lasts five turns.
        this(null, 5);
    }

    public AuroraVeil(@Nullable PixelmonWrapper user, int effectTurns) {
        super(StatusType.AuroraVeil, user, effectTurns, "pixelmon.effect.auroraveil", "pixelmon.effect.alreadybarrier", "pixelmon.status.auroraveiloff");
    }

    @Override
    protected Screen getNewInstance(int effectTurns) {
        // The new AuroraVeil carries over only the turn count; the user is left null.
        return new AuroraVeil(null, effectTurns);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Without either weather the move fails and Screen's effect never runs.
        if (!user.bc.globalStatusController().hasStatus(StatusType.Hail) && !user.bc.globalStatusController().hasStatus(StatusType.Snow)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        super.applyEffect(user, target);
    }

    @Override
    protected boolean screensMove(Attack attack) {
        // The test is whether the move deals damage, whatever its category.
        return Attack.dealsDamage(attack);
    }
}
