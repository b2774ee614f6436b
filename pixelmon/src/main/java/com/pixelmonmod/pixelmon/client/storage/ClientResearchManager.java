package com.pixelmonmod.pixelmon.client.storage;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

/**
 * The client's copy of the player's active research, in the saved form the server sends, keyed by
 * research instance and kept in the order received.
 */
public class ClientResearchManager {

    private final Map<UUID, CompoundTag> research = new LinkedHashMap<>();

    public void update(UUID uuid, CompoundTag data) {
        this.research.put(uuid, data);
    }

    public void remove(UUID uuid) {
        this.research.remove(uuid);
    }

    public void clear() {
        this.research.clear();
    }

    /**
     * The saved form of each held research, in the order received.
     */
    public Collection<CompoundTag> all() {
        return Collections.unmodifiableCollection(this.research.values());
    }
}
