package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Raises a stat when its holder is hit by a move of the category.
 */
public class BerryStatResponseItem extends BerryItem {
    public final AttackCategory category;
    public final BattleStatsType stat;

    public BerryStatResponseItem(Item.Properties properties, EnumHeldItems type, BerryType berry, AttackCategory category, BattleStatsType stat) {
        super(properties, type, berry);
        this.category = category;
        this.stat = stat;
    }
}
