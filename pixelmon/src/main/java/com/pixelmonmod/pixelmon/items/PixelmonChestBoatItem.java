package com.pixelmonmod.pixelmon.items;

import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * A boat with a chest, made of one of the mod's woods.
 */
public class PixelmonChestBoatItem extends PixelmonBoatItem {
    public PixelmonChestBoatItem(boolean hasChest, Boat.Type type, Item.Properties properties, WoodType woodType) {
        super(true, type, properties, woodType);
    }
}
