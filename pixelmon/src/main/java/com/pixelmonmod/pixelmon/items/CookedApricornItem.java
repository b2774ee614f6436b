package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.ApricornType;

import net.minecraft.world.item.Item;

/**
 * A cooked apricorn, ready to be made into a Poke Ball.
 */
public class CookedApricornItem extends PixelmonItem {
    public final ApricornType apricorn;

    public CookedApricornItem(ApricornType apricorn) {
        super(new Item.Properties());
        this.apricorn = apricorn;
    }
}
