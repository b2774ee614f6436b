/*
 * A berry whose held-item kind is always the EV-reducing one; the caller supplies the item
 * properties and berry type, and the targeted stat is kept in a final field.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;

import net.minecraft.world.item.Item;

/**
 * Lowers one EV of a Pokemon and raises its friendship.
 */
public class DecreaseEVBerryItem extends BerryItem {
    public final BattleStatsType stat;

    public DecreaseEVBerryItem(Item.Properties properties, BattleStatsType stat, BerryType berry) {
        super(properties, EnumHeldItems.berryEVReducing, berry);
        this.stat = stat;
    }
}
