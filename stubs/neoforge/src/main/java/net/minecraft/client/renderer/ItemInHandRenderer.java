// Stand-in for Minecraft's ItemInHandRenderer: draws the held items (the stand-in draws nothing).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class ItemInHandRenderer {
    private final Minecraft minecraft;

    public ItemInHandRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
}
