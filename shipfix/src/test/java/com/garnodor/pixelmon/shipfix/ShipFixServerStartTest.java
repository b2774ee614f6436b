/*
 * Checks that a dedicated-server start in a fresh temporary game directory skips the mod. The
 * launcher must report the mod's MOD_ID as its only skipped mod, and the mod list must not count
 * it as loaded.
 */
package com.garnodor.pixelmon.shipfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Path;
import java.util.List;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.neoforge.Launcher;

class ShipFixServerStartTest {
    @TempDir
    Path dir;

    @Test
    void dedicatedServerStartSkipsTheMod() throws Exception {
        Launcher launcher = new Launcher(Dist.DEDICATED_SERVER, dir);
        launcher.start();
        // Comparing whole lists also fails the test if any other mod was skipped alongside this
        // one.
        assertEquals(List.of(PixelmonShipCrashFix.MOD_ID), launcher.getSkippedMods());
        assertFalse(ModList.get().isLoaded(PixelmonShipCrashFix.MOD_ID));
    }
}
