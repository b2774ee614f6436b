package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Magnet Rise: the user floats for five turns, so Ground moves miss it (see PixelmonWrapper.isAirborne).
 * It fails while the user is already floating this way, rooted or pulled down (Ingrain, Smack Down, Gravity).
 */
public class MagnetRise extends StatusBase {

    private int turns = 5;

    public MagnetRise() {
        super(StatusType.MagnetRise);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.hasStatus(StatusType.MagnetRise, StatusType.Ingrain, StatusType.SmackedDown)
                || user.bc.globalStatusController().hasStatus(StatusType.Gravity)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        if (user.addStatus(new MagnetRise(), user)) {
            user.bc.sendToAll("pixelmon.effect.magnetrise", user.getNickname());
        }
    }

    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.magnetriseend", pw.getNickname());
        }
    }
}
