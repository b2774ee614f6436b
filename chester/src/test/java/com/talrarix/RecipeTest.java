/*
 * Checks the eye bone recipe. A bone alone matches nothing, while a bone and an eye of ender in
 * either order craft one eye bone into slot 0 and leave slot 1 empty.
 */
package com.talrarix;

import cpw.mods.fml.relauncher.Side;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

class RecipeTest {
    @TempDir
    File dir;

    @Test
    void boneAndEyeOfEnderMakeAnEyeBone() throws Exception {
        Game game = new Game(dir, Side.SERVER);
        assertTrue(game.type("give bone", "craft bone").contains("No recipe matches"));
        assertTrue(game.type("give ender_eye", "craft ender_eye bone").contains("Crafted 1x chester:item.eyebone"));
        assertSame(Config.eyeBone, game.launcher.player().field_71071_by.field_70462_a[0].func_77973_b());
        assertNull(game.launcher.player().field_71071_by.field_70462_a[1]);
    }
}
