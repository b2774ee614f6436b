/*
 * Places each displayed Pokémon of one side on the "pixelmon_pos" marker whose index matches the
 * Pokémon's slot in the array that the subclass supplies. isApplicable requires a marker for every
 * slot. apply looks up each slot's entity by Pokémon UUID and moves it with
 * ScenePositioningStrategy.position, which first records the entity's current position in the
 * scene. Subclasses supply only the array and the side key.
 */
package com.pixelmonmod.pixelmon.client.render.battle.positioning;

import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneMarker;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneClientLevel;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Optional;

public abstract class AbstractPokemonScenePositioningStrategy implements ScenePositioningStrategy {

    @Override
    public boolean isApplicable(BattleSceneClientLevel scene, ClientBattleManager battleManager) {
        PixelmonClientData[] pokemon = this.pokemon(battleManager);
        // A null array makes the strategy inapplicable, but an empty array passes because
        // hasMarkers has no slots to check.
        return pokemon != null && this.hasMarkers(scene, pokemon);
    }

    @Override
    public void apply(BattleSceneClientLevel scene, ClientBattleManager battleManager) {
        PixelmonClientData[] pokemon = this.pokemon(battleManager);
        if (pokemon == null) {
            return;
        }

        // Slot i maps to marker index i. For example, the second displayed Pokémon on side "ally"
        // uses BattleSceneMarker.pixelmon("ally", 1).
        for (int i = 0; i < pokemon.length; i++) {
            Optional<BattleSceneMarker> marker = scene.marker("pixelmon_pos", BattleSceneMarker.pixelmon(this.side(), i));
            PixelmonEntity entity = battleManager.getEntity(pokemon[i].pokemonUUID);
            // A slot with no marker or no loaded entity is skipped rather than aborting, so the
            // other slots are still placed.
            if (marker.isPresent() && entity != null) {
                ScenePositioningStrategy.position(scene, entity, marker.get());
            }
        }
    }

    protected abstract PixelmonClientData[] pokemon(ClientBattleManager battleManager);

    protected abstract String side();

    /**
     * Returns false at the first slot index with no marker, so a scene that marks fewer slots than
     * are displayed is rejected as a whole.
     */
    private boolean hasMarkers(BattleSceneClientLevel scene, PixelmonClientData[] pokemon) {
        for (int i = 0; i < pokemon.length; i++) {
            if (scene.marker("pixelmon_pos", BattleSceneMarker.pixelmon(this.side(), i)).isEmpty()) {
                return false;
            }
        }

        return true;
    }
}
