package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Focus Energy: the Pokémon's critical-hit stage is raised by two (Dragon Cheer: by one, by two
 * for a Dragon type).
 */
public class Pumped extends StatusBase {

    public final int stages;

    public Pumped() {
        this(2);
    }

    public Pumped(int stages) {
        super(StatusType.Pumped);
        this.stages = stages;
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
