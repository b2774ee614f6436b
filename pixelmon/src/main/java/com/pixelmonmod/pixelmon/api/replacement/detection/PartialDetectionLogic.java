/*
 * A detection entry matched by substring: detects() looks up the registry key of the entity's type
 * and searches its full text form, so the namespace and colon are part of the text searched.
 * type() fetches the registered "partial" kind, which is the name the dispatching detection codec
 * works with.
 */
package com.pixelmonmod.pixelmon.api.replacement.detection;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.replacement.SpawnDetectionLogic;
import com.pixelmonmod.pixelmon.api.replacement.SpawnDetectionLogicType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Detects every entity type whose id contains the given text, e.g. "zombie" detects both
 * minecraft:zombie and minecraft:zombie_villager.
 */
public record PartialDetectionLogic(String partialName) implements SpawnDetectionLogic {

    /**
     * Reads a single string field, partial_name; xmap wraps it in the record on decode and unwraps
     * it again on encode.
     */
    public static final MapCodec<PartialDetectionLogic> CODEC = Codec.STRING.fieldOf("partial_name").xmap(PartialDetectionLogic::new, PartialDetectionLogic::partialName);

    @Override
    public SpawnDetectionLogicType<?> type() {
        // Looked up in the registry on each call rather than kept in a field.
        return PixelmonRegistry.getSpawnDetectionLogicRegistry().get(ResourceLocationHelper.pixelmon("partial"));
    }

    @Override
    public boolean detects(Entity entity) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        // contains() is case-sensitive and matches anywhere in "namespace:path", so a partial_name
        // of "minecraft:" would detect every vanilla entity type.
        return id != null && id.toString().contains(this.partialName);
    }
}
