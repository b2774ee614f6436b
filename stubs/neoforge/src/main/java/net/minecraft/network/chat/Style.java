// Stand-in for Minecraft's net.minecraft.network.chat.Style (colour and text formats of a component).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null, null, null, null, null, null, null, null, null);
    public static final net.minecraft.resources.ResourceLocation DEFAULT_FONT = net.minecraft.resources.ResourceLocation.withDefaultNamespace("default");
    private final TextColor color;
    private final Boolean bold;
    private final Boolean italic;
    private final Boolean underlined;
    private final Boolean strikethrough;
    private final Boolean obfuscated;
    private final String insertion;
    private final net.minecraft.resources.ResourceLocation font;
    /**
     * This stub keeps no click event, unlike Minecraft's Style, so the withers, applyTo, equals
     * and hashCode carry only the colour, the five format flags, insertion, font and hover event.
     */
    private final HoverEvent hoverEvent;

    private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated,
            String insertion, net.minecraft.resources.ResourceLocation font, HoverEvent hoverEvent) {
        this.hoverEvent = hoverEvent;
        this.insertion = insertion;
        this.font = font;
        this.color = color;
        this.bold = bold;
        this.italic = italic;
        this.underlined = underlined;
        this.strikethrough = strikethrough;
        this.obfuscated = obfuscated;
    }

    public TextColor getColor() { return color; }
    public boolean isBold() { return bold == Boolean.TRUE; }
    public boolean isItalic() { return italic == Boolean.TRUE; }
    public boolean isUnderlined() { return underlined == Boolean.TRUE; }
    public boolean isStrikethrough() { return strikethrough == Boolean.TRUE; }
    public boolean isObfuscated() { return obfuscated == Boolean.TRUE; }
    public boolean isEmpty() { return this.equals(EMPTY); }
    /** The text inserted into chat on shift-click (servers also use it to carry data in titles). */
    public String getInsertion() { return insertion; }
    public net.minecraft.resources.ResourceLocation getFont() { return font == null ? DEFAULT_FONT : font; }
    public Style withInsertion(String insertion) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent); }
    public Style withFont(net.minecraft.resources.ResourceLocation font) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent); }
    Boolean boldValue() { return bold; }
    Boolean italicValue() { return italic; }
    Boolean underlinedValue() { return underlined; }
    Boolean strikethroughValue() { return strikethrough; }
    Boolean obfuscatedValue() { return obfuscated; }
    net.minecraft.resources.ResourceLocation fontValue() { return font; }
    static Style of(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated,
            String insertion, net.minecraft.resources.ResourceLocation font) {
        return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, null);
    }

    /** What the client shows when the pointer rests on the text. */
    public HoverEvent getHoverEvent() { return hoverEvent; }
    public Style withHoverEvent(HoverEvent hoverEvent) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent); }
    public Style withColor(TextColor color) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent); }
    public Style withColor(ChatFormatting formatting) { return withColor(formatting == null ? null : TextColor.fromLegacyFormat(formatting)); }
    public Style withColor(int rgb) { return withColor(TextColor.fromRgb(rgb)); }
    public Style withBold(Boolean bold) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent); }
    public Style withItalic(Boolean italic) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent); }
    public Style withUnderlined(Boolean underlined) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent); }
    public Style withStrikethrough(Boolean strikethrough) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent); }
    public Style withObfuscated(Boolean obfuscated) { return new Style(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent); }

    public Style applyFormat(ChatFormatting formatting) {
        return switch (formatting) {
            case OBFUSCATED -> withObfuscated(true);
            case BOLD -> withBold(true);
            case STRIKETHROUGH -> withStrikethrough(true);
            case UNDERLINE -> withUnderlined(true);
            case ITALIC -> withItalic(true);
            case RESET -> EMPTY;
            default -> withColor(formatting);
        };
    }

    public Style applyFormats(ChatFormatting... formats) {
        Style s = this;
        for (ChatFormatting f : formats) s = s.applyFormat(f);
        return s;
    }

    /** This style with unset values taken from the parent. */
    public Style applyTo(Style parent) {
        if (this == EMPTY) return parent;
        return new Style(color != null ? color : parent.color, bold != null ? bold : parent.bold, italic != null ? italic : parent.italic,
                underlined != null ? underlined : parent.underlined, strikethrough != null ? strikethrough : parent.strikethrough,
                obfuscated != null ? obfuscated : parent.obfuscated, insertion != null ? insertion : parent.insertion,
                font != null ? font : parent.font, hoverEvent != null ? hoverEvent : parent.hoverEvent);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Style s && java.util.Objects.equals(color, s.color) && java.util.Objects.equals(bold, s.bold)
                && java.util.Objects.equals(italic, s.italic) && java.util.Objects.equals(underlined, s.underlined)
                && java.util.Objects.equals(strikethrough, s.strikethrough) && java.util.Objects.equals(obfuscated, s.obfuscated)
                && java.util.Objects.equals(insertion, s.insertion) && java.util.Objects.equals(font, s.font)
                && java.util.Objects.equals(hoverEvent, s.hoverEvent);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated, insertion, font, hoverEvent);
    }
}
