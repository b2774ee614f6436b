package com.pixelmonmod.pixelmon.api.storage.research.save.impl;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.impl.PixelmonResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveAdapter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtAccounter;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.storage.LevelResource;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Saves each player's research as a compressed NBT file in the world's "research" folder, named after the
 * player's UUID. A save goes to a temporary file first and then replaces the old one.
 */
public class NBTStorageSaveAdapter implements ResearchStorageSaveAdapter {

    public static final String FOLDER = "research";

    protected Path getFile(UUID uuid) {
        return ServerLifecycleHooks.getCurrentServer().getWorldPath(LevelResource.ROOT).resolve(FOLDER).resolve(uuid + ".dat");
    }

    @Override
    public void save(ResearchStorage storage) {
        Path file = this.getFile(storage.getUniqueId());
        try {
            Files.createDirectories(file.getParent());
            Path temp = file.resolveSibling(file.getFileName() + ".temp");
            NbtIo.writeCompressed(storage.serialize(), temp);
            Files.move(temp, file, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Pixelmon.LOGGER.error("Could not save the research of " + storage.getUniqueId(), e);
        }
    }

    @Override
    public ResearchStorage load(UUID uuid) {
        PixelmonResearchStorage storage = new PixelmonResearchStorage(uuid);
        Path file = this.getFile(uuid);
        if (Files.exists(file)) {
            try {
                CompoundTag nbt = NbtIo.readCompressed(file, NbtAccounter.unlimitedHeap());
                storage.deserialize(nbt);
            } catch (IOException | RuntimeException e) {
                // A research no longer in the data packs stops the read there; what was read stays.
                Pixelmon.LOGGER.error("Could not read the research of " + uuid + " from " + file, e);
                // Keep a copy of the unread file, as the next save replaces it.
                Path copy = file.resolveSibling(file.getFileName() + "." + System.currentTimeMillis() + ".bak");
                try {
                    Files.copy(file, copy, StandardCopyOption.REPLACE_EXISTING);
                    Pixelmon.LOGGER.error("Kept a copy of the research of " + uuid + " at " + copy);
                } catch (IOException copyError) {
                    Pixelmon.LOGGER.error("Could not keep a copy of the research of " + uuid, copyError);
                }
            }
        }
        return storage;
    }
}
