/*
 * Points Pokémon positioning at displayedOurPokemon with the side key "player", so our slot i is
 * placed at that side's "pixelmon_pos" marker i.
 */
package com.pixelmonmod.pixelmon.client.render.battle.positioning;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

public class PlayerPokemonScenePositioningStrategy extends AbstractPokemonScenePositioningStrategy {

    @Override
    protected PixelmonClientData[] pokemon(ClientBattleManager battleManager) {
        return battleManager.displayedOurPokemon;
    }

    @Override
    protected String side() {
        return "player";
    }
}
