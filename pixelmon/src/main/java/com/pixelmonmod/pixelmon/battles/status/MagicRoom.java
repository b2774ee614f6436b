/*
 * A field-wide status that its move toggles. Used while it is active, it is removed at once;
 * otherwise a new five-turn instance is added to the global status controller. Its repeated effect
 * counts down and removes that instance.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Magic Room: for five turns no Pokémon's held item has any effect (see
 * PixelmonWrapper.getUsableHeldItem); used again, it ends.
 */
public class MagicRoom extends GlobalStatusBase {

    private int turns = 5;

    public MagicRoom() {
        super(StatusType.MagicRoom);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController();
        // Using it again ends it early instead of failing or restarting it.
        if (global.hasStatus(StatusType.MagicRoom)) {
            global.removeGlobalStatus(StatusType.MagicRoom);
            user.bc.sendToAll("pixelmon.status.magicroomend");
        } else {
            global.addGlobalStatus(user, new MagicRoom());
            user.bc.sendToAll("pixelmon.effect.magicroom");
        }
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        // The fifth call reaches zero and removes this instance.
        if (--this.turns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.magicroomend");
        }
    }
}
