package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * One of the primal orbs, made from its shards.
 */
public class OrbItem extends HeldItem {
    public final EnumOrbShard orb;

    public OrbItem(EnumOrbShard orb) {
        super(EnumHeldItems.redBlueJadeOrb, new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
        this.orb = orb;
    }
}
