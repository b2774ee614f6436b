// Stand-in for Minecraft 1.12.2's client: only the item color registry; nothing is drawn.
package net.minecraft.client;

import net.minecraft.client.renderer.color.ItemColors;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final ItemColors itemColors = new ItemColors();

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }
}
