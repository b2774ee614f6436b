/*
 * An exact-id detection entry: detects() looks up the registry key of the entity's type and
 * compares it with the configured id. type() returns the registered "simple" kind, which the
 * detection codec dispatches on.
 */
package com.pixelmonmod.pixelmon.api.replacement.detection;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.replacement.SpawnDetectionLogic;
import com.pixelmonmod.pixelmon.api.replacement.SpawnDetectionLogicType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

/**
 * Detects entities of exactly one entity type, named by its id.
 */
public record SimpleDetectionLogic(ResourceLocation entityType) implements SpawnDetectionLogic {

    /**
     * Reads entity_type as a namespaced id; any well-formed id decodes, and one that names no
     * entity type simply never matches.
     */
    public static final MapCodec<SimpleDetectionLogic> CODEC = ResourceLocation.CODEC.fieldOf("entity_type").xmap(SimpleDetectionLogic::new, SimpleDetectionLogic::entityType);

    @Override
    public SpawnDetectionLogicType<?> type() {
        return PixelmonRegistry.getSpawnDetectionLogicRegistry().get(ResourceLocationHelper.pixelmon("simple"));
    }

    @Override
    public boolean detects(Entity entity) {
        // equals() is called on the configured id, so a null key from the lookup gives false
        // instead of throwing.
        return this.entityType.equals(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()));
    }
}
