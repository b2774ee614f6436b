// Stand-in for FML 1.7.10's MessageContext: the side a message arrived on and the connection it came through.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.network.NetHandlerPlayServer;

public class MessageContext {
    public final Side side;
    private final NetHandlerPlayServer serverHandler;

    public MessageContext(NetHandlerPlayServer serverHandler, Side side) {
        this.serverHandler = serverHandler;
        this.side = side;
    }

    public NetHandlerPlayServer getServerHandler() {
        return serverHandler;
    }
}
