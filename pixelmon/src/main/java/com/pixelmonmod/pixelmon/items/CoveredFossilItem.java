package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumFossils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

/**
 * A fossil still in rock; cleaning it yields its fossil. Every covered fossil is listed in fossilList.
 */
public class CoveredFossilItem extends PixelmonItem {
    /**
     * Every covered fossil item made, in the order they were made.
     */
    public static final List<CoveredFossilItem> fossilList = new ArrayList<>();
    public final EnumFossils fossil;

    public CoveredFossilItem(EnumFossils fossil) {
        super(new Item.Properties());
        this.fossil = fossil;
        fossilList.add(this);
    }

    public EnumFossils getFossil() {
        return this.fossil;
    }
}
