// Stand-in for Sponge API 7's TextColors: the chat colours by name (NONE: no colour of its own; RESET: back to
// the default), each with its formatting code.
package org.spongepowered.api.text.format;

import java.util.Arrays;
import java.util.List;

public final class TextColors {
    public static final TextColor NONE = new TextColor('\0');
    public static final TextColor RESET = new TextColor('r');
    public static final TextColor BLACK = new TextColor('0');
    public static final TextColor DARK_BLUE = new TextColor('1');
    public static final TextColor DARK_GREEN = new TextColor('2');
    public static final TextColor DARK_AQUA = new TextColor('3');
    public static final TextColor DARK_RED = new TextColor('4');
    public static final TextColor DARK_PURPLE = new TextColor('5');
    public static final TextColor GOLD = new TextColor('6');
    public static final TextColor GRAY = new TextColor('7');
    public static final TextColor DARK_GRAY = new TextColor('8');
    public static final TextColor BLUE = new TextColor('9');
    public static final TextColor GREEN = new TextColor('a');
    public static final TextColor AQUA = new TextColor('b');
    public static final TextColor RED = new TextColor('c');
    public static final TextColor LIGHT_PURPLE = new TextColor('d');
    public static final TextColor YELLOW = new TextColor('e');
    public static final TextColor WHITE = new TextColor('f');

    /** The colours that have a formatting code. */
    public static final List<TextColor> CODED = Arrays.asList(RESET, BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY,
            BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE);
}
