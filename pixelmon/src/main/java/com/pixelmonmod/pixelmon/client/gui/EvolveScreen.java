package com.pixelmonmod.pixelmon.client.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The screen open while a Pokémon evolves in front of the player. The evolution camera stays on
 * the Pokémon only while this screen is open; the screen cannot be closed with Escape.
 */
public class EvolveScreen extends Screen {

    public EvolveScreen() {
        super(Component.translatable("pixelmon.evolution.title"));
    }

    @Override
    public boolean shouldCloseOnEsc() {
        return false;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
