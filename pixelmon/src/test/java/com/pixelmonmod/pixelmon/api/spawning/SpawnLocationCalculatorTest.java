/*
 * Builds a fresh server world in a temporary directory, lays a small floor and asks a
 * player-tracking spawner for spawn spots around a player. The tracked block collection is
 * gathered asynchronously and joined before the calculator turns it into locations, so each check
 * runs these two steps in order. A second test reads the weather of a single location in the rain.
 */
package com.pixelmonmod.pixelmon.api.spawning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.api.world.WorldTime;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnLocationCalculatorTest {
    @TempDir
    Path dir;

    @Test
    void freeSpotsOnTheFloorAroundThePlayerWithinTheDistanceLimits() throws Exception {
        MinecraftServer server = new MinecraftServer(dir, "world", TestGame.get().getServer().registryAccess(), List.of(), true);
        ServerLevel level = server.overworld();
        // Day time 6000 must appear on the locations as both MIDDAY and DAY.
        level.setDayTime(6000);
        // A 5 by 5 cobblestone floor at y 63, from -2 to 2 in x and z, so standing room is at y
        // 64.
        for (int x = -2; x <= 2; x++) {
            for (int z = -2; z <= 2; z++) {
                level.setBlock(new BlockPos(x, 63, z), Blocks.COBBLESTONE.defaultBlockState(), 3);
            }
        }
        // A pillar leaves no room at (1, 64, 1).
        level.setBlock(new BlockPos(1, 65, 1), Blocks.COBBLESTONE.defaultBlockState(), 3);
        ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Ash"));
        player.setPos(0.5, 64, 0.5);
        PlayerTrackingSpawner spawner = new PlayerTrackingSpawner("Ash");

        List<SpawnLocation> around = spawner.spawnLocationCalculator.calculateSpawnableLocations(
                spawner.getTrackedBlockCollection(player, 0, 0, 1, 2, 0, 0).join());
        // 8 is the 3 by 3 block of columns around the player at (0, 0), minus the pillar's column.
        assertEquals(8, around.size());
        // Every spot must stand on the floor, one block above the cobblestone.
        assertTrue(around.stream().allMatch(location -> location.location.pos.getY() == 64));
        assertTrue(around.get(0).times.containsAll(List.of(WorldTime.MIDDAY, WorldTime.DAY)));

        // The centre column is closer than the minimum distance of 1.
        List<SpawnLocation> ring = spawner.spawnLocationCalculator.calculateSpawnableLocations(
                spawner.getTrackedBlockCollection(player, 0, 0, 1, 2, 1, 0).join());
        // One fewer than before: the centre column under the player drops out, 8 - 1 = 7.
        assertEquals(7, ring.size());
    }

    @Test
    void aLocationInTheRainHasRainyWeather() throws Exception {
        ServerLevel level = new MinecraftServer(dir, "world", TestGame.get().getServer().registryAccess(), List.of(), true).overworld();
        // A rain level of 1 alone, with no thunder set, must give RAIN at the position.
        level.setRainLevel(1.0F);
        assertEquals(WeatherType.RAIN, SpawnLocationCalculator.locationAt(level, new BlockPos(0, 64, 0), List.of()).weather);
    }
}
