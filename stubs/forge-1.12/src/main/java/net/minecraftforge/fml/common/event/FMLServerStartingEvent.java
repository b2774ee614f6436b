// Stand-in for FML 1.12's FMLServerStartingEvent: the lifecycle call as a server starts, where mods register
// their commands.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.CommandBase;
import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent {
    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    public void registerServerCommand(CommandBase command) {
        server.func_71187_D().func_71560_a(command);
    }
}
