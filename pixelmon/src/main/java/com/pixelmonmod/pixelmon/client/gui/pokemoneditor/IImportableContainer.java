package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import net.minecraft.client.gui.screens.Screen;

/**
 * A screen holding pokemon that can be exported as text and replaced by imported text.
 */
public interface IImportableContainer {

    String getExportText();

    /**
     * Replaces the held pokemon with the ones in the text. Returns null on success, otherwise the
     * error.
     */
    String importText(String importText);

    Screen getScreen();
}
