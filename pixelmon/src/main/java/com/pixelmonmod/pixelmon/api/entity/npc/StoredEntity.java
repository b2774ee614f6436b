/*
 * A snapshot of a tracked entity that survives unloading, with a round trip to NBT. of takes the
 * values from a live entity, write packs them into a tag, and read builds a new instance from the
 * same keys, so the key names in write and read must stay in step.
 */
package com.pixelmonmod.pixelmon.api.entity.npc;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * What is kept about a tracked entity while it may be unloaded: its id, name, dimension and last
 * block position. The setters are called as the entity changes.
 */
public class StoredEntity<T extends Entity> {
    private final UUID uuid;
    private String displayName;
    /**
     * Dimension key; of uses the overworld when the entity has no level.
     */
    private ResourceKey<Level> world;
    private BlockPos lastPosition;

    public StoredEntity(UUID uuid, String displayName, ResourceKey<Level> world, BlockPos lastPosition) {
        this.uuid = uuid;
        this.displayName = displayName;
        this.world = world;
        this.lastPosition = lastPosition;
    }

    public static <T extends Entity> StoredEntity<T> of(T entity) {
        // The name is kept as plain text, so any styling on the entity's name is lost.
        return new StoredEntity<>(entity.getUUID(), entity.getName().getString(), entity.level() == null ? Level.OVERWORLD : entity.level().dimension(), entity.blockPosition());
    }

    public UUID uuid() {
        return this.uuid;
    }

    public String displayName() {
        return this.displayName;
    }

    public void displayName(String displayName) {
        this.displayName = displayName;
    }

    public ResourceKey<Level> world() {
        return this.world;
    }

    public void world(ResourceKey<Level> world) {
        this.world = world;
    }

    public BlockPos lastPosition() {
        return this.lastPosition;
    }

    public void lastPosition(BlockPos lastPosition) {
        this.lastPosition = lastPosition;
    }

    public CompoundTag write(CompoundTag tag) {
        tag.putUUID("UUID", this.uuid);
        tag.putString("DisplayName", this.displayName);
        // The dimension is saved as its location text and turned back into a dimension key in
        // read.
        tag.putString("World", this.world.location().toString());
        // The block position is packed into a single long and unpacked by BlockPos.of in read.
        tag.putLong("Position", this.lastPosition.asLong());
        return tag;
    }

    public static <T extends Entity> StoredEntity<T> read(CompoundTag tag) {
        return new StoredEntity<>(tag.getUUID("UUID"), tag.getString("DisplayName"),
                ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(tag.getString("World"))), BlockPos.of(tag.getLong("Position")));
    }
}
