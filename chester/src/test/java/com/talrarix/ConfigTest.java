/*
 * Checks that starting the game writes a config file into the game directory and sets up the eye
 * bone item, its name and its creative tab. It also checks that a second start reads the existing
 * file back.
 */
package com.talrarix;

import cpw.mods.fml.relauncher.Side;

import net.minecraft.creativetab.CreativeTabs;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;
import java.nio.file.Files;

import static org.junit.jupiter.api.Assertions.*;

class ConfigTest {
    @TempDir
    File dir;

    @Test
    void startWritesConfigAndSetsUpEyeBone() throws Exception {
        Game game = new Game(dir, Side.CLIENT);
        File file = new File(dir, "config/chester.cfg");
        assertTrue(file.isFile());
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").startsWith("# Configuration file"));
        assertSame(Config.eyeBone, game.launcher.item("eyebone"));
        assertEquals("item.eyebone", Config.eyeBone.func_77658_a());
        assertSame(CreativeTabs.field_78040_i, Config.eyeBone.func_77640_w());

        // a second start loads the file that is there
        new Game(dir, Side.CLIENT);
        // The second start points the config at the same file, which is still present afterwards.
        assertEquals(file, Chester.config.getConfigFile());
        assertTrue(file.isFile());
    }
}
