package com.pixelmonmod.pixelmon.api.events;

import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * A party is about to be healed. Cancelling stops the healing.
 */
public class HealTeamEvent extends Event implements ICancellableEvent {
    private final UUID uuid;

    public HealTeamEvent(UUID uuid) {
        this.uuid = uuid;
    }

    /**
     * The party owner's id.
     */
    public UUID getUUID() {
        return this.uuid;
    }

    /**
     * The party owner if they are online, otherwise null.
     */
    public ServerPlayer getPlayer() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.getPlayerList().getPlayer(this.uuid);
    }
}
