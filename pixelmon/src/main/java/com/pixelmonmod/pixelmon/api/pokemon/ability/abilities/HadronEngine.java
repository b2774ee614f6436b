/*
 * Sets Electric Terrain on switch-in, replacing any other terrain, and boosts Special Attack while
 * Electric Terrain is active. The two parts share no state, and modifyStats reads the current
 * terrain on every call.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.ElectricTerrain;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

public class HadronEngine extends AbstractAbility {
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        Terrain terrain = newPokemon.bc.globalStatusController().getTerrain();
        if (!(terrain instanceof ElectricTerrain)) {
            if (terrain != null) {
                newPokemon.bc.globalStatusController().removeGlobalStatus(terrain);
            }

            // The terrain is extended when the holder's usable held item is a Terrain Extender.
            ElectricTerrain et = new ElectricTerrain(newPokemon.getUsableHeldItem().getHeldItemType() == EnumHeldItems.terrainExtender);
            newPokemon.bc.sendToAll(et.langStart, new Object[0]);
            newPokemon.addGlobalStatus(et);
        }

        // Unlike the terrain start message, this one is sent even when Electric Terrain was
        // already active.
        newPokemon.bc.sendToAll("pixelmon.abilities.hadronengine", new Object[]{newPokemon.getDisplayName()});
    }

    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        if (user.bc.globalStatusController().getTerrain() instanceof ElectricTerrain) {
            int statIndex = BattleStatsType.SPECIAL_ATTACK.getStatIndex();
            // Multiplies in place and truncates, so 150 becomes 199.
            stats[statIndex] = (int)(stats[statIndex] * 1.33);
        }

        return stats;
    }
}
