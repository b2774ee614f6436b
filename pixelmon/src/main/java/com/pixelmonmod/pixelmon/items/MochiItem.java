package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import net.minecraft.world.item.Item;

/**
 * A mochi that raises one EV of a Pokemon, or resets them all when the stat is null.
 */
public class MochiItem extends PixelmonItem {
    public final BattleStatsType stat;

    public MochiItem(BattleStatsType stat) {
        super(new Item.Properties());
        this.stat = stat;
    }
}
