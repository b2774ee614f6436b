// Stand-in for Sponge API 7's TextColor: a chat colour, with its formatting code.
package org.spongepowered.api.text.format;

public class TextColor {
    private final String name;
    private final char code;

    TextColor(String name, char code) {
        this.name = name;
        this.code = code;
    }

    public char getCode() {
        return code;
    }

    @Override
    public String toString() {
        return name;
    }
}
