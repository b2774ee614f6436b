// Stand-in for Minecraft's net.minecraft.world.level.GameRules (the few rules the stand-in consults).
package net.minecraft.world.level;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static boolean sendCommandFeedback = true;

    private GameRules() {
    }

    /** The value of the sendCommandFeedback rule (default true). */
    public static boolean sendCommandFeedback(MinecraftServer server) {
        return sendCommandFeedback;
    }
}
