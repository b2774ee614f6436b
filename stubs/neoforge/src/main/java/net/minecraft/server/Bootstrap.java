// Stand-in for Minecraft's net.minecraft.server.Bootstrap: installs the game's translated brigadier errors.
package net.minecraft.server;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.BrigadierExceptions;

public final class Bootstrap {
    private static volatile boolean isBootstrapped;

    private Bootstrap() {
    }

    public static void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        CommandSyntaxException.BUILT_IN_EXCEPTIONS = new BrigadierExceptions();
    }
}
