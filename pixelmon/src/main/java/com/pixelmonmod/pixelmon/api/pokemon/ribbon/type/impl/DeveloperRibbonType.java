/*
 * Ribbon type that behaves exactly like SimpleRibbonType but is its own subclass, so instanceof
 * checks can tell it apart.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;

import net.minecraft.network.chat.Component;

/**
 * Extends the simple type with no additional information.
 */
public class DeveloperRibbonType extends SimpleRibbonType {
    protected DeveloperRibbonType(String id, String translationKey, ResourceWithFallback icon, Component description, Component prefix, Component suffix, PaletteProperties palette) {
        super(id, translationKey, icon, description, prefix, suffix, palette);
    }
    
    /**
     * Hides SimpleRibbonType.builder(). The chained setters are typed as the base Builder, but the
     * object is this subclass, so the final build() still dispatches here and creates a
     * DeveloperRibbonType.
     */
    public static Builder builder() {
        return new Builder();
    }
    
    public static class Builder extends SimpleRibbonType.Builder {
        /**
         * Narrows the return type to DeveloperRibbonType.
         */
        @Override
        public DeveloperRibbonType build() {
            return new DeveloperRibbonType(this.id, this.translationKey, this.icon, this.description, this.prefix, this.suffix, this.palette);
        }
    }
}
