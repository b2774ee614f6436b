/*
 * Contract for a kind of ribbon: an id, a translation key from ITranslatable, an icon, an optional
 * name prefix and suffix, a description and an optional palette override. The per-holder methods
 * receive the Pokemon or PixelmonEntity together with the Ribbon, so an implementation may answer
 * differently for each holder. onTick defaults to a no-op.
 */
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
        // do nothing by default
    }
}
