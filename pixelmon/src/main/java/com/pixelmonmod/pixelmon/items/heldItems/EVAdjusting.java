/*
 * Held item tied to one BattleStatsType, built with uncommon rarity under the evAdjusting enum
 * entry; it stores that stat and adds no behaviour.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EVAdjusting extends HeldItem {

	public BattleStatsType type;

	public EVAdjusting(BattleStatsType type) {
		super(EnumHeldItems.evAdjusting, new Item.Properties().rarity(Rarity.UNCOMMON));
		this.type = type;
	}
}
