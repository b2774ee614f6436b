package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * A flute that wakes (0) or calms (1) Pokemon around the player.
 */
public class FluteItem extends PixelmonItem {
    public final int type;

    public FluteItem(int type) {
        super(new Item.Properties().stacksTo(1));
        this.type = type;
    }
}
