// Stand-in for Minecraft's client: the one instance, its loaded world and its item tints.
// No window is opened.
package net.minecraft.client;

import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.multiplayer.ClientLevel;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public ClientLevel level;
    private final ItemColors itemColors = new ItemColors();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }
}
