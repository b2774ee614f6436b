package com.pixelmonmod.pixelmon.api.pokemon.ribbon;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.network.PacketBuffer;
import net.minecraft.util.text.ITextComponent;

/**
 * Display data for one ribbon (name prefix and suffix, title, description, icon, palette), built
 * from its RibbonType and carried over the network. Ribbon.serialize leaves it out of NBT, so it
 * is rebuilt rather than stored.
 */
public class MutableRibbonData {
    protected ITextComponent prefix;
    protected ITextComponent suffix;
    protected ITextComponent title;
    protected ITextComponent description;
    protected ResourceWithFallback icon;
    protected PaletteProperties overridePalette;

    public MutableRibbonData() {
    }

    /**
     * Used only by subclasses; the public constructor leaves every field null.
     */
    protected MutableRibbonData(ITextComponent prefix, ITextComponent suffix, ITextComponent title, ITextComponent description, ResourceWithFallback icon, PaletteProperties overridePalette) {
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
        // Delegates to the entity overload through getOrCreatePixelmon.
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
        // Prefix, suffix and palette depend on the entity and ribbon, while title and description
        // depend only on the type. The icon is resolved from the entity's Pokemon.
        return new MutableRibbonData()
                .setPrefix(ribbonType.getNamePrefix(pixelmon, ribbon))
                .setSuffix(ribbonType.getNameSuffix(pixelmon, ribbon))
                .setTitle(ribbonType.getTranslatedName())
                .setDescription(ribbonType.getDescription())
                .setIcon(ribbonType.getIcon(pixelmon.getPokemon(), ribbon))
                .setOverridePalette(ribbonType.getPaletteOverride(pixelmon, ribbon));
    }


    public ITextComponent getPrefix() {
        return prefix;
    }

    public MutableRibbonData setPrefix(ITextComponent prefix) {
        this.prefix = prefix;
        return this;
    }

    public ITextComponent getSuffix() {
        return suffix;
    }

    public MutableRibbonData setSuffix(ITextComponent suffix) {
        this.suffix = suffix;
        return this;
    }

    public ITextComponent getTitle() {
        return title;
    }

    public MutableRibbonData setTitle(ITextComponent title) {
        this.title = title;
        return this;
    }

    public ITextComponent getDescription() {
        return description;
    }

    public MutableRibbonData setDescription(ITextComponent description) {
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

    /**
     * Field order here must match fromBuffer exactly. Prefix, suffix and palette are each preceded
     * by a presence flag. Title and description have no flag, so the reader always reads both.
     */
    public void writeToBuffer(PacketBuffer buffer) {
        buffer.writeBoolean(prefix != null);
        if (prefix != null)
            buffer.func_179256_a(prefix);
        buffer.writeBoolean(suffix != null);
        if (suffix != null)
            buffer.func_179256_a(suffix);
        buffer.func_179256_a(title);
        buffer.func_179256_a(description);
        // The icon is sent as a Gson JSON string without a flag. Gson writes a null icon as "null"
        // and reads that back as null.
        buffer.func_180714_a(RibbonRegistry.GSON.toJson(icon));
        buffer.writeBoolean(overridePalette != null);
        if (overridePalette != null)
            buffer.func_180714_a(RibbonRegistry.GSON.toJson(overridePalette));
    }

    /**
     * Reads in the order writeToBuffer writes; a false flag leaves that field null.
     */
    public static MutableRibbonData fromBuffer(PacketBuffer buffer) {
        MutableRibbonData ribbonData = new MutableRibbonData();
        if (buffer.readBoolean())
            ribbonData.setPrefix(buffer.func_179258_d());
        if (buffer.readBoolean())
            ribbonData.setSuffix(buffer.func_179258_d());

        ribbonData.setTitle(buffer.func_179258_d())
                .setDescription(buffer.func_179258_d())
                .setIcon(RibbonRegistry.GSON.fromJson(buffer.func_218666_n(), ResourceWithFallback.class));

        if (buffer.readBoolean())
            ribbonData.setOverridePalette(RibbonRegistry.GSON.fromJson(buffer.func_218666_n(), PaletteProperties.class));

        return ribbonData;
    }
}
