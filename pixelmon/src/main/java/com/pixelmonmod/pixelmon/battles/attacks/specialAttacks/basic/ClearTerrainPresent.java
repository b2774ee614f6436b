package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class ClearTerrainPresent
extends ClearTerrain {
    /**
     * The terrain goes also when the hit knocked the target out or went to a substitute.
     */
    @Override
    public boolean isUser() {
        return true;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // Clears terrain only while the user is still standing and on the battlefield.
        if (!user.isFainted() && user.onBattlefield) {
            super.applyEffect(user, target);
        }
    }
}
