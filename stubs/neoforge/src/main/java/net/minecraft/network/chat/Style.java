// Stand-in for Minecraft's Style: colour, bold/italic flags, font and the shift-click insertion.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public record Style(Integer color, Boolean bold, Boolean italic, Boolean underlined, String insertion, ResourceLocation font) {
    public static final Style EMPTY = new Style(null, null, null, null, null, null);
    public static final ResourceLocation DEFAULT_FONT = ResourceLocation.withDefaultNamespace("default");

    public Integer getColor() { return color; }

    public boolean isBold() { return Boolean.TRUE.equals(bold); }

    public boolean isItalic() { return Boolean.TRUE.equals(italic); }

    public String getInsertion() { return insertion; }

    public ResourceLocation getFont() { return font == null ? DEFAULT_FONT : font; }

    public boolean isEmpty() { return this.equals(EMPTY); }

    public Style withColor(int rgb) { return new Style(rgb, bold, italic, underlined, insertion, font); }

    public Style withColor(ChatFormatting format) { return format.getColor() == null ? this : withColor(format.getColor()); }

    public Style withBold(Boolean value) { return new Style(color, value, italic, underlined, insertion, font); }

    public Style withItalic(Boolean value) { return new Style(color, bold, value, underlined, insertion, font); }

    public Style withUnderlined(Boolean value) { return new Style(color, bold, italic, value, insertion, font); }

    public Style withInsertion(String value) { return new Style(color, bold, italic, underlined, value, font); }

    public Style withFont(ResourceLocation value) { return new Style(color, bold, italic, underlined, insertion, value); }

    public Style applyFormats(ChatFormatting... formats) {
        Style style = this;
        for (ChatFormatting format : formats) {
            switch (format) {
                case BOLD -> style = style.withBold(true);
                case ITALIC -> style = style.withItalic(true);
                case UNDERLINE -> style = style.withUnderlined(true);
                case RESET -> style = EMPTY;
                default -> style = style.withColor(format);
            }
        }
        return style;
    }

    /** This style over the parent: the parent's values fill what this one leaves unset. */
    public Style applyTo(Style parent) {
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold,
                italic != null ? italic : parent.italic, underlined != null ? underlined : parent.underlined,
                insertion != null ? insertion : parent.insertion, font != null ? font : parent.font);
    }
}
