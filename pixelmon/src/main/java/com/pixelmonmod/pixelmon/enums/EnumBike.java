/*
 * Names the two bikes, each with its default dye colour, and builds from the constant name the id
 * and translation key of the bike's item.
 */
package com.pixelmonmod.pixelmon.enums;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Locale;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;

/**
 * The two bikes, each with the colour it comes in.
 */
public enum EnumBike {
    Acro(DyeColor.GREEN),
    Mach(DyeColor.RED);

    /**
     * Set once per constant by the constructor, so Acro is green and Mach red.
     */
    public final DyeColor defaultColor;

    EnumBike(DyeColor defaultColor) {
        this.defaultColor = defaultColor;
    }

    private String itemName() {
        // Locale.ROOT keeps the id the same under any default locale, so Mach gives "mach_bike".
        return this.name().toLowerCase(Locale.ROOT) + "_bike";
    }

    /**
     * The bike's item ("pixelmon:mach_bike", "pixelmon:acro_bike").
     */
    public Item getItem() {
        return BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon(this.itemName()));
    }

    public Component getTranslatedName() {
        return Component.translatable("item.pixelmon." + this.itemName());
    }
}
