package com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

/**
 * Spawns a wild Pokémon made from the entry's specification and level.
 */
public class SpawnActionPokemon extends SpawnAction<PixelmonEntity> {
    public SpawnActionPokemon(SpawnInfoPokemon spawnInfo, AbstractSpawner spawner, SpawnLocation spawnLocation) {
        super(spawnInfo, spawner, spawnLocation);
    }

    /**
     * Made at the entry's level, if it gives one, so it knows that level's moves.
     */
    @Override
    protected PixelmonEntity createEntity() {
        SpawnInfoPokemon spawnInfo = (SpawnInfoPokemon) this.spawnInfo;
        PokemonSpecification spec = spawnInfo.level == null ? spawnInfo.getPokemonSpec() : PokemonSpecificationProxy.create(spawnInfo.getPokemonSpec() + " lvl:" + spawnInfo.level).getOrThrow();
        return spec.create(this.spawnLocation.location.world);
    }
}
