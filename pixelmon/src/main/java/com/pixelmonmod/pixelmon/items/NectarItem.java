package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.item.Item;

/**
 * A nectar that changes Oricorio to its form.
 */
public class NectarItem extends PixelmonItem {
    public final String form;

    public NectarItem(String form, Item.Properties properties) {
        super(properties);
        this.form = form;
    }
}
