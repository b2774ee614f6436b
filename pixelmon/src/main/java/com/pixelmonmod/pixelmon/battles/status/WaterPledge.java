package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * The rainbow of Water Pledge combined with Fire Pledge: for four turns the secondary effects of
 * the side's moves are twice as likely.
 */
public class WaterPledge extends StatusBase {

    private int turns = 4;

    public WaterPledge() {
        super(StatusType.WaterPledge);
    }

    @Override
    public float modifyEffectChance(PixelmonWrapper user) {
        return 2f;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0) {
            pw.removeTeamStatus(this.type);
            pw.bc.sendToAll("pixelmon.status.rainbowend");
        }
    }
}
