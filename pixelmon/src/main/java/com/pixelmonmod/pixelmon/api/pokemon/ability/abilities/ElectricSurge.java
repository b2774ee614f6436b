/*
 * Puts Electric Terrain on the field when the holder switches in, removing any other terrain
 * first. The new terrain is told whether the holder's usable held item is a Terrain Extender.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Sets ElectricTerrain when the Pokémon enters battle, replacing any other terrain.
 */
public class ElectricSurge extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Terrain terrain = newPokemon.bc.globalStatusController().getTerrain();
        // An Electric Terrain already in place is kept as it is, and no start message is sent.
        if (!(terrain instanceof ElectricTerrain)) {
            if (terrain != null) {
                newPokemon.bc.globalStatusController().removeGlobalStatus(terrain);
            }
            ElectricTerrain newTerrain = new ElectricTerrain(newPokemon.getUsableHeldItem().getHeldItemType() == EnumHeldItems.terrainExtender);
            newPokemon.bc.sendToAll(newTerrain.langStart);
            newPokemon.addGlobalStatus(newTerrain);
        }
    }
}
