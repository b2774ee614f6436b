package com.pixelmonmod.pixelmon.advancements;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's advancement triggers. REGISTRY is hooked onto the mod bus during construction; init()
 * runs at common setup, once the triggers are registered.
 */
public class PixelmonAdvancements {
    public static final DeferredRegister<CriterionTrigger<?>> REGISTRY = DeferredRegister.create(Registries.TRIGGER_TYPE, "pixelmon");

    private static boolean initialised;

    /**
     * Checks, once, that the register was hooked onto the mod bus and its triggers are bound.
     */
    public static void init() {
        if (initialised) {
            return;
        }
        initialised = true;
        REGISTRY.getEntries().forEach(holder -> {
            if (!holder.isBound()) {
                throw new IllegalStateException("Advancement trigger " + holder.getId() + " was not registered");
            }
        });
    }
}
