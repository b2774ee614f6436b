// Stand-in for Minecraft's net.minecraft.network.chat.ComponentContents (the own text of a component).
package net.minecraft.network.chat;

public interface ComponentContents {
    /** Appends this content's plain text. */
    void visit(StringBuilder out);
}
