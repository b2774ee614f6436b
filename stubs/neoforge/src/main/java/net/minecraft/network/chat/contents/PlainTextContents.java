// Stand-in for Minecraft's net.minecraft.network.chat.contents.PlainTextContents (literal text).
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record PlainTextContents(String text) implements ComponentContents {
    public static final PlainTextContents EMPTY = new PlainTextContents("");

    public static PlainTextContents create(String text) {
        return text.isEmpty() ? EMPTY : new PlainTextContents(text);
    }

    @Override
    public void visit(StringBuilder out) {
        out.append(text);
    }
}
