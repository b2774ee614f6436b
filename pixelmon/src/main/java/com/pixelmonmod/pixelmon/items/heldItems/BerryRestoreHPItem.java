package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Restores health when its holder is low; confuses a holder that dislikes the flavour of the stat.
 */
public class BerryRestoreHPItem extends BerryItem {
    public final BattleStatsType confuseStat;

    public BerryRestoreHPItem(Item.Properties properties, BerryType berry, BattleStatsType confuseStat) {
        super(properties, EnumHeldItems.berryRestoreHP, berry);
        this.confuseStat = confuseStat;
    }
}
