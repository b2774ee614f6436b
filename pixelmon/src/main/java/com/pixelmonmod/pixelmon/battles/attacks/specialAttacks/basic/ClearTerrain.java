package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.NoTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

public class ClearTerrain extends EffectBase {
    /**
     * All this does is remove global status of terrains (not weather)
     *
     * @param user the Pokemon that used the move
     * @param target the target of the move
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController();
        Terrain terrain = user.bc.globalStatusController().getTerrain();
        // NoTerrain means there is nothing to clear. Simulate mode is skipped so that simulated
        // turns neither remove the terrain nor send the end message.
        if(!(terrain instanceof NoTerrain) && !user.bc.simulateMode()) {
            global.removeGlobalStatus(terrain);
            global.bc.sendToAll(terrain.langEnd);
        }
    }

    @Override
    public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
        return false;
    }
}
