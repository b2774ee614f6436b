package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Raises a stat once when the holder is hit by a move of the trigger type.
 */
public class RaiseStatItem extends HeldItem {
    public final BattleStatsType stat;
    public final ResourceKey<Type> triggerType;

    public RaiseStatItem(EnumHeldItems type, BattleStatsType stat, ResourceKey<Type> triggerType) {
        super(type, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.stat = stat;
        this.triggerType = triggerType;
    }
}
