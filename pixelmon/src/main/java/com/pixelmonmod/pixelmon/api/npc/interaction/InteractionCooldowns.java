package com.pixelmonmod.pixelmon.api.npc.interaction;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;

/**
 * When each player last started each interaction cooldown (by its id), kept while the server runs.
 * A result starts a cooldown; a condition asks whether it has run out.
 */
public class InteractionCooldowns {
    private static final Map<UUID, Map<ResourceLocation, Long>> STARTED = new ConcurrentHashMap<>();

    public static void start(UUID player, ResourceLocation cooldown) {
        STARTED.computeIfAbsent(player, uuid -> new ConcurrentHashMap<>()).put(cooldown, System.currentTimeMillis());
    }

    /**
     * Whether the player started the cooldown less than the given time ago.
     */
    public static boolean isOnCooldown(UUID player, ResourceLocation cooldown, long durationMillis) {
        Long started = STARTED.getOrDefault(player, Map.of()).get(cooldown);
        return started != null && System.currentTimeMillis() - started < durationMillis;
    }
}
