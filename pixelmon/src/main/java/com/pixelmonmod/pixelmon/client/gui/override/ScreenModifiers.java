package com.pixelmonmod.pixelmon.client.gui.override;

import com.pixelmonmod.pixelmon.client.gui.override.main.MainMenuModifier;

import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Hands each screen event to the modifiers of that screen's class (the title screen's is the main
 * menu modifier).
 */
@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ScreenModifiers {
    private static final List<ScreenModifier> MODIFIERS = List.of(new MainMenuModifier());

    @SubscribeEvent
    public static void onInit(ScreenEvent.Init.Post event) {
        for (ScreenModifier modifier : MODIFIERS) {
            if (modifier.getScreenClass().isInstance(event.getScreen())) {
                modifier.onPreRender(event);
            }
        }
    }

    @SubscribeEvent
    public static void onBackgroundDrawn(ScreenEvent.BackgroundRendered event) {
        for (ScreenModifier modifier : MODIFIERS) {
            if (modifier.getScreenClass().isInstance(event.getScreen())) {
                modifier.onBackgroundDraw(event);
            }
        }
    }
}
