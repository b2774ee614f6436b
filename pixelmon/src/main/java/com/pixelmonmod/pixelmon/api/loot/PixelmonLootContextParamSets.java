package com.pixelmonmod.pixelmon.api.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

/**
 * Pixelmon's loot context parameter sets. init() registers them, so loot tables can name them.
 */
public class PixelmonLootContextParamSets {
    /**
     * Loot from a Pokémon: its type names may be given.
     */
    public static LootContextParamSet POKEMON;

    public static void init() {
        if (POKEMON == null) {
            POKEMON = LootContextParamSets.register(ResourceLocation.fromNamespaceAndPath("pixelmon", "pokemon"), builder -> builder
                    .optional(PixelmonLootContextParams.PRIMARY_TYPE)
                    .optional(PixelmonLootContextParams.SECONDARY_TYPE));
        }
    }
}
