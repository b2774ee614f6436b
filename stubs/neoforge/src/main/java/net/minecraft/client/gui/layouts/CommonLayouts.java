// Stand-in for Minecraft's CommonLayouts: a label above an element, as one layout.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.network.chat.Component;

public class CommonLayouts {
    private static final int LABEL_SPACING = 4;

    private CommonLayouts() {}

    public static Layout labeledElement(Font font, LayoutElement element, Component label) {
        return labeledElement(font, element, label, settings -> {});
    }

    public static Layout labeledElement(Font font, LayoutElement element, Component label, Consumer<LayoutSettings> settings) {
        LinearLayout layout = LinearLayout.vertical().spacing(LABEL_SPACING);
        layout.addChild(new StringWidget(label, font));
        layout.addChild(element, settings);
        return layout;
    }
}
