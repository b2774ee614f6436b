package com.talrarix;

import com.talrarix.entitys.ChesterEntity;

import cpw.mods.fml.launch.Launcher;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.entity.Entity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/** Starts the mod through the FML stand-in's launcher and types player actions at its prompt. */
public class Game {
    public final Launcher launcher;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();

    public Game(File dir, Side side) throws Exception {
        launcher = new Launcher(dir, side, "Steve", new PrintStream(buffer, true, "UTF-8"));
        launcher.start();
    }

    /** Runs the lines and returns what they printed. */
    public String type(String... lines) {
        buffer.reset();
        for (String line : lines) {
            launcher.execute(line);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Crafts an Eye Bone from a bone and an eye of ender and uses it. */
    public ChesterEntity summon() {
        type("give bone", "give ender_eye", "craft bone ender_eye", "use eyebone", "tick 5");
        return chester();
    }

    public ChesterEntity chester() {
        ChesterEntity found = null;
        for (Entity e : launcher.world().field_72996_f) {
            if (e instanceof ChesterEntity && !e.field_70128_L) {
                found = (ChesterEntity) e;
            }
        }
        return found;
    }
}
