// Stand-in for Sponge API 7's TextColors: the chat colours by name (NONE: no colour of its own; RESET: back to
// the default), each with its formatting code.
package org.spongepowered.api.text.format;

import java.util.Arrays;
import java.util.List;

public final class TextColors {
    public static final TextColor NONE = new TextColor("NONE", '\0');
    public static final TextColor RESET = new TextColor("RESET", 'r');
    public static final TextColor BLACK = new TextColor("BLACK", '0');
    public static final TextColor DARK_BLUE = new TextColor("DARK_BLUE", '1');
    public static final TextColor DARK_GREEN = new TextColor("DARK_GREEN", '2');
    public static final TextColor DARK_AQUA = new TextColor("DARK_AQUA", '3');
    public static final TextColor DARK_RED = new TextColor("DARK_RED", '4');
    public static final TextColor DARK_PURPLE = new TextColor("DARK_PURPLE", '5');
    public static final TextColor GOLD = new TextColor("GOLD", '6');
    public static final TextColor GRAY = new TextColor("GRAY", '7');
    public static final TextColor DARK_GRAY = new TextColor("DARK_GRAY", '8');
    public static final TextColor BLUE = new TextColor("BLUE", '9');
    public static final TextColor GREEN = new TextColor("GREEN", 'a');
    public static final TextColor AQUA = new TextColor("AQUA", 'b');
    public static final TextColor RED = new TextColor("RED", 'c');
    public static final TextColor LIGHT_PURPLE = new TextColor("LIGHT_PURPLE", 'd');
    public static final TextColor YELLOW = new TextColor("YELLOW", 'e');
    public static final TextColor WHITE = new TextColor("WHITE", 'f');

    /** The colours that have a formatting code. */
    public static final List<TextColor> CODED = Arrays.asList(RESET, BLACK, DARK_BLUE, DARK_GREEN, DARK_AQUA, DARK_RED, DARK_PURPLE, GOLD, GRAY, DARK_GRAY,
            BLUE, GREEN, AQUA, RED, LIGHT_PURPLE, YELLOW, WHITE);
}
