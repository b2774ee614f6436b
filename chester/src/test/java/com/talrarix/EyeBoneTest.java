package com.talrarix;

import com.talrarix.entitys.ChesterEntity;

import cpw.mods.fml.relauncher.Side;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.io.File;

import static org.junit.jupiter.api.Assertions.*;

class EyeBoneTest {
    @TempDir
    File dir;

    @Test
    void eyeBoneSummonsATamedChesterThatFollows() throws Exception {
        Game game = new Game(dir, Side.CLIENT);
        ChesterEntity chester = game.summon();
        assertNotNull(chester);
        assertTrue(chester.func_70909_n());
        assertSame(game.launcher.player(), chester.func_70902_q());

        // the bone is spent: no second Chester
        assertTrue(game.type("use eyebone").contains("This bone already has summoned Chester"));
        assertSame(chester, game.chester());

        // near: it walks after its owner
        game.type("tp 10.5 64 0.5", "tick 60");
        double d = chester.func_70032_d(game.launcher.player());
        assertTrue(d < 6 && chester.field_70165_t > 4, "distance " + d + " at x " + chester.field_70165_t);

        // out of reach of a path (30 blocks; walking covers 8 in 20 ticks): it is put down next to its owner
        game.type("tp 40.5 64 0.5", "tick 20");
        d = chester.func_70032_d(game.launcher.player());
        assertTrue(d < 6, "distance " + d);
    }
}
