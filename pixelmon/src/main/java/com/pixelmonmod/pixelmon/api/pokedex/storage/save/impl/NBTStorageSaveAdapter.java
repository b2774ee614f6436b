/*
 * Maps each player UUID to a file under the running server's world root, so both methods need a
 * server present. save turns the storage into NBT with the server's registries and writes it out.
 * load starts from a new empty PlayerPokedex and fills it only when a readable file exists. Errors
 * are logged and not rethrown, so callers always get control back, and load always returns a
 * storage.
 */
package com.pixelmonmod.pixelmon.api.pokedex.storage.save.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokedex.data.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokedex.storage.save.PokeDexStorageSaveAdapter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Saves each player's Pokédex as a compressed NBT file in the world's "pokedex" folder, named after
 * the player's UUID. A save goes to a temporary file first and then replaces the old one.
 */
public class NBTStorageSaveAdapter implements PokeDexStorageSaveAdapter {

    public static final String FOLDER = "pokedex";

    /**
     * The path is resolved again on each call, for example world/pokedex/<uuid>.dat.
     */
    protected Path getFile(UUID uuid) {
        return ServerLifecycleHooks.getCurrentServer().getWorldPath(LevelResource.ROOT).resolve(FOLDER).resolve(uuid + ".dat");
    }

    @Override
    public void save(PokedexStorage storage) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        Path file = this.getFile(storage.getOwner());
        try {
            Files.createDirectories(file.getParent());
            // A write that fails partway only damages the .temp file, and the existing .dat stays
            // intact until the move.
            Path temp = file.resolveSibling(file.getFileName() + ".temp");
            NbtIo.writeCompressed(storage.save(server.registryAccess()), temp);
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // The caller is not told that the save failed; the error is only logged.
            Pixelmon.LOGGER.error("Could not save the Pokedex of " + storage.getOwner(), e);
        }
    }

    @Override
    public PokedexStorage load(UUID uuid) {
        PlayerPokedex storage = new PlayerPokedex(uuid);
        Path file = this.getFile(uuid);
        // No file means the player has no saved Pokédex, so the empty storage is returned as it
        // is.
        if (Files.exists(file)) {
            try {
                CompoundTag nbt = NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap());
                storage.load(nbt, ServerLifecycleHooks.getCurrentServer().registryAccess());
            } catch (IOException e) {
                Pixelmon.LOGGER.error("Could not read the Pokedex of " + uuid + " from " + file, e);
                try {
                    // The copy keeps the unreadable data as .corrupt, because a later save of the
                    // returned storage replaces the .dat file.
                    Files.copy(file, file.resolveSibling(file.getFileName() + ".corrupt"), StandardCopyOption.REPLACE_EXISTING);
                } catch (IOException ex) {
                    Pixelmon.LOGGER.error("Could not back up the unreadable Pokedex file " + file, ex);
                }
            }
        }
        return storage;
    }
}
