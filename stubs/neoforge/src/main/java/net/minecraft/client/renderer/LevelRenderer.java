// Stand-in for Minecraft's LevelRenderer: draws the loaded level (the stand-in draws nothing).
package net.minecraft.client.renderer;

import net.minecraft.client.Minecraft;

public class LevelRenderer {
    private final Minecraft minecraft;

    public LevelRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
}
