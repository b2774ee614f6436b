// Stand-in for Minecraft's DyeColor: the sixteen dye colours.
package net.minecraft.world.item;

import java.util.Locale;

public enum DyeColor {
    WHITE(0xF9FFFE, 0xFFFFFF), ORANGE(0xF9801D, 0xFF681F), MAGENTA(0xC74EBD, 0xFF00FF), LIGHT_BLUE(0x3AB3DA, 0x9AC0CD), YELLOW(0xFED83D, 0xFFFF00), LIME(0x80C71F, 0xBFFF00),
    PINK(0xF38BAA, 0xFF69B4), GRAY(0x474F52, 0x808080), LIGHT_GRAY(0x9D9D97, 0xD3D3D3), CYAN(0x169C9C, 0x00FFFF), PURPLE(0x8932B8, 0xA020F0), BLUE(0x3C44AA, 0x0000FF),
    BROWN(0x835432, 0x8B4513), GREEN(0x5E7C16, 0x00FF00), RED(0xB02E26, 0xFF0000), BLACK(0x1D1D21, 0x000000);

    private final int textureDiffuseColor;
    private final int textColor;
    private final net.minecraft.tags.TagKey<Item> tag;

    DyeColor(int textureDiffuseColor, int textColor) {
        this.textureDiffuseColor = textureDiffuseColor;
        this.textColor = textColor;
        this.tag = net.minecraft.tags.TagKey.create(net.minecraft.core.registries.Registries.ITEM, net.minecraft.resources.ResourceLocation.fromNamespaceAndPath("c", "dyes/" + name().toLowerCase(Locale.ROOT)));
    }

    /** The colour of text (signs) in this dye. */
    public int getTextColor() {
        return textColor;
    }

    /** NeoForge's common item tag of this dye (c:dyes/<name>). */
    public net.minecraft.tags.TagKey<Item> getTag() {
        return tag;
    }

    public int getId() {
        return ordinal();
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The colour of a dye stack; null for any other item. */
    public static DyeColor getColor(ItemStack stack) {
        // Only DyeItem stacks give a colour here; NeoForge's version also matches a stack that is
        // in a dye's c:dyes tag.
        return stack.getItem() instanceof DyeItem dye ? dye.getDyeColor() : null;
    }

    public String getSerializedName() {
        return getName();
    }

    public int getTextureDiffuseColor() {
        return textureDiffuseColor;
    }

    /** The colour by its name ("light_blue"), as data stores it. */
    public static final com.mojang.serialization.Codec<DyeColor> CODEC = com.mojang.serialization.Codec.STRING.comapFlatMap(
            name -> java.util.Arrays.stream(values()).filter(color -> color.getName().equals(name)).findFirst()
                    .map(com.mojang.serialization.DataResult::success).orElseGet(() -> com.mojang.serialization.DataResult.error(() -> "Unknown colour " + name)),
            DyeColor::getName);

    public static DyeColor byId(int id) {
        DyeColor[] values = values();
        return id >= 0 && id < values.length ? values[id] : WHITE;
    }
}
