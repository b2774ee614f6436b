/*
 * Looks up wallpapers through a concurrent cache that the client resource manager fills lazily.
 * The listener instance holds no state; it exists only to be registered for client reloads, where
 * it clears the cache.
 */
package com.pixelmonmod.pixelmon.client.listener;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;

/**
 * The PC box wallpapers: a box's wallpaper name picks textures/gui/pc/wallpapers/<name>.png; an
 * empty name, or one the loaded resource packs have no texture for, gets the default wallpaper.
 * What was looked up is forgotten when the resources reload.
 */
@EventBusSubscriber(modid = "pixelmon", value = Dist.CLIENT, bus = EventBusSubscriber.Bus.MOD)
public class WallpapersListener implements ResourceManagerReloadListener {
    /**
     * Built with the same path rule as every other wallpaper; nothing checks that this texture
     * exists.
     */
    public static final ResourceLocation DEFAULT_WALLPAPER = wallpaperTexture("default");
    /**
     * Misses are cached as well: a name with no texture maps to DEFAULT_WALLPAPER until the next
     * reload.
     */
    private static final Map<String, ResourceLocation> WALLPAPERS = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onRegisterReloadListeners(RegisterClientReloadListenersEvent event) {
        event.registerReloadListener(new WallpapersListener());
    }

    @Override
    public void onResourceManagerReload(ResourceManager manager) {
        WALLPAPERS.clear();
    }

    public static ResourceLocation getWallpaper(String name) {
        if (name == null || name.isEmpty()) {
            return DEFAULT_WALLPAPER;
        }
        // Lower-casing with Locale.ROOT makes "Forest" and "forest" share one entry and one path,
        // since resource paths must be lower case. computeIfAbsent runs the existence check once
        // per name.
        return WALLPAPERS.computeIfAbsent(name.toLowerCase(Locale.ROOT), key -> {
            ResourceLocation texture = wallpaperTexture(key);
            // getResource gives an empty Optional when no loaded pack has the file.
            return Minecraft.getInstance().getResourceManager().getResource(texture).isPresent() ? texture : DEFAULT_WALLPAPER;
        });
    }

    private static ResourceLocation wallpaperTexture(String name) {
        return ResourceLocationHelper.pixelmon("textures/gui/pc/wallpapers/" + name + ".png");
    }
}
