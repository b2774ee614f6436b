/*
 * On switch-in, reads the battle's current terrain from the global status controller. Unless that
 * terrain is already Psychic Terrain, it removes it, announces a fresh Psychic Terrain and
 * installs it.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PsychicTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Sets PsychicTerrain when the Pokémon enters battle, replacing any other terrain.
 */
public class PsychicSurge extends AbstractAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Terrain terrain = newPokemon.bc.globalStatusController().getTerrain();
        // An existing Psychic Terrain is left as it is, so its remaining duration is kept and no
        // message is sent.
        if (!(terrain instanceof PsychicTerrain)) {
            if (terrain != null) {
                newPokemon.bc.globalStatusController().removeGlobalStatus(terrain);
            }
            // The constructor flag is true only when the holder's usable held item is a Terrain
            // Extender.
            PsychicTerrain newTerrain = new PsychicTerrain(newPokemon.getUsableHeldItem().getHeldItemType() == EnumHeldItems.terrainExtender);
            newPokemon.bc.sendToAll(newTerrain.langStart);
            newPokemon.addGlobalStatus(newTerrain);
        }
    }
}
