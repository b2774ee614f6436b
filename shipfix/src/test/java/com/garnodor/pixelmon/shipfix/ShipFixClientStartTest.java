/*
 * Checks that starting the launcher for the client side in a fresh temporary game directory loads
 * the mod and constructs PixelmonShipCrashFix as the object of the container found by its MOD_ID.
 */
package com.garnodor.pixelmon.shipfix;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.nio.file.Path;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModList;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.neoforge.Launcher;

class ShipFixClientStartTest {
    @TempDir
    Path dir;

    @Test
    void clientStartConstructsTheMod() throws Exception {
        new Launcher(Dist.CLIENT, dir).start();
        assertInstanceOf(PixelmonShipCrashFix.class, ModList.get().getModContainerById(PixelmonShipCrashFix.MOD_ID).orElseThrow().getMod());
    }
}
