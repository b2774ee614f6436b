package com.pixelmonmod.pixelmon.api.registries;

import com.pixelmonmod.pixelmon.api.pokemon.growth.Growth;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.resources.ResourceKey;

/**
 * Keys of growth classes in the growth registry that the mod's code looks for.
 */
public class PixelmonGrowths {
    public static final ResourceKey<Growth> SMALL = key("small");
    public static final ResourceKey<Growth> LARGE = key("large");

    private static ResourceKey<Growth> key(String name) {
        return ResourceKey.create(PixelmonRegistry.GROWTH_REGISTRY, ResourceLocationHelper.pixelmon(name));
    }
}
