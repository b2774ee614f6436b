/*
 * Points Pokémon positioning at displayedEnemyPokemon with the side key "opponent", so enemy slot
 * i is placed at that side's "pixelmon_pos" marker i.
 */
package com.pixelmonmod.pixelmon.client.render.battle.positioning;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

public class OpponentPokemonScenePositioningStrategy extends AbstractPokemonScenePositioningStrategy {

    @Override
    protected PixelmonClientData[] pokemon(ClientBattleManager battleManager) {
        return battleManager.displayedEnemyPokemon;
    }

    @Override
    protected String side() {
        return "opponent";
    }
}
