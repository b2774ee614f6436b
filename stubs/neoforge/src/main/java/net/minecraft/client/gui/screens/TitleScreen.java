// Stand-in for Minecraft's TitleScreen: the main menu with its buttons (singleplayer, multiplayer,
// realms, options, quit). Worlds, servers and realms are not served here, so those buttons do nothing.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }

    @Override
    protected void init() {
        int top = height / 4 + 48;
        addRenderableWidget(Button.builder(Component.translatable("menu.singleplayer"), button -> {}).bounds(width / 2 - 100, top, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.multiplayer"), button -> {}).bounds(width / 2 - 100, top + 24, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.online"), button -> {}).bounds(width / 2 - 100, top + 48, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.options"), button -> {}).bounds(width / 2 - 100, top + 84, 98, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.quit"), button -> minecraft.setScreen(null)).bounds(width / 2 + 2, top + 84, 98, 20).build());
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }
}
