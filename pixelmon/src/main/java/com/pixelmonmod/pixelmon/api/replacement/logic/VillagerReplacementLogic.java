/*
 * A replacement kind that filters for itself. replace() compares the original's type id with
 * minecraft:villager and, on a match, builds the Pokémon through
 * SimpleReplacementLogic.spawnInPlace. Because the match is exact, a minecraft:zombie_villager is
 * kept even when the detection entry, for example a partial match on "villager", detects it.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogicType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawn;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Replaces villagers (minecraft:villager) with a Pokémon made from a spec; any other entity is kept.
 */
public record VillagerReplacementLogic(PokemonSpecification spec) implements SpawnReplacementLogic {

    /**
     * Built once and compared with the looked-up type key on every replace call.
     */
    private static final ResourceLocation VILLAGER = ResourceLocation.fromNamespaceAndPath("minecraft", "villager");

    /**
     * Reads the spec field with RaidSpawn's spec codec, the same one the simple and bee kinds use.
     */
    public static final MapCodec<VillagerReplacementLogic> CODEC = RaidSpawn.SPEC_CODEC.fieldOf("spec").xmap(VillagerReplacementLogic::new, VillagerReplacementLogic::spec);

    @Override
    public SpawnReplacementLogicType<?> type() {
        // The dispatching replacement codec writes this kind under the name "villager".
        return PixelmonRegistry.getSpawnReplacementLogicRegistry().get(ResourceLocationHelper.pixelmon("villager"));
    }

    @Override
    public Entity replace(ServerLevel level, Entity original) {
        // A null here makes SpawnReplacement.tryReplace return null too, so the original spawns
        // unchanged.
        if (!VILLAGER.equals(BuiltInRegistries.ENTITY_TYPE.getKey(original.getType()))) {
            return null;
        }
        // Builds the Pokémon and copies the villager's position onto it; the result is not yet
        // added to the level.
        return SimpleReplacementLogic.spawnInPlace(this.spec, level, original);
    }
}
