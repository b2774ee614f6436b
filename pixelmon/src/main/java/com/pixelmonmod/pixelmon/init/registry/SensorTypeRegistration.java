package com.pixelmonmod.pixelmon.init.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.ai.sensing.SensorType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's mob brain sensor types, registered on the mod bus.
 */
public class SensorTypeRegistration {
    public static final DeferredRegister<SensorType<?>> SENSOR_TYPES = DeferredRegister.create(Registries.SENSOR_TYPE, "pixelmon");
}
