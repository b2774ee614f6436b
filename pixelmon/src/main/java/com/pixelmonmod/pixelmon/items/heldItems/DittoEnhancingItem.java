package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * Multiplies some stats of a Ditto that has not transformed.
 */
public class DittoEnhancingItem extends StatEnhancingItems {
    public DittoEnhancingItem(EnumHeldItems type, BattleStatsType[] stats, float multiplier) {
        super(type, stats, multiplier);
    }
}
