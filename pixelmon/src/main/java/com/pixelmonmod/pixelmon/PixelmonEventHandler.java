package com.pixelmonmod.pixelmon;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Pixelmon's general handler, registered on both NeoForge.EVENT_BUS and Pixelmon.EVENT_BUS.
 */
public class PixelmonEventHandler {

    /**
     * The storage managers drop or save a player's storages on logout, so the party, bank,
     * research and Pokédex objects the player keeps cached are let go with them.
     */
    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        event.getEntity().invalidateCache();
    }
}
