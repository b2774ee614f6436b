package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;

import net.minecraft.world.item.Item;

/**
 * A juice that raises one EV of a Pokemon.
 */
public class JuiceShoppeItem extends PixelmonItem {
    public final BattleStatsType stat;

    public JuiceShoppeItem(BattleStatsType stat) {
        super(new Item.Properties());
        this.stat = stat;
    }
}
