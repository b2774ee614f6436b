// Stand-in for FML 1.12's FMLCommonHandler: knows the running server, and tells the mods as it starts (they
// register their commands) and as it stops.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    public void handleServerStarting(MinecraftServer server) {
        this.server = server;
        Loader.instance().dispatch(new FMLServerStartingEvent(server));
    }

    public void handleServerStopping() {
        Loader.instance().dispatch(new FMLServerStoppingEvent());
        server = null;
    }
}
