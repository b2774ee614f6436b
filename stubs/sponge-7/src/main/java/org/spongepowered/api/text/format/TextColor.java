// Stand-in for Sponge API 7's TextColor: a chat colour, with its formatting code.
package org.spongepowered.api.text.format;

public class TextColor {
    private final char code;

    TextColor(char code) {
        this.code = code;
    }

    public char getCode() {
        return code;
    }
}
