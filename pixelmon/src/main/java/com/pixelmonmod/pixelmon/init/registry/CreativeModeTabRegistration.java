package com.pixelmonmod.pixelmon.init.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's own creative menu tabs, registered on the mod bus (its items also go into the game's
 * tabs, see BuildCreativeMenuTabs).
 */
public class CreativeModeTabRegistration {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "pixelmon");
}
