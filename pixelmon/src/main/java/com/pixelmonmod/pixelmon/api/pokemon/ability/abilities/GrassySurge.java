/*
 * Sets Grassy Terrain when the holder switches in, removing any other terrain first.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GrassyTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class GrassySurge extends AbstractAbility {
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Terrain terrain = newPokemon.bc.globalStatusController().getTerrain();
        // If Grassy Terrain is already active, nothing happens and no message is sent.
        if (!(terrain instanceof GrassyTerrain)) {
            if (terrain != null) {
                newPokemon.bc.globalStatusController().removeGlobalStatus(terrain);
            }

            // The terrain is built as extended when the holder's usable held item is a Terrain
            // Extender. It is announced before it is added.
            GrassyTerrain et = new GrassyTerrain(newPokemon.getUsableHeldItem().getHeldItemType() == EnumHeldItems.terrainExtender);
            newPokemon.bc.sendToAll(et.langStart, new Object[0]);
            newPokemon.addGlobalStatus(et);
        }

    }
}
