package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;

/**
 * Echoed Voice on the field: each turn in a row someone uses it, its power rises by 40 up to 200.
 */
public class EchoedVoiceStatus extends GlobalStatusBase {

    public int power = 40;
    public int turnInc;

    public EchoedVoiceStatus(int turn) {
        super(StatusType.EchoedVoice);
        this.turnInc = turn;
    }

    /**
     * The echo fades after a turn in which nobody used the move.
     */
    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        if (this.turnInc < global.bc.battleTurn()) {
            global.removeGlobalStatus(this);
        }
    }
}
