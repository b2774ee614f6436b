/*
 * Exposes four private static collections of GameTestRegistry as static getters: registered test
 * class names, the before-batch and after-batch callbacks keyed by string, and the tests that last
 * failed.
 */
package com.pixelmonmod.mixin;

import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.gametest.framework.GameTestRegistry;
import net.minecraft.gametest.framework.TestFunction;
import net.minecraft.server.level.ServerLevel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = GameTestRegistry.class, remap = false)
public interface GameTestRegistryAccessor {

    @Accessor("TEST_CLASS_NAMES")
    static Set<String> getTestClassNames() {
        // The empty Set.of() only satisfies the compiler; Mixin replaces each body with a read of
        // the named field, so callers get the registry's live collection.
        return Set.of();
    }

    @Accessor("BEFORE_BATCH_FUNCTIONS")
    static Map<String, Consumer<ServerLevel>> getBeforeBatchFunctions() {
        return Map.of();
    }

    @Accessor("AFTER_BATCH_FUNCTIONS")
    static Map<String, Consumer<ServerLevel>> getAfterBatchFunctions() {
        return Map.of();
    }

    @Accessor("LAST_FAILED_TESTS")
    static Set<TestFunction> getLastFailedTests() {
        return Set.of();
    }
}
