// Stand-in for FML 1.7.10's FMLCommonHandler: which side this process runs and the mod whose event is running.
package cpw.mods.fml.common;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.network.NetHandlerPlayServer;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private Side side = Side.CLIENT;
    private String activeModId = "minecraft";
    /** The server's handler of the local client's connection; packets the client sends go to it. */
    private NetHandlerPlayServer clientToServer;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public Side getSide() {
        return side;
    }

    public void setSide(Side side) {
        this.side = side;
    }

    public String getActiveModId() {
        return activeModId;
    }

    public void setActiveModId(String activeModId) {
        this.activeModId = activeModId;
    }

    public NetHandlerPlayServer getClientToServerConnection() {
        return clientToServer;
    }

    public void setClientToServerConnection(NetHandlerPlayServer handler) {
        this.clientToServer = handler;
    }
}
