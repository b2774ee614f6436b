package com.pixelmonmod.pixelmon.client.keybindings;

import net.minecraft.client.KeyMapping;

/**
 * A key binding of the mod that acts itself when its key is pressed.
 */
public abstract class PixelmonKeyMapping extends KeyMapping {
    public PixelmonKeyMapping(String name, int keyCode, String category) {
        super(name, keyCode, category);
    }

    protected abstract void handleKeyPress();

    /**
     * Hands a key press the client received to this binding; true if it was this binding's key.
     */
    public boolean keyPressed(int keyCode, int scanCode) {
        if (!matches(keyCode, scanCode)) {
            return false;
        }
        handleKeyPress();
        return true;
    }
}
