/*
 * Exposes GameTestServer's constructor as a static factory, so code can build a test server from
 * its own thread, storage access, packs, world stem, test functions and spawn position.
 */
package com.pixelmonmod.mixin;

import java.util.Collection;

import net.minecraft.core.BlockPos;
import net.minecraft.gametest.framework.GameTestServer;
import net.minecraft.gametest.framework.TestFunction;
import net.minecraft.server.WorldStem;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.level.storage.LevelStorageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(GameTestServer.class)
public interface GameTestServerAccessor {

    @Invoker("<init>")
    static GameTestServer invoke(Thread serverThread, LevelStorageSource.LevelStorageAccess storageSource, PackRepository packRepository, WorldStem worldStem, Collection<TestFunction> testBatches, BlockPos spawnPos) {
        // This throw runs only if the mixin was not applied; once applied, the body becomes a
        // constructor call.
        throw new UnsupportedOperationException("This is a mixin accessor, it should not be called directly.");
    }
}
