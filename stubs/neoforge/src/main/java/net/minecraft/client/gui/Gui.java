// Stand-in for Minecraft's Gui: the in-game HUD's parts.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.BossHealthOverlay;

/**
 * Unlike Minecraft's Gui, this one takes no game instance and renders nothing.
 */
public class Gui {
    private final BossHealthOverlay bossOverlay = new BossHealthOverlay();
    private final net.minecraft.client.gui.components.ChatComponent chat = new net.minecraft.client.gui.components.ChatComponent();

    public net.minecraft.client.gui.components.ChatComponent getChat() { return chat; }

    public BossHealthOverlay getBossOverlay() { return bossOverlay; }
}
