package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Dragon Cheer / G-Max Chi Strike: the Pokémon's critical-hit stage goes up by one, up to three
 * times.
 */
public class ChiStrikeStatus extends StatusBase {

    private int stacks = 1;

    public ChiStrikeStatus() {
        super(StatusType.ChiStrike);
    }

    public int getStacks() {
        return this.stacks;
    }

    public static void applyStatus(PixelmonWrapper pw) {
        if (pw.getStatus(StatusType.ChiStrike) instanceof ChiStrikeStatus status) {
            if (status.stacks < 3) {
                status.stacks++;
            }
        } else {
            pw.addStatus(new ChiStrikeStatus(), pw);
        }
        pw.bc.sendToAll("pixelmon.effect.gettingpumped", pw.getNickname());
    }
}
