package com.pixelmonmod.pixelmon.entities.npcs;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Client side: when an NPC's look or preset changes, the open screen (an NPC editor showing it) is
 * built again so that it shows the NPC as it now is.
 */
public class NPCClientUpdater {
    public static void updateRenderScreen() {
        Minecraft minecraft = Minecraft.getInstance();
        Screen screen = minecraft.screen;
        if (screen != null) {
            screen.resize(minecraft, screen.width, screen.height);
        }
    }
}
