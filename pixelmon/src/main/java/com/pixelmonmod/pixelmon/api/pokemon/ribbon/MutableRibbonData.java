package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;

/**
 * Display data of one ribbon (name prefix and suffix, title, description, icon, palette), built from its type
 * and sent to clients.
 */
public class MutableRibbonData {
    protected Component prefix;
    protected Component suffix;
    protected Component title;
    protected Component description;
    protected ResourceWithFallback icon;
    protected PaletteProperties overridePalette;

    public static MutableRibbonData fromType(RibbonType ribbonType, Pokemon pokemon, Ribbon ribbon) {
        return fromType(ribbonType, pokemon.getOrCreatePixelmon(), ribbon);
    }

    public static MutableRibbonData fromType(RibbonType ribbonType, PixelmonEntity pixelmon, Ribbon ribbon) {
        return new MutableRibbonData()
                .setPrefix(ribbonType.getNamePrefix(pixelmon, ribbon))
                .setSuffix(ribbonType.getNameSuffix(pixelmon, ribbon))
                .setTitle(ribbonType.getTranslatedName())
                .setDescription(ribbonType.getDescription())
                .setIcon(ribbonType.getIcon(pixelmon.getPokemon(), ribbon))
                .setOverridePalette(ribbonType.getPaletteOverride(pixelmon, ribbon));
    }

    public Component getPrefix() {
        return this.prefix;
    }

    public MutableRibbonData setPrefix(Component prefix) {
        this.prefix = prefix;
        return this;
    }

    public Component getSuffix() {
        return this.suffix;
    }

    public MutableRibbonData setSuffix(Component suffix) {
        this.suffix = suffix;
        return this;
    }

    public Component getTitle() {
        return this.title;
    }

    public MutableRibbonData setTitle(Component title) {
        this.title = title;
        return this;
    }

    public Component getDescription() {
        return this.description;
    }

    public MutableRibbonData setDescription(Component description) {
        this.description = description;
        return this;
    }

    public ResourceWithFallback getIcon() {
        return this.icon;
    }

    public MutableRibbonData setIcon(ResourceWithFallback icon) {
        this.icon = icon;
        return this;
    }

    public PaletteProperties getOverridePalette() {
        return this.overridePalette;
    }

    public MutableRibbonData setOverridePalette(PaletteProperties overridePalette) {
        this.overridePalette = overridePalette;
        return this;
    }

    /**
     * Prefix, suffix and palette are each preceded by a presence flag; fromBuffer reads in the same order.
     */
    public void writeToBuffer(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.prefix != null);
        if (this.prefix != null) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, this.prefix);
        }
        buffer.writeBoolean(this.suffix != null);
        if (this.suffix != null) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, this.suffix);
        }
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.title);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.description);
        buffer.writeUtf(RibbonRegistry.GSON.toJson(this.icon));
        buffer.writeBoolean(this.overridePalette != null);
        if (this.overridePalette != null) {
            buffer.writeUtf(RibbonRegistry.GSON.toJson(this.overridePalette));
        }
    }

    public static MutableRibbonData fromBuffer(RegistryFriendlyByteBuf buffer) {
        MutableRibbonData ribbonData = new MutableRibbonData();
        if (buffer.readBoolean()) {
            ribbonData.setPrefix(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
        if (buffer.readBoolean()) {
            ribbonData.setSuffix(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
        ribbonData.setTitle(ComponentSerialization.STREAM_CODEC.decode(buffer))
                .setDescription(ComponentSerialization.STREAM_CODEC.decode(buffer))
                .setIcon(RibbonRegistry.GSON.fromJson(buffer.readUtf(), ResourceWithFallback.class));
        if (buffer.readBoolean()) {
            ribbonData.setOverridePalette(RibbonRegistry.GSON.fromJson(buffer.readUtf(), PaletteProperties.class));
        }
        return ribbonData;
    }
}
