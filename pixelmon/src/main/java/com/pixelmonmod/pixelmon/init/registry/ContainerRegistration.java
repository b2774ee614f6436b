/*
 * Declares a deferred menu type register under the pixelmon namespace and its single entry, the
 * day care menu.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.client.gui.daycare.DayCareContainer;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's container menu types, registered on the mod bus.
 */
public class ContainerRegistration {
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(Registries.MENU, "pixelmon");

    /**
     * Each opening builds a fresh DayCareContainer from the container id alone, since the player
     * inventory handed to the factory is not passed on; the menu belongs to the vanilla feature
     * set.
     */
    public static final DeferredHolder<MenuType<?>, MenuType<DayCareContainer>> DAY_CARE = CONTAINERS.register("day_care", () -> new MenuType<>((containerId, inventory) -> new DayCareContainer(containerId), FeatureFlags.VANILLA_SET));
}
