package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import net.minecraft.world.item.Item;

/**
 * Raises one EV of a Pokemon: a vitamin by ten, a feather by one.
 */
public class IncreaseEVItem extends PixelmonItem {
    public final BattleStatsType stat;
    public final boolean feather;

    public IncreaseEVItem(BattleStatsType stat, boolean feather) {
        super(new Item.Properties());
        this.stat = stat;
        this.feather = feather;
    }
}
