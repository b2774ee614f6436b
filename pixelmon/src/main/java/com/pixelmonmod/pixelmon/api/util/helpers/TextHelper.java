package com.pixelmonmod.pixelmon.api.util.helpers;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;

/**
 * Builds coloured and joined chat text.
 */
public class TextHelper {

    /**
     * The separator of a list of alternatives: " or ".
     */
    public static final Component OR_DELIMITER = Component.literal(" ").append(Component.translatable("pixelmon.text.or")).append(" ");

    public static MutableComponent color(ChatFormatting color, String text) {
        return Component.literal(text).withStyle(color);
    }

    public static MutableComponent translate(ChatFormatting color, String key, Object... args) {
        return Component.translatable(key, args).withStyle(color);
    }

    public static MutableComponent translate(String key, Object... args) {
        return Component.translatable(key, args);
    }

    /**
     * The text, showing the hover text when the pointer rests on it.
     */
    public static MutableComponent textWithShowTextHover(MutableComponent text, Component hover) {
        return text.withStyle(style -> style.withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, hover)));
    }

    /**
     * The parts one after another with the delimiter between them.
     */
    public static MutableComponent join(List<? extends Component> parts, Component delimiter) {
        MutableComponent joined = Component.empty();
        for (int i = 0; i < parts.size(); i++) {
            if (i > 0) {
                joined.append(delimiter);
            }
            joined.append(parts.get(i));
        }
        return joined;
    }

    public static MutableComponent joinStrings(List<String> parts, Component delimiter) {
        return join(parts.stream().map(Component::literal).toList(), delimiter);
    }

    /**
     * The text cut to fit the width in the font, ending in "..." when it was cut; the style is kept.
     */
    public static Component trimComponent(Component text, int width, Font font) {
        if (font.width(text) <= width) {
            return text;
        }
        String cut = font.plainSubstrByWidth(text.getString(), Math.max(0, width - font.width("...")));
        return Component.literal(cut + "...").withStyle(text.getStyle());
    }
}
