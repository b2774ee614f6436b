// Stand-in for FML 1.7.10's SimpleNetworkWrapper. A message sent to the server is encoded with its
// discriminator, decoded into a fresh instance and handed to the server-side handler in this process
// (through the local client's connection); a reply goes back to a client-side handler when one is registered.
package cpw.mods.fml.common.network.simpleimpl;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.relauncher.Side;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.NetHandlerPlayServer;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class SimpleNetworkWrapper {
    private final String channelName;
    private final Map<Class<?>, Integer> discriminators = new HashMap<Class<?>, Integer>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<Integer, Class<? extends IMessage>>();
    private final Map<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>> handlers =
            new EnumMap<Side, Map<Class<?>, IMessageHandler<IMessage, IMessage>>>(Side.class);

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
        handlers.put(Side.CLIENT, new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>());
        handlers.put(Side.SERVER, new HashMap<Class<?>, IMessageHandler<IMessage, IMessage>>());
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side) {
        Integer known = discriminators.get(requestMessageType);
        if (known == null) {
            if (types.containsKey(discriminator)) {
                throw new IllegalArgumentException("Discriminator " + discriminator + " already used in channel " + channelName);
            }
            discriminators.put(requestMessageType, discriminator);
            types.put(discriminator, requestMessageType);
        }
        try {
            handlers.get(side).put(requestMessageType, (IMessageHandler<IMessage, IMessage>) messageHandler.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot instantiate message handler " + messageHandler.getName(), e);
        }
    }

    /** Sends from the client to the server of this process. */
    public void sendToServer(IMessage message) {
        NetHandlerPlayServer connection = FMLCommonHandler.instance().getClientToServerConnection();
        if (connection == null) {
            throw new IllegalStateException("No connection to a server");
        }
        // This stub delivers the message at once on the caller's thread, so the server handler,
        // and any reply handler, has run before sendToServer returns. FML instead sends it out as
        // a packet that is handled later.
        IMessage reply = deliver(encode(message), Side.SERVER, connection);
        if (reply != null) {
            deliver(encode(reply), Side.CLIENT, connection);
        }
    }

    private ByteBuf encode(IMessage message) {
        Integer discriminator = discriminators.get(message.getClass());
        if (discriminator == null) {
            throw new RuntimeException("Undefined discriminator for message type " + message.getClass().getName() + " in channel " + channelName);
        }
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminator);
        message.toBytes(buf);
        return buf;
    }

    private IMessage deliver(ByteBuf buf, Side side, NetHandlerPlayServer connection) {
        Class<? extends IMessage> type = types.get((int) buf.readByte());
        IMessageHandler<IMessage, IMessage> handler = handlers.get(side).get(type);
        if (handler == null) {
            return null;
        }
        IMessage message;
        try {
            message = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot instantiate message " + type.getName(), e);
        }
        message.fromBytes(buf);
        return handler.onMessage(message, new MessageContext(connection, side));
    }
}
