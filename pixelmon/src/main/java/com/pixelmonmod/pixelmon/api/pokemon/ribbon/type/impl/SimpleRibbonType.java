package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * Ribbon type whose values are fixed when it is built; every holder gets the same icon, text and palette.
 */
public class SimpleRibbonType implements RibbonType {
    protected final String id;
    protected final String translationKey;
    protected final ResourceWithFallback icon;
    protected final Component description;
    protected final Component prefix;
    protected final Component suffix;
    protected final PaletteProperties palette;

    protected SimpleRibbonType(String id, String translationKey, ResourceWithFallback icon, Component description, Component prefix, Component suffix, PaletteProperties palette) {
        this.id = id;
        this.translationKey = translationKey;
        this.icon = icon;
        this.description = description;
        this.prefix = prefix;
        this.suffix = suffix;
        this.palette = palette;
    }

    @Override
    public String id() {
        return this.id;
    }

    @Nonnull
    @Override
    public ResourceWithFallback getIcon(Pokemon pokemon, Ribbon ribbon) {
        return this.icon;
    }

    @Nullable
    @Override
    public Component getNamePrefix(PixelmonEntity pixelmon, Ribbon ribbon) {
        return this.prefix;
    }

    @Nullable
    @Override
    public Component getNameSuffix(PixelmonEntity pixelmon, Ribbon ribbon) {
        return this.suffix;
    }

    @Override
    public Component getDescription() {
        return this.description;
    }

    @Nullable
    @Override
    public PaletteProperties getPaletteOverride(PixelmonEntity pixelmon, Ribbon ribbon) {
        return this.palette;
    }

    @Override
    public String getTranslationKey() {
        return this.translationKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        protected String id;
        protected String translationKey;
        protected ResourceWithFallback icon;
        protected Component description;
        protected Component prefix;
        protected Component suffix;
        protected PaletteProperties palette;

        protected Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder translationKey(String translationKey) {
            this.translationKey = translationKey;
            return this;
        }

        public Builder icon(ResourceWithFallback icon) {
            this.icon = icon;
            return this;
        }

        public Builder description(Component description) {
            this.description = description;
            return this;
        }

        public Builder prefix(Component prefix) {
            this.prefix = prefix;
            return this;
        }

        public Builder suffix(Component suffix) {
            this.suffix = suffix;
            return this;
        }

        public Builder palette(PaletteProperties palette) {
            this.palette = palette;
            return this;
        }

        public SimpleRibbonType build() {
            return new SimpleRibbonType(this.id, this.translationKey, this.icon, this.description, this.prefix, this.suffix, this.palette);
        }
    }
}
