package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Focus Energy: the Pokémon's critical-hit stage is raised by two.
 */
public class Pumped extends StatusBase {

    public Pumped() {
        super(StatusType.Pumped);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.addStatus(new Pumped(), user)) {
            user.bc.sendToAll("pixelmon.effect.gettingpumped", user.getNickname());
        } else {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        }
    }
}
