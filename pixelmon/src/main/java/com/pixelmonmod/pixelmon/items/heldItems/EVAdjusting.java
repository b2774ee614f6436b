package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Lowers speed and adds EVs of one stat from every battle won.
 */
public class EVAdjusting extends HeldItem {
    public final BattleStatsType type;

    public EVAdjusting(BattleStatsType stat) {
        super(EnumHeldItems.evAdjusting, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.type = stat;
    }
}
