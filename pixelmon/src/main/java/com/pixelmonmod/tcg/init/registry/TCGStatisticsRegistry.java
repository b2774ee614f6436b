/*
 * Declares the TCG's custom statistics in a deferred register under the tcg namespace. Each
 * holder's supplier runs only when the register fires, so its value is reachable only after
 * CUSTOM_STATS has been attached to the mod event bus.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The TCG's custom statistics, under the "tcg" namespace.
 */
public class TCGStatisticsRegistry {

    public static final DeferredRegister<ResourceLocation> CUSTOM_STATS = DeferredRegister.create(Registries.CUSTOM_STAT, "tcg");

    /**
     * The entry's value is itself a resource location, built by the Pixelmon helper from the same
     * path as the entry name.
     */
    public static final DeferredHolder<ResourceLocation, ResourceLocation> TCG_ESSENCE_JARS_FILLED = CUSTOM_STATS.register("essence_jars_filled",
            () -> ResourceLocationHelper.tcg("essence_jars_filled"));
}
