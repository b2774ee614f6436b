/*
 * Plays interface sounds on the client through the game's sound manager, without a position in the
 * world.
 */
package com.pixelmonmod.pixelmon.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundHelper {
    public static void playSound(SoundEvent sound, float volume, float pitch) {
        // forUI takes pitch before volume, so the arguments are passed in that order.
        Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(sound, pitch, volume));
    }

    public static void playButtonPressSound()
    {
        SoundManager soundHandler = Minecraft.getInstance().getSoundManager();
        // Uses the forUI overload that takes only a pitch, here 1.0.
        soundHandler.play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK.value(), 1.0f));
    }
}
