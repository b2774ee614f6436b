/*
 * Turns on the ParadoxBoostAbility boost while Electric Terrain is active and turns it off when
 * the terrain switches to another kind.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Terrain;

public class QuarkDrive extends ParadoxBoostAbility {

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Terrain terrain = newPokemon.bc.globalStatusController().getTerrain();
        if (terrain != null && terrain.type == StatusType.ElectricTerrain) {
            super.activateViaAbility(newPokemon);
        }
    }

    @Override
    public void onTerrainSwitch(BattleController bc, PixelmonWrapper user, Terrain terrain) {
        // A null terrain takes the deactivate branch, the same as any other terrain type.
        if (terrain != null && terrain.type == StatusType.ElectricTerrain) {
            super.activateViaAbility(user);
        } else {
            super.deactivate(user);
        }
    }
}
