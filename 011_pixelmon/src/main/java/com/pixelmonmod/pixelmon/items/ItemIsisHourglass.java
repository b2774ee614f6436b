/*
 * Item tied to one EnumIsisHourglassType, kept in the public type field; its name string is
 * "hourglass" followed by the type's toString in lower case.
 */
package com.pixelmonmod.pixelmon.items;

import net.minecraft.creativetab.CreativeTabs;

public class ItemIsisHourglass extends PixelmonItem
{
    public ItemIsisHourglass(EnumIsisHourglassType type)
    {
        super("hourglass" + type.toString().toLowerCase());
        this.type = type;
        this.func_77637_a(CreativeTabs.field_78040_i);
    }

    public EnumIsisHourglassType type;
}
