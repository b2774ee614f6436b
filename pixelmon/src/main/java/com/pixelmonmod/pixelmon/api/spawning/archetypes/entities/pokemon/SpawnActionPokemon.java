package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon;

import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * Spawns a wild Pokémon made from the entry's specification.
 */
public class SpawnActionPokemon extends SpawnAction<PixelmonEntity> {
    public SpawnActionPokemon(SpawnInfoPokemon spawnInfo, AbstractSpawner spawner, SpawnLocation spawnLocation) {
        super(spawnInfo, spawner, spawnLocation);
    }

    @Override
    protected PixelmonEntity createEntity() {
        return ((SpawnInfoPokemon) this.spawnInfo).getPokemonSpec().create(this.spawnLocation.location.world);
    }
}
