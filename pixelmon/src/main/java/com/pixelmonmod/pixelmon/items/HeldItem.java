package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

/**
 * An item a Pokemon can hold. The held item type tells the battle code which effect family the
 * item belongs to.
 */
public class HeldItem extends PixelmonItem {
    private final EnumHeldItems heldItemType;

    public HeldItem(EnumHeldItems heldItemType, Item.Properties properties) {
        super(properties);
        this.heldItemType = heldItemType;
    }

    public EnumHeldItems getHeldItemType() {
        return this.heldItemType;
    }

    /**
     * Whether this is the item that stands for holding nothing.
     */
    public boolean isNoItem() {
        return this instanceof NoItem;
    }

    /**
     * The registered "pixelmon:no_item", which stands for holding nothing; null before the items
     * are registered.
     */
    public static HeldItem noItem() {
        return (HeldItem) BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon("no_item"));
    }

    /**
     * Whether this item is a berry (eaten by its holder, taken by Bug Bite, ...).
     */
    public boolean isBerry() {
        return false;
    }

    /**
     * Whether holding this item harms its holder (Iron Ball, Sticky Barb, ...).
     */
    public boolean hasNegativeEffect() {
        return false;
    }

    /**
     * The item's name in the current language.
     */
    public String getLocalizedName() {
        return this.getDescription().getString();
    }
}
