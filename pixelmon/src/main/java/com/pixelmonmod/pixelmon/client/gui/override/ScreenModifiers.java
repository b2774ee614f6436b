package com.pixelmonmod.pixelmon.client.gui.override;

import com.pixelmonmod.pixelmon.client.gui.inventory.InventoryPixelmonExtendedScreen;
import com.pixelmonmod.pixelmon.client.gui.override.main.MainMenuModifier;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Swaps the mod's inventory in for the game's, and hands each screen event to the modifiers of that
 * screen's class (the title screen's is the main menu modifier).
 */
@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public class ScreenModifiers {
    private static final List<ScreenModifier> MODIFIERS = List.of(new MainMenuModifier());

    /** The game's inventory opens as the mod's extended inventory: the party beside it and the mod's tabs above it. */
    @SubscribeEvent
    public static void onOpening(ScreenEvent.Opening event) {
        Player player = Minecraft.getInstance().player;
        if (event.getNewScreen() != null && event.getNewScreen().getClass() == InventoryScreen.class && player != null) {
            event.setNewScreen(new InventoryPixelmonExtendedScreen(player));
        }
    }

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
