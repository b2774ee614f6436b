package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Hurts the attacker when its holder is hit by a move of the category.
 */
public class BerryRecoilItem extends BerryItem {
    public final AttackCategory category;

    public BerryRecoilItem(Item.Properties properties, EnumHeldItems type, BerryType berry, AttackCategory category) {
        super(properties, type, berry);
        this.category = category;
    }
}
