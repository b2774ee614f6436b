package com.pixelmonmod.pixelmon.client;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/**
 * The client side's shared state and services.
 */
public class ClientProxy {
    /**
     * Whether the client's loaded resource packs hold the resource (a texture or model asked for
     * by a form that may not ship its own).
     */
    public static boolean resourceLocationExists(ResourceLocation location) {
        return Minecraft.getInstance().getResourceManager().getResource(location).isPresent();
    }
}
