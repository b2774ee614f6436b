package com.pixelmonmod.pixelmon.client.gui;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * The screen opened from the title screen's Pixelmon button, for the player's extras. Done goes
 * back to where it was opened from.
 */
public class ExtrasEditorScreen extends Screen {

    private final Screen previous;

    public ExtrasEditorScreen() {
        super(Component.translatable("menu.pixelmon"));
        this.previous = net.minecraft.client.Minecraft.getInstance().screen;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(width / 2 - 100, height - 28, 200, 20).build());
    }

    @Override
    public void onClose() {
        minecraft.setScreen(previous);
    }
}
