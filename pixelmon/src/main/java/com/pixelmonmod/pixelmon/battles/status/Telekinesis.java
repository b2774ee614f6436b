/*
 * Telekinesis held by the target, counted down each turn and removed after three calls to
 * applyRepeatedEffect.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Telekinesis: the target is lifted. It fails on a Pokémon that is smacked down or rooted, or under Gravity.
 */
public class Telekinesis extends StatusBase {

    private int turns = 3;

    public Telekinesis() {
        super(StatusType.Telekinesis);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        PixelmonWrapper pokemon = target;
        // Fails if the target is SmackedDown or under Ingrain, if Gravity is on the field, or if
        // addStatus refuses it.
        if (pokemon.hasStatus(StatusType.SmackedDown, StatusType.Ingrain) || user.bc.globalStatusController().hasStatus(StatusType.Gravity)
                || !pokemon.addStatus(new Telekinesis(), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.telekinesis", pokemon.getNickname());
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0) {
            // Ends with no message, unlike Taunt.
            pw.removeStatus(this, false);
        }
    }
}
