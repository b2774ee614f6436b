// Stand-in for Minecraft's Layout: a layout element holding other elements, which it places on arrangeElements.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface Layout extends LayoutElement {
    void visitChildren(Consumer<LayoutElement> visitor);

    @Override
    default void visitWidgets(Consumer<AbstractWidget> consumer) {
        visitChildren(child -> child.visitWidgets(consumer));
    }

    default void arrangeElements() {
        visitChildren(child -> {
            if (child instanceof Layout layout) layout.arrangeElements();
        });
    }
}
