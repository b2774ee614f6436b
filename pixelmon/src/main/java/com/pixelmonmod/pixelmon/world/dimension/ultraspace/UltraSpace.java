package com.pixelmonmod.pixelmon.world.dimension.ultraspace;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

/**
 * The Ultra Space dimension: its level key ("pixelmon:ultra_space", the name the spawning config
 * lists) and a test whether a level is it.
 */
public class UltraSpace {
    public static final ResourceKey<Level> WORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.fromNamespaceAndPath("pixelmon", "ultra_space"));

    public static boolean is(Level level) {
        return level != null && WORLD.equals(level.dimension());
    }
}
