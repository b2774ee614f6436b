/*
 * Points Pokémon positioning at the manager's displayedAllyPokemon array with the side key "ally",
 * so ally slot i goes to that side's marker i.
 */
package com.pixelmonmod.pixelmon.client.render.battle.positioning;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

public class AllyPokemonScenePositioningStrategy extends AbstractPokemonScenePositioningStrategy {

    @Override
    protected PixelmonClientData[] pokemon(ClientBattleManager battleManager) {
        return battleManager.displayedAllyPokemon;
    }

    @Override
    protected String side() {
        return "ally";
    }
}
