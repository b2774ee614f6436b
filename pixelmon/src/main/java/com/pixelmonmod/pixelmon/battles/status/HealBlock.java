package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Heal Block: the Pokémon cannot regain health for some turns (five from the move).
 */
public class HealBlock extends StatusBase {

    private int turns;

    public HealBlock() {
        this(5);
    }

    public HealBlock(int turns) {
        super(StatusType.HealBlock);
        this.turns = turns;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.healblockend", pw.getNickname());
        }
    }
}
