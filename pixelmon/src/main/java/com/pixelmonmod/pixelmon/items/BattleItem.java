package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * An item used on a Pokemon during battle, such as an X item.
 */
public class BattleItem extends PixelmonItem {
    public final com.pixelmonmod.pixelmon.api.battles.BattleItem type;

    public BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem type) {
        super(new Item.Properties());
        this.type = type;
    }
}
