package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;

/**
 * The registries the client received from the server it is connected to.
 */
public class ClientRegistryHelper {

    public static RegistryAccess.Frozen getRegistryAccess() {
        RegistryAccess registryAccess = Minecraft.getInstance().level.registryAccess();
        return registryAccess instanceof RegistryAccess.Frozen frozen ? frozen : new RegistryAccess.ImmutableRegistryAccess(registryAccess.registries().toList());
    }
}
