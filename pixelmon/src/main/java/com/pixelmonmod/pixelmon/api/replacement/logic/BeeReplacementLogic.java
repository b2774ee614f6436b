/*
 * A replacement kind that filters for itself. replace() compares the original's type id with
 * minecraft:bee and, on a match, hands off to SimpleReplacementLogic.spawnInPlace, which builds
 * the Pokémon from the spec at the original's position. Because of this check it keeps non-bees
 * even when the paired detection entry detects them.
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
 * Replaces bees (minecraft:bee) with a Pokémon made from a spec; any other entity is kept.
 */
public record BeeReplacementLogic(PokemonSpecification spec) implements SpawnReplacementLogic {

    /**
     * Built once and compared with the looked-up type key on every replace call.
     */
    private static final ResourceLocation BEE = ResourceLocation.fromNamespaceAndPath("minecraft", "bee");

    /**
     * Reads the spec field with RaidSpawn's spec codec, the same one the simple and villager kinds
     * use.
     */
    public static final MapCodec<BeeReplacementLogic> CODEC = RaidSpawn.SPEC_CODEC.fieldOf("spec").xmap(BeeReplacementLogic::new, BeeReplacementLogic::spec);

    @Override
    public SpawnReplacementLogicType<?> type() {
        // The dispatching replacement codec writes this kind under the name "bees".
        return PixelmonRegistry.getSpawnReplacementLogicRegistry().get(ResourceLocationHelper.pixelmon("bees"));
    }

    @Override
    public Entity replace(ServerLevel level, Entity original) {
        // A null here makes SpawnReplacement.tryReplace return null too, so the original spawns
        // unchanged.
        if (!BEE.equals(BuiltInRegistries.ENTITY_TYPE.getKey(original.getType()))) {
            return null;
        }
        // Shares the building and positioning step with the simple kind; the result is not yet
        // added to the level.
        return SimpleReplacementLogic.spawnInPlace(this.spec, level, original);
    }
}
