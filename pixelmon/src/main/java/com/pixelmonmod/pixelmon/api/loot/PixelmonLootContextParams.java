package com.pixelmonmod.pixelmon.api.loot;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;

/**
 * The values Pixelmon adds to a loot context: the primary and secondary type names of the Pokémon
 * the loot comes from (the type conditions compare them ignoring case).
 */
public class PixelmonLootContextParams {
    public static final LootContextParam<String> PRIMARY_TYPE = new LootContextParam<>(ResourceLocation.fromNamespaceAndPath("pixelmon", "primary_type"));
    public static final LootContextParam<String> SECONDARY_TYPE = new LootContextParam<>(ResourceLocation.fromNamespaceAndPath("pixelmon", "secondary_type"));
}
