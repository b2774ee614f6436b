package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;

import net.minecraft.world.item.Item;

/**
 * A shard of one of the orbs.
 */
public class ShardItem extends PixelmonItem {
    public final EnumOrbShard shard;

    public ShardItem(EnumOrbShard shard) {
        super(new Item.Properties());
        this.shard = shard;
    }
}
