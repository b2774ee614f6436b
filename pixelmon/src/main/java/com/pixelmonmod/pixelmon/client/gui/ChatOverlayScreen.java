/*
 * Cancels the pre-render event of each GUI layer while the open screen is a ChattableCameraScreen
 * or EditedPlayerScreen, which hides all layers. The handler is an instance method, so an instance
 * holding Minecraft must be registered.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.client.camera.ChattableCameraScreen;
import com.pixelmonmod.pixelmon.client.gui.pokemoneditor.EditedPlayerScreen;

import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderGuiLayerEvent;

public class ChatOverlayScreen {
    private Minecraft minecraft;

    public ChatOverlayScreen(Minecraft pMinecraft) {
        this.minecraft = pMinecraft;
    }

    @SubscribeEvent(priority = EventPriority.NORMAL)
    public void eventHandler(RenderGuiLayerEvent.Pre event) {
        if (minecraft.screen instanceof ChattableCameraScreen || minecraft.screen instanceof EditedPlayerScreen)
            event.setCanceled(true);
    }
}
