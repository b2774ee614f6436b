/*
 * Tests NPCTracker's round trip through an NBT file storage. Values set on a tracked entity's
 * record survive a save and a load into a fresh storage, and removing the entity forgets it. A
 * file that cannot be read stays byte for byte the same after a load and a save. NPCTracker is
 * used through static methods, so each test sets its storage first, and each test gets its own
 * temporary directory.
 */
package com.pixelmonmod.pixelmon.api.entity.npc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.pixelmon.api.entity.npc.storage.NBTEntityStorage;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NPCTrackerTest {
    @TempDir
    Path dir;

    @Test
    void trackedDataSurvivesSaveAndLoadAndUntrackingForgets() {
        // A server on the temporary directory with empty registries, only to supply a world, its
        // data folder and a player entity.
        MinecraftServer server = new MinecraftServer(dir, "world", new RegistryAccess.ImmutableRegistryAccess(List.of()), List.of(), true);
        ServerPlayer npc = new ServerPlayer(server, server.overworld(), new GameProfile(UUID.randomUUID(), "Joey"));
        File file = new File(server.overworld().getDataStorage().dataFolder, "npcs.dat");

        NPCTracker.setNPCStorage(new NBTEntityStorage<>(file));
        NPCTracker.add(npc);
        StoredEntity<Entity> stored = NPCTracker.find(npc.getUUID());
        stored.displayName("Youngster Joey");
        stored.world(Level.NETHER);
        stored.lastPosition(new BlockPos(10, 64, -3));
        NPCTracker.save();

        // A new storage on the same file, so the loaded values can only come from what save()
        // wrote.
        NPCTracker.setNPCStorage(new NBTEntityStorage<>(file));
        NPCTracker.load();
        StoredEntity<Entity> loaded = NPCTracker.find(npc.getUUID());
        assertEquals("Youngster Joey", loaded.displayName());
        assertEquals(Level.NETHER, loaded.world());
        assertEquals(new BlockPos(10, 64, -3), loaded.lastPosition());

        NPCTracker.remove(npc);
        // After removal, find() returns null for that UUID.
        assertNull(NPCTracker.find(npc.getUUID()));
    }

    @Test
    void aFileThatCannotBeReadIsNotOverwrittenBySave() throws Exception {
        File file = dir.resolve("npcs.dat").toFile();
        byte[] unreadable = "not a compressed tag".getBytes();
        Files.write(file.toPath(), unreadable);
        NPCTracker.setNPCStorage(new NBTEntityStorage<>(file));
        NPCTracker.load();
        NPCTracker.save();
        // The save after a failed load must leave the original bytes, so unreadable data is not
        // lost.
        assertArrayEquals(unreadable, Files.readAllBytes(file.toPath()));
    }
}
