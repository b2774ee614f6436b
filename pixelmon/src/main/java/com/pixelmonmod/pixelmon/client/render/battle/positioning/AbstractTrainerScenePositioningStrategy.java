/*
 * Moves the trainers who own one side's Pokémon onto "trainer_pos" markers, indexed by the slot of
 * the Pokémon they own. A slot counts as trainer-owned when its owner UUID is set and differs from
 * the Pokémon's own UUID. isApplicable needs just one such slot that also has a marker. apply
 * walks the slots in order and finds each owner among the client level's rendered entities. It
 * positions each owner at most once, at the marker of the first slot where both the marker and the
 * entity are found.
 */
package com.pixelmonmod.pixelmon.client.render.battle.positioning;

import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneMarker;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneClientLevel;

import java.util.HashSet;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;

public abstract class AbstractTrainerScenePositioningStrategy implements ScenePositioningStrategy {

    @Override
    public boolean isApplicable(BattleSceneClientLevel scene, ClientBattleManager battleManager) {
        PixelmonClientData[] pokemon = this.pokemon(battleManager);
        if (pokemon == null) {
            return false;
        }

        for (int i = 0; i < pokemon.length; i++) {
            Optional<BattleSceneMarker> marker = scene.marker("trainer_pos", BattleSceneMarker.trainer(this.side(), i));
            // Unlike the Pokémon strategy, one matching slot is enough, so a partly marked scene
            // still applies.
            if (hasTrainerOwner(pokemon[i]) && marker.isPresent()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void apply(BattleSceneClientLevel scene, ClientBattleManager battleManager) {
        PixelmonClientData[] pokemon = this.pokemon(battleManager);
        if (pokemon == null) {
            return;
        }

        // Tracks owners already moved. A trainer with Pokémon in slots 0 and 1 is placed at slot
        // 0's marker, and slot 1 is then skipped.
        HashSet<UUID> positionedOwners = new HashSet<>();
        for (int i = 0; i < pokemon.length; i++) {
            UUID ownerUUID = pokemon[i].ownerUUID;
            if (!hasTrainerOwner(pokemon[i]) || positionedOwners.contains(ownerUUID)) {
                continue;
            }

            Optional<BattleSceneMarker> marker = scene.marker("trainer_pos", BattleSceneMarker.trainer(this.side(), i));
            if (marker.isEmpty()) {
                continue;
            }

            // If the owner entity is not found, the owner is not recorded, so a later slot of the
            // same owner can still place it at that slot's marker.
            Entity entity = findEntity(ownerUUID);
            if (entity != null) {
                ScenePositioningStrategy.position(scene, entity, marker.get());
                positionedOwners.add(ownerUUID);
            }
        }
    }

    protected abstract PixelmonClientData[] pokemon(ClientBattleManager battleManager);

    protected abstract String side();

    /**
     * A null owner, or an owner UUID equal to the Pokémon's own UUID, means there is no trainer to
     * place.
     */
    private static boolean hasTrainerOwner(PixelmonClientData pokemon) {
        return pokemon.ownerUUID != null && !pokemon.ownerUUID.equals(pokemon.pokemonUUID);
    }

    /**
     * Scans the level's rendered entities linearly. Returns null when no level is loaded or no
     * entity has the UUID.
     */
    private static Entity findEntity(UUID uuid) {
        ClientLevel level = Minecraft.getInstance().level;
        if (level == null) {
            return null;
        }

        for (Entity entity : level.entitiesForRendering()) {
            if (uuid.equals(entity.getUUID())) {
                return entity;
            }
        }

        return null;
    }
}
