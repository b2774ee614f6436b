package com.pixelmonmod.pixelmon.init.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Pixelmon's container menu types, registered on the mod bus.
 */
public class ContainerRegistration {
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(Registries.MENU, "pixelmon");
}
