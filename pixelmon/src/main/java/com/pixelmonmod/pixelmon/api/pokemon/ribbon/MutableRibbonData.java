/*
 * Holds the display parts of one ribbon: an optional name prefix and suffix, a title, a
 * description, an icon and an optional palette override. An instance is either built from a ribbon
 * type for a given Pokemon or entity, or read back from a network buffer. Setters return the same
 * object, which lets fromType and fromBuffer chain them. writeToBuffer and fromBuffer are a
 * matched pair that must keep the same field order and the same presence flags; changing one
 * without the other misaligns every later read.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.Component;

public class MutableRibbonData {
    protected Component prefix;
    protected Component suffix;
    protected Component title;
    protected Component description;
    protected ResourceWithFallback icon;
    protected PaletteProperties overridePalette;

    public MutableRibbonData() {
    }

    /**
     * Sets all six fields at once, whereas the public no-argument constructor leaves every field
     * null until a setter fills it.
     */
    protected MutableRibbonData(Component prefix, Component suffix, Component title, Component description, ResourceWithFallback icon, PaletteProperties overridePalette) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.overridePalette = overridePalette;
    }

    /**
     * Creates a new MutableRibbonData according to a given ribbon type
     *
     * @param ribbonType the base ribbon type
     * @param pixelmon   the pixelmon for which to create a ribbon data
     * @param ribbon     the ribbon instance
     * @return a new MutableRibbonData for the pixelmon and the given ribbon type
     */
    public static MutableRibbonData fromType(RibbonType ribbonType, Pokemon pixelmon, Ribbon ribbon) {
        // Turns the Pokemon into its entity form with getOrCreatePixelmon and hands off to the
        // entity overload, so both overloads build the same data.
        return fromType(ribbonType, pixelmon.getOrCreatePixelmon(), ribbon);
    }

    /**
     * Creates a new MutableRibbonData according to a given ribbon type
     *
     * @param ribbonType the base ribbon type
     * @param pixelmon   the pixelmon entity for which to create a ribbon data
     * @param ribbon     the ribbon instance
     * @return a new MutableRibbonData for the pixelmon and the given ribbon type
     */
    public static MutableRibbonData fromType(RibbonType ribbonType, PixelmonEntity pixelmon, Ribbon ribbon) {
        // Prefix, suffix and palette override are worked out from the entity and this ribbon.
        // Title and description come from the type alone. The icon is asked for with the entity's
        // Pokemon rather than the entity.
        return new MutableRibbonData()
                .setPrefix(ribbonType.getNamePrefix(pixelmon, ribbon))
                .setSuffix(ribbonType.getNameSuffix(pixelmon, ribbon))
                .setTitle(ribbonType.getTranslatedName())
                .setDescription(ribbonType.getDescription())
                .setIcon(ribbonType.getIcon(pixelmon.getPokemon(), ribbon))
                .setOverridePalette(ribbonType.getPaletteOverride(pixelmon, ribbon));
    }


    public Component getPrefix() {
        return prefix;
    }

    public MutableRibbonData setPrefix(Component prefix) {
        this.prefix = prefix;
        return this;
    }

    public Component getSuffix() {
        return suffix;
    }

    public MutableRibbonData setSuffix(Component suffix) {
        this.suffix = suffix;
        return this;
    }

    public Component getTitle() {
        return title;
    }

    public MutableRibbonData setTitle(Component title) {
        this.title = title;
        return this;
    }

    public Component getDescription() {
        return description;
    }

    public MutableRibbonData setDescription(Component description) {
        this.description = description;
        return this;
    }

    public ResourceWithFallback getIcon() {
        return icon;
    }

    public MutableRibbonData setIcon(ResourceWithFallback icon) {
        this.icon = icon;
        return this;
    }

    public PaletteProperties getOverridePalette() {
        return overridePalette;
    }

    public MutableRibbonData setOverridePalette(PaletteProperties overridePalette) {
        this.overridePalette = overridePalette;
        return this;
    }

    public void writeToBuffer(RegistryFriendlyByteBuf buffer) {
        // A presence flag comes before each nullable field, so the reader knows whether an encoded
        // component follows.
        buffer.writeBoolean(prefix != null);
        if (prefix != null)
            ComponentSerialization.STREAM_CODEC.encode(buffer, prefix);
        buffer.writeBoolean(suffix != null);
        if (suffix != null)
            ComponentSerialization.STREAM_CODEC.encode(buffer, suffix);
        // Title and description are written with no presence flag, unlike prefix and suffix, so
        // the reader always decodes both.
        ComponentSerialization.STREAM_CODEC.encode(buffer, title);
        ComponentSerialization.STREAM_CODEC.encode(buffer, description);
        // Icon and palette are sent as JSON strings through RibbonRegistry.GSON, and fromBuffer
        // parses them with the same Gson instance.
        buffer.writeUtf(RibbonRegistry.GSON.toJson(icon));
        buffer.writeBoolean(overridePalette != null);
        if (overridePalette != null)
            buffer.writeUtf(RibbonRegistry.GSON.toJson(overridePalette));
    }

    /**
     * Reads fields in exactly the order writeToBuffer wrote them. A field whose flag reads false
     * stays null on the new object.
     */
    public static MutableRibbonData fromBuffer(RegistryFriendlyByteBuf buffer) {
        MutableRibbonData ribbonData = new MutableRibbonData();
        if (buffer.readBoolean())
            ribbonData.setPrefix(ComponentSerialization.STREAM_CODEC.decode(buffer));
        if (buffer.readBoolean())
            ribbonData.setSuffix(ComponentSerialization.STREAM_CODEC.decode(buffer));

        // Title, description and icon have no flags and are read in the writer's fixed order,
        // between the suffix flag and the palette flag.
        ribbonData.setTitle(ComponentSerialization.STREAM_CODEC.decode(buffer))
                .setDescription(ComponentSerialization.STREAM_CODEC.decode(buffer))
                .setIcon(RibbonRegistry.GSON.fromJson(buffer.readUtf(), ResourceWithFallback.class));

        if (buffer.readBoolean())
            ribbonData.setOverridePalette(RibbonRegistry.GSON.fromJson(buffer.readUtf(), PaletteProperties.class));

        return ribbonData;
    }
}
