package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Commander, on the Dondozo: the Tatsugiri in its mouth commands it, and it cannot be switched
 * out.
 */
public class Commanded extends StatusBase {

    private final PixelmonWrapper commander;

    public Commanded(PixelmonWrapper commander) {
        super(StatusType.Commanded);
        this.commander = commander;
    }

    public PixelmonWrapper getCommander() {
        return this.commander;
    }

    @Override
    public boolean stopsSwitching() {
        return true;
    }

    @Override
    public boolean stopsForcedSwitches(PixelmonWrapper pw) {
        return true;
    }
}
