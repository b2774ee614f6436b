package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * MagnetRise: the user floats with electromagnetism. It fails on a Pokémon that is smacked down or rooted, or under Gravity.
 */
public class MagnetRise extends StatusBase {

    private int turns = 5;

    public MagnetRise() {
        super(StatusType.MagnetRise);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        PixelmonWrapper pokemon = target;
        if (pokemon.hasStatus(StatusType.SmackedDown, StatusType.Ingrain) || user.bc.globalStatusController().hasStatus(StatusType.Gravity)
                || !pokemon.addStatus(new MagnetRise(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.magnetrise", pokemon.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0) {
            pw.removeStatus(this, false);
        }
    }
}
