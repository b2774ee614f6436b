/*
 * A replacement kind with no fields: its codec is a unit codec that yields the shared INSTANCE.
 * replace() always answers null, so SpawnReplacement.tryReplace keeps the original.
 */
package com.pixelmonmod.pixelmon.api.replacement.logic;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogic;
import com.pixelmonmod.pixelmon.api.replacement.SpawnReplacementLogicType;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

/**
 * Keeps every detected entity: a replacement entry that turns replacement off for what it detects.
 */
public record NoReplacementLogic() implements SpawnReplacementLogic {

    /**
     * Shared single instance; the record has no components, so all instances are equal anyway.
     */
    public static final NoReplacementLogic INSTANCE = new NoReplacementLogic();
    /**
     * Unit codec: decodes to INSTANCE and encodes no fields.
     */
    public static final MapCodec<NoReplacementLogic> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public SpawnReplacementLogicType<?> type() {
        return PixelmonRegistry.getSpawnReplacementLogicRegistry().get(ResourceLocationHelper.pixelmon("none"));
    }

    @Override
    public Entity replace(ServerLevel level, Entity original) {
        // Both arguments are ignored. In tryReplace the chance roll has already run before this
        // method is reached.
        return null;
    }
}
