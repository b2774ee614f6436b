/*
 * The unfiltered replacement kind: replace() makes a Pokémon from the spec for whatever entity it
 * is given and leaves the filtering to the detection entry. The static spawnInPlace does the
 * building and positioning, and the bee and villager kinds reuse it after their own type check.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogicType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawn;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Replaces the entity with a Pokémon made from a spec, standing where the entity stood.
 */
public record SimpleReplacementLogic(PokemonSpecification spec) implements SpawnReplacementLogic {

    /**
     * Same single spec field and spec codec as the bee and villager kinds, so their data differs
     * only in the type name.
     */
    public static final MapCodec<SimpleReplacementLogic> CODEC = RaidSpawn.SPEC_CODEC.fieldOf("spec").xmap(SimpleReplacementLogic::new, SimpleReplacementLogic::spec);

    @Override
    public SpawnReplacementLogicType<?> type() {
        return PixelmonRegistry.getSpawnReplacementLogicRegistry().get(ResourceLocationHelper.pixelmon("simple"));
    }

    @Override
    public Entity replace(ServerLevel level, Entity original) {
        // No type check of its own: every entity that passes detection and the chance roll reaches
        // spawnInPlace.
        return spawnInPlace(this.spec, level, original);
    }

    /**
     * Package-private, so only the kinds in this package share it. It returns the new entity
     * without adding it to the level; the caller does that.
     */
    static PixelmonEntity spawnInPlace(PokemonSpecification spec, ServerLevel level, Entity original) {
        PixelmonEntity pixelmon = spec.create(level);
        // Only the position is copied; the original's rotation and motion are not carried over.
        pixelmon.setPos(original.getX(), original.getY(), original.getZ());
        return pixelmon;
    }
}
