package com.pixelmonmod.pixelmon.storage.extras;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

/**
 * The extras of each player the client has received, by player UUID.
 */
public class PlayerExtraDataStore {
    private static final Map<UUID, PixelExtrasData> DATA = new ConcurrentHashMap<>();

    /**
     * The player's extras; not ready until they have been received.
     */
    public static PixelExtrasData get(Player player) {
        return DATA.getOrDefault(player.getUUID(), PixelExtrasData.notReady());
    }

    public static void set(UUID player, PixelExtrasData data) {
        DATA.put(player, data);
    }
}
