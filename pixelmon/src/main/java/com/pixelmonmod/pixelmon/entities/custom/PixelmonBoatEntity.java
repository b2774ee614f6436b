/*
 * Boat that remembers which wood it was made of as the wood type's name. On breaking, it searches
 * the item registry for the matching boat item to drop. The name is saved and loaded with the
 * entity.
 */
package com.pixelmonmod.pixelmon.entities.custom;

import com.pixelmonmod.pixelmon.items.PixelmonBoatItem;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.properties.WoodType;

/**
 * A boat made of one of the mod's woods. It keeps the wood's name, and drops the mod's boat item of
 * that wood when broken.
 */
public class PixelmonBoatEntity extends Boat {
    /**
     * Empty until setWoodType is called. A boat loaded from a tag without WoodType also gets the
     * empty string.
     */
    private String woodType = "";

    public PixelmonBoatEntity(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public void setWoodType(WoodType woodType) {
        this.woodType = woodType.name();
    }

    public String getWoodType() {
        return this.woodType;
    }

    protected boolean hasChest() {
        return false;
    }

    @Override
    public Item getDropItem() {
        // Linear scan of every registered item. It returns the first boat item whose chest flag
        // and wood name both match this boat.
        for (Item item : BuiltInRegistries.ITEM) {
            if (item instanceof PixelmonBoatItem boatItem && boatItem.hasChest == this.hasChest() && boatItem.woodType.name().equals(this.woodType)) {
                return item;
            }
        }
        // When no item matches, the plain boat's own drop is used.
        return super.getDropItem();
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putString("WoodType", this.woodType);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        this.woodType = tag.getString("WoodType");
    }
}
