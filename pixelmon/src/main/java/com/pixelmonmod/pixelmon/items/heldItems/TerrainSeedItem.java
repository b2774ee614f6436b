/*
 * Stores the terrain that sets the seed off and the stat it raises. Every seed built here uses the
 * shared terrainSeed held-item entry, so seeds differ only by these two fields.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.Terrain;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Raises a stat once when its terrain is active.
 */
public class TerrainSeedItem extends HeldItem {
    public final Terrain terrain;
    public final BattleStatsType stat;

    public TerrainSeedItem(Terrain terrain, BattleStatsType stat) {
        // Each seed gets the same entry whatever terrain it takes, so code that needs the terrain
        // must read the field.
        super(EnumHeldItems.terrainSeed, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.terrain = terrain;
        this.stat = stat;
    }
}
