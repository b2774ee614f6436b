package com.pixelmonmod.pixelmon.listener;

import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Keeps the storages cached on a player (PixelmonPlayerExtension) in step with the player object.
 */
public class EntityPlayerExtension {

    public static void init() {
        NeoForge.EVENT_BUS.addListener(EntityPlayerExtension::onClone);
    }

    /**
     * Respawning or leaving the End replaces the player object; the old one's cached storages are
     * dropped and the new one fetches its own on first use.
     */
    private static void onClone(PlayerEvent.Clone event) {
        event.getOriginal().invalidateCache();
        event.getEntity().invalidateCache();
    }
}
