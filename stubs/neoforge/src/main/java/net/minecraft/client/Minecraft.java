// Stand-in for Minecraft's client: the one instance, its loaded world and its item tints.
// No window is opened.
package net.minecraft.client;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    private final ItemColors itemColors = new ItemColors();

    public net.minecraft.client.gui.screens.Screen screen;

    /** Opens a screen (null closes the open one). */
    public void setScreen(net.minecraft.client.gui.screens.Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) screen.init(this, 427, 240);
    }

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }
}
