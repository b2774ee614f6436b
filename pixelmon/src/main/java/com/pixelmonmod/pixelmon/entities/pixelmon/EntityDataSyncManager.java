package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.api.data.DataSync;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;

/**
 * Declares an entity's synced data through {@link DataSync}s and finds the DataSync of an updated key, so the
 * entity can mirror synced values into its fields.
 */
public class EntityDataSyncManager {

    private final SynchedEntityData.Builder builder;
    private final Map<EntityDataAccessor<?>, DataSync<?, ?>> syncs = new LinkedHashMap<>();

    public EntityDataSyncManager(SynchedEntityData.Builder builder) {
        this.builder = builder;
    }

    /**
     * Declares the synced value with its starting value.
     */
    public <A> void define(DataSync<?, A> sync, A value) {
        this.builder.define(sync.getEntityDataAccessor(), value);
        this.syncs.put(sync.getEntityDataAccessor(), sync);
    }

    @Nullable
    public DataSync<?, ?> getSync(EntityDataAccessor<?> key) {
        return this.syncs.get(key);
    }

    /**
     * Copies every declared value into the entity's fields; called once the entity is constructed.
     */
    public void initialize(Entity entity) {
        for (Map.Entry<EntityDataAccessor<?>, DataSync<?, ?>> entry : this.syncs.entrySet()) {
            entry.getValue().onSyncedDataUpdated(entry.getKey(), entity);
        }
    }
}
