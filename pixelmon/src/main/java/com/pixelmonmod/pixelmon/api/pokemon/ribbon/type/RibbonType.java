package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * A kind of ribbon: its id, icon, the title it adds to the holder's name and the palette it may impose.
 */
public interface RibbonType extends ITranslatable {

    String id();

    @Nonnull
    ResourceWithFallback getIcon(Pokemon pokemon, Ribbon ribbon);

    @Nullable
    Component getNamePrefix(PixelmonEntity pixelmon, Ribbon ribbon);

    @Nullable
    Component getNameSuffix(PixelmonEntity pixelmon, Ribbon ribbon);

    Component getDescription();

    @Nullable
    PaletteProperties getPaletteOverride(PixelmonEntity pixelmon, Ribbon ribbon);

    default void onTick(PixelmonEntity pixelmon, Ribbon ribbon) {
    }
}
