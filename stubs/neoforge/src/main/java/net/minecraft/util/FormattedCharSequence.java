// Stand-in for Minecraft's FormattedCharSequence: styled text in display order.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

/**
 * The game's version instead feeds styled characters to a sink.
 */
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = forward("", Style.EMPTY);

    String text();

    Style style();

    static FormattedCharSequence forward(String text, Style style) {
        return new FormattedCharSequence() {
            @Override public String text() { return text; }
            @Override public Style style() { return style; }
        };
    }
}
