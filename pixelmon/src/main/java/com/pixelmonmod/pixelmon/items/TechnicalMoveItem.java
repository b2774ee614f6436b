package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.TMType;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * A technical machine or record of one generation; the move it holds is kept on the stack.
 */
public class TechnicalMoveItem extends PixelmonItem {
    public final TMType tmType;

    public TechnicalMoveItem(TMType tmType) {
        super(new Item.Properties().rarity(Rarity.RARE));
        this.tmType = tmType;
    }
}
