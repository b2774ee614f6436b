/*
 * Keeps tracked entities in memory, keyed by id, and mirrors them to a file; every method locks
 * the same instance. load swaps in new entries only after the whole file has parsed. It marks
 * failure first, so an exception leaves save blocked, which stops an unreadable file from being
 * overwritten with partial or empty data.
 */
package com.pixelmonmod.pixelmon.api.entity.npc.storage;

import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.world.entity.Entity;

/**
 * Tracked entities kept in one compressed NBT file: load reads it (an absent file is an empty
 * store), save writes every entry unless the last load could not read the file.
 */
public class NBTEntityStorage<T extends Entity> {
    private final File file;
    /**
     * Insertion order is kept, so save writes entries in the order they were loaded or added.
     * Re-adding an id replaces the entry but keeps its place.
     */
    private final Map<UUID, StoredEntity<T>> entities = new LinkedHashMap<>();
    private boolean loadFailed;

    public NBTEntityStorage(File file) {
        this.file = file;
    }

    public File getFile() {
        return this.file;
    }

    public synchronized void add(StoredEntity<T> entity) {
        this.entities.put(entity.uuid(), entity);
    }

    public synchronized StoredEntity<T> remove(UUID uuid) {
        return this.entities.remove(uuid);
    }

    public synchronized StoredEntity<T> find(UUID uuid) {
        return this.entities.get(uuid);
    }

    /**
     * A read-only view of the live map, not a copy, so it shows later adds and removes.
     */
    public synchronized Collection<StoredEntity<T>> getAll() {
        return Collections.unmodifiableCollection(this.entities.values());
    }

    public synchronized void load() throws IOException {
        // Set before reading so that any exception below leaves it true.
        this.loadFailed = true;
        if (!this.file.exists()) {
            this.entities.clear();
            this.loadFailed = false;
            return;
        }
        // Filled apart from the live map, so a failed read leaves the old entries in place.
        Map<UUID, StoredEntity<T>> loaded = new LinkedHashMap<>();
        CompoundTag root = NbtIo.readCompressed(this.file.toPath(), NbtAccounter.unlimitedHeap());
        ListTag list = root.getList("Entities", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            StoredEntity<T> entity = StoredEntity.read(list.getCompound(i));
            loaded.put(entity.uuid(), entity);
        }
        this.entities.clear();
        this.entities.putAll(loaded);
        this.loadFailed = false;
    }

    public synchronized void save() throws IOException {
        if (this.loadFailed) {
            throw new IOException("Not overwriting " + this.file + " because it could not be read");
        }
        ListTag list = new ListTag();
        for (StoredEntity<T> entity : this.entities.values()) {
            list.add(entity.write(new CompoundTag()));
        }
        CompoundTag root = new CompoundTag();
        root.put("Entities", list);
        // Creates the parent folder when it is missing, before writing.
        Files.createDirectories(this.file.toPath().toAbsolutePath().getParent());
        NbtIo.writeCompressed(root, this.file.toPath());
    }
}
