package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's sounds. Each name is the sound's id under the pixelmon namespace, as the sound
 * definitions of the resource pack list it.
 */
public class SoundRegistration {
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(Registries.SOUND_EVENT, "pixelmon");

    public static final DeferredHolder<SoundEvent, SoundEvent> CAMERA_SHUTTER = register("pixelmon.item.camerashutter");
    public static final DeferredHolder<SoundEvent, SoundEvent> POKEBALL_THROW = register("pixelmon.item.pokeball.throw");

    private static DeferredHolder<SoundEvent, SoundEvent> register(String name) {
        return SOUNDS.register(name, () -> SoundEvent.createVariableRangeEvent(ResourceLocationHelper.pixelmon(name)));
    }
}
