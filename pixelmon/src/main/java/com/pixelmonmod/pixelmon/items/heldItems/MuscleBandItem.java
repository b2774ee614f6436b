/*
 * Declares an uncommon held item tied to one attack category. The held item kind is passed in, so
 * several items can share this class.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * Boosts moves of one category.
 */
public class MuscleBandItem extends HeldItem {
    /**
     * The attack category whose moves this item boosts.
     */
    public final AttackCategory category;

    public MuscleBandItem(AttackCategory category, EnumHeldItems type) {
        super(type, new Item.Properties().rarity(Rarity.UNCOMMON));
        this.category = category;
    }
}
