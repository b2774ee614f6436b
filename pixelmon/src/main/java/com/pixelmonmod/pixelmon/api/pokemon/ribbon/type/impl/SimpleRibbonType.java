/*
 * Ribbon type whose properties are all fixed when it is built. The getters ignore the Pokémon,
 * entity and ribbon they are passed and return the stored values, so every ribbon of one type
 * looks the same. Instances come from the nested Builder, whose fluent setters fill fields that
 * build() passes to the protected constructor; any field never set stays null. Subclasses reuse
 * both by extending the Builder and overriding build().
 */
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

public class SimpleRibbonType implements RibbonType {
    /**
     * Every field is final, so a built type never changes. Varying by holder needs a subclass that
     * overrides the getters.
     */
    protected final String id;
    protected final String translationKey;
    protected final ResourceWithFallback icon;
    protected final Component description;
    protected final Component prefix;
    protected final Component suffix;
    protected final PaletteProperties palette;
    
    /**
     * Protected, so code outside this package and its subclasses can only create a type through
     * builder().
     */
    protected SimpleRibbonType(String id, String translationKey, ResourceWithFallback icon, Component description, Component prefix, Component suffix, PaletteProperties palette) {
        this.id = id;
        this.translationKey = translationKey;
        this.icon = icon;
        this.description = description;
        this.prefix = prefix;
        this.suffix = suffix;
        this.palette = palette;
    }
    
    public String id() {
        return id;
    }
    
    @Nonnull
    public ResourceWithFallback getIcon(Pokemon pokemon, Ribbon ribbon) {
        return icon;
    }
    
    /**
     * Null when the builder was given no prefix, which is what SimpleRibbonTypeReader does when
     * the JSON has no "prefix" key.
     */
    @Nullable
    public Component getNamePrefix(PixelmonEntity pixelmon, Ribbon ribbon) {
        return prefix;
    }
    
    @Nullable
    public Component getNameSuffix(PixelmonEntity pixelmon, Ribbon ribbon) {
        return suffix;
    }
    
    public Component getDescription() {
        return description;
    }
    
    @Nullable
    public PaletteProperties getPaletteOverride(PixelmonEntity pixelmon, Ribbon ribbon) {
        return palette;
    }
    
    @Override
    public String getTranslationKey() {
        return translationKey;
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * build() reads the current fields without clearing them, so calling it twice gives two
     * separate types with the same values.
     */
    public static class Builder {
        protected String id;
        protected String translationKey;
        protected ResourceWithFallback icon;
        protected Component description;
        protected Component prefix;
        protected Component suffix;
        protected PaletteProperties palette;
        
        /**
         * Protected, so code outside the package obtains a builder only through builder() or a
         * subclass.
         */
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
        
        /**
         * Declared to return RibbonType, so a subclass builder such as DeveloperRibbonType.Builder
         * can override it with a narrower return type.
         */
        public RibbonType build() {
            return new SimpleRibbonType(this.id, this.translationKey, this.icon, this.description, this.prefix, this.suffix, this.palette);
        }
    }
}
