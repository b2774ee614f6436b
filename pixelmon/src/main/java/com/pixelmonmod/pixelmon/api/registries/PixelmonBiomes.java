package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

/**
 * Keys of the mod's own biomes that its code looks for (the Ultra Space biomes).
 */
public class PixelmonBiomes {
    public static final ResourceKey<Biome> ULTRA_PLANT = key("ultra_plant");
    public static final ResourceKey<Biome> ULTRA_CRATER = key("ultra_crater");
    public static final ResourceKey<Biome> ULTRA_DEEP_SEA = key("ultra_deep_sea");

    private static ResourceKey<Biome> key(String name) {
        return ResourceKey.create(Registries.BIOME, ResourceLocationHelper.pixelmon(name));
    }
}
