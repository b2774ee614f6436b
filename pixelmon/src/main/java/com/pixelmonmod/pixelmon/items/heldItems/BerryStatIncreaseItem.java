package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Raises a stat when its holder's health is low; null picks a random or critical boost.
 */
public class BerryStatIncreaseItem extends BerryItem {
    public final BattleStatsType stat;

    public BerryStatIncreaseItem(Item.Properties properties, BerryType berry, BattleStatsType stat) {
        super(properties, EnumHeldItems.berryStatIncrease, berry);
        this.stat = stat;
    }
}
