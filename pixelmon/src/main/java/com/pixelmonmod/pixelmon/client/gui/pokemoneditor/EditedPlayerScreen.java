package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Shown to a player while another player edits their Pokémon in the Pokémon editor. The game's
 * HUD is hidden while it is open (see ChatOverlayScreen); it closes when the edit ends.
 */
public class EditedPlayerScreen extends Screen {

    private static final Component MESSAGE = Component.translatable("gui.pokemoneditor.beingedited");

    public EditedPlayerScreen() {
        super(MESSAGE);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        renderTransparentBackground(graphics);
        graphics.drawCenteredString(font, MESSAGE, width / 2, height / 2, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTicks);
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
