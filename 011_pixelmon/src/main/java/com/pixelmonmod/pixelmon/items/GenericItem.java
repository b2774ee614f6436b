package com.pixelmonmod.pixelmon.items;

import net.minecraft.item.Item;

/**
 * A general class for items that don't have unique functionality
 */
public class GenericItem extends Item implements JsonItem {
    @Override
    public String func_77658_a() {
        // Drops the first five characters of the inherited name. A shorter name would throw
        // StringIndexOutOfBoundsException.
        return super.func_77658_a().substring(5);
    }

    @Override
    public String getTextureFolder() {
        return "items";
    }
}
