/*
 * Defines registry keys for the three Poké Stop loot tiers. Each key only names a table, and the
 * table's contents are looked up by that key.
 */
package com.pixelmonmod.pixelmon.world.generation.loot;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

/**
 * The keys of the mod's loot tables.
 */
public class PixelmonLootTables {
    public static final ResourceKey<LootTable> COMMON_POKESTOP = create("pokestop/common");
    public static final ResourceKey<LootTable> RARE_POKESTOP = create("pokestop/rare");
    public static final ResourceKey<LootTable> LEGENDARY_POKESTOP = create("pokestop/legendary");

    /**
     * "pokestop/rare" becomes a LOOT_TABLE key whose location is the one
     * ResourceLocationHelper.pixelmon builds from that path.
     */
    private static ResourceKey<LootTable> create(String name) {
        return ResourceKey.create(Registries.LOOT_TABLE, ResourceLocationHelper.pixelmon(name));
    }
}
