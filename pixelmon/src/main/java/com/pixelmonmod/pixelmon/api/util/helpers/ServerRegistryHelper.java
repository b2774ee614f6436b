/*
 * Gives the frozen registries of the currently running server, looked up afresh through NeoForge's
 * server lifecycle hooks on each call.
 */
package com.pixelmonmod.pixelmon.api.util.helpers;

import net.minecraft.core.RegistryAccess;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * The registries of the running server.
 */
public class ServerRegistryHelper {

    public static RegistryAccess.Frozen getRegistryAccess() {
        return ServerLifecycleHooks.getCurrentServer().registryAccess();
    }
}
