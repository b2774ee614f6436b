// Stand-in for Minecraft's net.minecraft.client.gui.components.Tooltip (the text a widget shows when hovered).
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;

public class Tooltip {
    private final Component message;
    @Nullable
    private final Component narration;

    private Tooltip(Component message, @Nullable Component narration) {
        this.message = message;
        this.narration = narration;
    }

    public static Tooltip create(Component message, @Nullable Component narration) {
        return new Tooltip(message, narration);
    }

    public static Tooltip create(Component message) {
        return new Tooltip(message, message);
    }

    public Component getMessage() {
        return this.message;
    }
}
