package com.pixelmonmod.pixelmon.client.gui.override;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Changes a screen of the game (for example the title screen) when it opens and when its
 * background is drawn.
 */
public interface ScreenModifier {

    /** The screen this modifier changes. */
    Class<? extends Screen> getScreenClass();

    /** Called once the screen has built its widgets. */
    void onPreRender(ScreenEvent.Init.Post event);

    /** Called after the screen drew its background. */
    void onBackgroundDraw(ScreenEvent.BackgroundRendered event);
}
