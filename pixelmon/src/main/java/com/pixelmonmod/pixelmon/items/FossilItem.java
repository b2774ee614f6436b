package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.enums.items.EnumFossils;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.world.item.Item;

/**
 * A cleaned fossil, ready for the fossil machine.
 */
public class FossilItem extends PixelmonItem {
    /**
     * Every cleaned fossil item made, in the order they were made.
     */
    public static final List<FossilItem> fossilList = new ArrayList<>();
    public final EnumFossils fossil;

    public FossilItem(EnumFossils fossil) {
        super(new Item.Properties());
        this.fossil = fossil;
        fossilList.add(this);
    }

    /**
     * The cleaned fossil item of the given fossil, or null if none was made.
     */
    @Nullable
    public static FossilItem getCleanFossil(EnumFossils fossil) {
        for (FossilItem item : fossilList) {
            if (item.fossil == fossil) {
                return item;
            }
        }
        return null;
    }

    public EnumFossils getFossil() {
        return this.fossil;
    }
}
