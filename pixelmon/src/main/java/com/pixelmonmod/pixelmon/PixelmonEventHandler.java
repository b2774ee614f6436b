package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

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

    /**
     * The server's game data: the bundled species and moves (moves name their types in the server's registries).
     */
    @SubscribeEvent
    public void onServerAboutToStart(ServerAboutToStartEvent event) {
        PixelmonSpecies.loadFromClasspath();
        if (event.getServer().registryAccess().registry(PixelmonRegistry.TYPE_REGISTRY).isPresent()) {
            AttackRegistry.loadAttacks(event.getServer().registryAccess());
        }
    }

    /**
     * Every battle on the server moves on by one tick after the server's own tick.
     */
    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event) {
        BattleRegistry.updateBattles();
    }
}
