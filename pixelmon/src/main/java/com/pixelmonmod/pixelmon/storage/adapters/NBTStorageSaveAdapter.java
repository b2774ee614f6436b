/*
 * Reads and writes Pokémon storages through the running server: the folder and the registry lookup
 * both come from the current server, so both methods need one to be up. save writes the storage's
 * NBT to a sibling temp file, moves that file over the target, and clears the storage's changed
 * flag only after the move. load builds a new storage through its (UUID) constructor and fills it
 * only when a file exists.
 */
package com.pixelmonmod.pixelmon.storage.adapters;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.PokemonStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveAdapter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Saves each storage as a compressed NBT file in the world's "pokemon" folder, named after its UUID and type
 * ("uuid.pk" for parties). A save goes to a temporary file first and then replaces the old one.
 */
public class NBTStorageSaveAdapter implements StorageSaveAdapter {

    public static final String FOLDER = "pokemon";

    /**
     * Worked out again on each call from the current server's world root.
     */
    protected Path getFolder() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server.getWorldPath(LevelResource.ROOT).resolve(FOLDER);
    }

    protected Path getFile(UUID uuid, Class<? extends PokemonStorage> type) {
        // The test is case-sensitive. Any storage class whose simple name contains "PC" gets
        // ".comp"; all others get ".pk", so PlayerPartyStorage for UUID u is stored as "u.pk".
        String extension = type.getSimpleName().contains("PC") ? ".comp" : ".pk";
        return this.getFolder().resolve(uuid + extension);
    }

    protected HolderLookup.Provider registryAccess() {
        return ServerLifecycleHooks.getCurrentServer().registryAccess();
    }

    @Override
    public void save(PokemonStorage storage) {
        Path file = this.getFile(storage.uuid, storage.getClass());
        try {
            // Creates the folder on the first save in a new world and does nothing if it already
            // exists.
            Files.createDirectories(file.getParent());
            // For example "u.pk.temp", in the same folder as the target, so the move stays within
            // one directory.
            Path temp = file.resolveSibling(file.getFileName() + ".temp");
            NbtIo.writeCompressed(storage.writeToNBT(new CompoundTag(), this.registryAccess()), temp);
            // A write that fails before this line leaves the old file untouched.
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
            // Because this runs only after the move succeeds, any IOException leaves the storage
            // still marked as changed.
            storage.setHasChanged(false);
        } catch (IOException e) {
            // The error is logged and not thrown, so the calling thread carries on with its other
            // saves.
            Pixelmon.LOGGER.error("Could not save the storage " + storage.uuid, e);
        }
    }

    @Override
    public <T extends PokemonStorage> T load(UUID uuid, Class<T> type) {
        T storage;
        try {
            // getConstructor finds only a public constructor that takes exactly one UUID.
            storage = type.getConstructor(UUID.class).newInstance(uuid);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Storage type " + type.getName() + " has no (UUID) constructor", e);
        }
        Path file = this.getFile(uuid, type);
        // With no file, for example for a first-time player, the new empty storage is returned as
        // it is.
        if (!Files.exists(file)) {
            return storage;
        }
        try {
            CompoundTag nbt = NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap());
            // join waits for the read to finish, so the caller gets the storage only after it has
            // been filled.
            storage.readFromNBT(nbt, this.registryAccess()).join();
        } catch (IOException e) {
            Pixelmon.LOGGER.error("Could not read the storage " + uuid + " from " + file, e);
            // Keep a copy of the unread file, as the next save replaces it.
            try {
                Files.copy(file, file.resolveSibling(file.getFileName() + ".corrupt"), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException ex) {
                Pixelmon.LOGGER.error("Could not back up the unreadable storage file " + file, ex);
            }
        }
        return storage;
    }
}
