package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

/**
 * The orb placed in a bird shrine to summon its legend.
 */
public class ShrineOrbItem extends PixelmonItem {
    /** The fill (SHRINE_ORB_FILLED) at which an orb is full and can be placed in its shrine. */
    public static final int full = 100;

    public final ShrineType shrine;

    public ShrineOrbItem(ShrineType shrine) {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.RARE));
        this.shrine = shrine;
    }

    /**
     * A stack of the orb, already full.
     */
    public static ItemStack createFullStack(ShrineOrbItem orb) {
        ItemStack stack = new ItemStack(orb);
        stack.set(PixelmonDataComponents.SHRINE_ORB_FILLED.get(), full);
        return stack;
    }
}
