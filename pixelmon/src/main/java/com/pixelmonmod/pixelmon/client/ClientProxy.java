package com.pixelmonmod.pixelmon.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;

/**
 * The client side's shared state and services.
 */
public class ClientProxy {
    private static final String CATEGORY = "key.categories.pixelmon";

    // The camera's keys, read while its overlay is on.
    public static final KeyMapping cameraZoomIn = new KeyMapping("key.camera.zoomin", InputConstants.KEY_UP, CATEGORY);
    public static final KeyMapping cameraZoomOut = new KeyMapping("key.camera.zoomout", InputConstants.KEY_DOWN, CATEGORY);
    public static final KeyMapping cameraTiltLeft = new KeyMapping("key.camera.tiltleft", InputConstants.KEY_LEFT, CATEGORY);
    public static final KeyMapping cameraTiltRight = new KeyMapping("key.camera.tiltright", InputConstants.KEY_RIGHT, CATEGORY);
    public static final KeyMapping cameraPhoto = new KeyMapping("key.camera.photo", InputConstants.KEY_SPACE, CATEGORY);
    public static final KeyMapping cameraChangeFilter = new KeyMapping("key.camera.filter", InputConstants.KEY_F, CATEGORY);
    // Focuses the search box of the PC and the Pokédex.
    public static final KeyMapping pcSearchKeyBind = new KeyMapping("key.pcsearch", InputConstants.KEY_F, CATEGORY);

    /**
     * Whether the client's loaded resource packs hold the resource (a texture or model asked for
     * by a form that may not ship its own).
     */
    public static boolean resourceLocationExists(ResourceLocation location) {
        return Minecraft.getInstance().getResourceManager().getResource(location).isPresent();
    }
}
