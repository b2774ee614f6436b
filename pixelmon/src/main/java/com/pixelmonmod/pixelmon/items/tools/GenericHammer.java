package com.pixelmonmod.pixelmon.items.tools;

import com.pixelmonmod.pixelmon.items.HammerItem;

import net.minecraft.world.item.Tier;

/**
 * A hammer made of one of the mod's materials.
 */
public class GenericHammer extends HammerItem {
    public GenericHammer(Tier tier) {
        super(tier);
    }
}
