// Stand-in for Minecraft's StringSplitter: breaks text into lines no wider than a width, measured
// with the stand-in font.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

public class StringSplitter {
    private final Font font;

    public StringSplitter(Font font) {
        this.font = font;
    }

    public List<FormattedText> splitLines(String text, int maxWidth, Style style) {
        List<FormattedText> lines = new ArrayList<>();
        for (FormattedCharSequence line : font.split(Component.literal(text).withStyle(style), maxWidth)) {
            lines.add(FormattedText.of(line.text(), style));
        }
        return lines;
    }

    public List<FormattedText> splitLines(FormattedText text, int maxWidth, Style style) {
        // Every line gets the one given style; the game keeps each part's own style.
        return splitLines(text.getString(), maxWidth, style);
    }
}
