package com.pixelmonmod.pixelmon.client.gui.statueEditor;

import java.util.UUID;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The statue editor; the server names the statue the player edits before it opens.
 */
public class StatueEditorScreen extends Screen {
    public static UUID statueId;

    protected StatueEditorScreen(Component title) {
        super(title);
    }
}
