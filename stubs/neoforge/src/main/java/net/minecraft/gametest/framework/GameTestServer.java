// Stand-in for Minecraft's net.minecraft.gametest.framework.GameTestServer: a server that runs a set of game tests.
package net.minecraft.gametest.framework;

import java.util.Collection;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelStorageSource;

public class GameTestServer {
    private final Collection<TestFunction> testBatches;
    private final BlockPos spawnPos;

    /**
     * Keeps only the tests and spawn position; the game's server also runs on the thread, storage,
     * packs and world stem.
     */
    private GameTestServer(Thread serverThread, LevelStorageSource.LevelStorageAccess storageSource, PackRepository packRepository, WorldStem worldStem,
            Collection<TestFunction> testBatches, BlockPos spawnPos) {
        this.testBatches = List.copyOf(testBatches);
        this.spawnPos = spawnPos;
    }

    public Collection<TestFunction> getTestBatches() {
        return this.testBatches;
    }

    public BlockPos getSpawnPos() {
        return this.spawnPos;
    }
}
