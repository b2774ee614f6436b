package com.pixelmonmod.pixelmon.api.entity.npc;

import com.mojang.logging.LogUtils;
import com.pixelmonmod.pixelmon.api.entity.npc.storage.NBTEntityStorage;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.UUID;

import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;

/**
 * The NPCs that are tracked (kept known while unloaded). The storage is set on each server start
 * and saved when the server stops.
 */
public class NPCTracker {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static NBTEntityStorage<Entity> storage;

    public static void setNPCStorage(NBTEntityStorage<Entity> npcStorage) {
        storage = npcStorage;
    }

    public static void load() {
        try {
            storage.load();
        } catch (IOException e) {
            LOGGER.error("Could not load tracked NPCs from {}", storage.getFile(), e);
        }
    }

    public static void save() {
        if (storage == null) {
            return;
        }
        try {
            storage.save();
        } catch (IOException e) {
            LOGGER.error("Could not save tracked NPCs to {}", storage.getFile(), e);
        }
    }

    /**
     * Starts tracking the NPC, or refreshes what is kept about it.
     */
    public static void add(Entity npc) {
        storage.add(StoredEntity.of(npc));
    }

    public static void remove(Entity npc) {
        if (storage != null) {
            storage.remove(npc.getUUID());
        }
    }

    /**
     * What is kept about the NPC with this id, or null if it is not tracked.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> StoredEntity<T> find(UUID uuid) {
        return storage == null ? null : (StoredEntity<T>) (StoredEntity<?>) storage.find(uuid);
    }

    public static Collection<StoredEntity<Entity>> getAll() {
        return storage == null ? Collections.emptyList() : storage.getAll();
    }
}
