/*
 * A candy item with default properties that stores a gain type and an experience amount, both
 * final fields set once by the constructor.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;

import net.minecraft.world.item.Item;

/**
 * A candy that gives experience; -1 means a full level.
 */
public class ExpCandyItem extends PixelmonItem {
    public final ExperienceGainType type;
    public final int experience;

    public ExpCandyItem(ExperienceGainType type, int experience) {
        super(new Item.Properties());
        this.type = type;
        this.experience = experience;
    }
}
