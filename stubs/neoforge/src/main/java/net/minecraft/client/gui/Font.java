// Stand-in for Minecraft's Font: text metrics without glyphs (6 units per narrow character, 9 per
// wide one such as Hangul, one more per character when bold; 9 units per line).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.StringSplitter;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

public class Font {
    public final int lineHeight = 9;

    public int width(String text) {
        return width(text, false);
    }

    public int width(Component text) {
        int[] total = {0};
        text.visit((style, piece) -> {
            total[0] += width(piece, style.isBold());
            return java.util.Optional.empty();
        }, net.minecraft.network.chat.Style.EMPTY);
        return total[0];
    }

    public int width(FormattedText text) {
        int[] total = {0};
        text.visit((style, piece) -> {
            total[0] += width(piece, style.isBold());
            return java.util.Optional.empty();
        }, Style.EMPTY);
        return total[0];
    }

    public StringSplitter getSplitter() {
        return new StringSplitter(this);
    }

    /** Draws nothing (a buffer source is told the text and its place); returns the x where the next text would start (as the real font does). */
    public int drawInBatch(String text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffer, DisplayMode mode, int background, int light) {
        if (buffer instanceof MultiBufferSource.BufferSource source) source.textListener.accept(text, pose.transform(new org.joml.Vector4f(x, y, 0, 1)));
        return (int) x + width(text) + (shadow ? 1 : 0);
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean shadow, Matrix4f pose, MultiBufferSource buffer, DisplayMode mode, int background, int light) {
        if (buffer instanceof MultiBufferSource.BufferSource source) source.textListener.accept(text.getString(), pose.transform(new org.joml.Vector4f(x, y, 0, 1)));
        return (int) x + width(text) + (shadow ? 1 : 0);
    }

    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH,
        POLYGON_OFFSET
    }

    public int width(FormattedCharSequence text) {
        return width(text.text(), text.style().isBold());
    }

    private static int width(String text, boolean bold) {
        if (text == null) return 0;
        int total = 0;
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            if (cp == '\u00a7' && i < text.length()) {
                i++;
                continue;
            }
            total += (cp < 0x1100 ? 6 : 9) + (bold ? 1 : 0);
        }
        return total;
    }

    public String plainSubstrByWidth(String text, int maxWidth) {
        int end = 0;
        while (end < text.length() && width(text.substring(0, end + 1)) <= maxWidth) end++;
        return text.substring(0, end);
    }

    /** The longest start (or, with tail, end) of the text that fits in maxWidth. */
    public String plainSubstrByWidth(String text, int maxWidth, boolean tail) {
        if (!tail) return plainSubstrByWidth(text, maxWidth);
        int start = text.length();
        while (start > 0 && width(text.substring(start - 1)) <= maxWidth) start--;
        return text.substring(start);
    }

    /** Breaks the text into lines no wider than maxWidth, at spaces where possible. */
    public List<FormattedCharSequence> split(Component text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        // Every wrapped line gets the component's own top-level style, so the styles of its
        // sibling parts are lost, unlike Minecraft, which keeps each part's style on the lines it
        // wraps onto.
        Style style = text.getStyle();
        for (String paragraph : text.getString().split("\n", -1)) {
            String rest = paragraph;
            // Widths here, including those plainSubstrByWidth uses for the head, are measured as
            // if not bold even when the style is bold, unlike Minecraft, which adds the bold width
            // while wrapping.
            while (width(rest) > maxWidth && maxWidth > 0) {
                String head = plainSubstrByWidth(rest, maxWidth);
                if (head.isEmpty()) head = rest.substring(0, 1);
                int space = head.lastIndexOf(' ');
                if (space > 0 && head.length() < rest.length()) head = head.substring(0, space);
                lines.add(FormattedCharSequence.forward(head, style));
                rest = rest.substring(head.length()).stripLeading();
            }
            lines.add(FormattedCharSequence.forward(rest, style));
        }
        return lines;
    }
}
