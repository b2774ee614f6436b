package com.pixelmonmod.pixelmon.client.keybindings;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.InputEvent;

/**
 * A key binding of the mod that acts itself when its key is pressed.
 */
@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public abstract class PixelmonKeyMapping extends KeyMapping {
    private static final List<PixelmonKeyMapping> MAPPINGS = new CopyOnWriteArrayList<>();

    public PixelmonKeyMapping(String name, int keyCode, String category) {
        super(name, keyCode, category);
        MAPPINGS.add(this);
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

    /**
     * A key pressed in the game goes to the mod's bindings.
     */
    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        if (event.getAction() == 1) {
            for (PixelmonKeyMapping mapping : MAPPINGS) {
                mapping.keyPressed(event.getKey(), event.getScanCode());
            }
        }
    }
}
