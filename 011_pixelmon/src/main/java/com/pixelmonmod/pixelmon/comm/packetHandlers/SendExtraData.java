/*
 * Server-to-client message that carries one PlayerExtraData. On receipt, the client adds it to
 * PlayerExtraDataStore.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.client.PlayerExtraDataStore;
import com.pixelmonmod.pixelmon.storage.PlayerExtraData;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SendExtraData implements IMessage {
    PlayerExtraData data;

    public SendExtraData() {
    }

    public SendExtraData(PlayerExtraData data) {
        this.data = data;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Decoding is done by the PlayerExtraData buffer constructor, and encoding by
        // data.toBytes; the two must read and write the same layout.
        data = new PlayerExtraData(buf);
    }

    @Override
    public void toBytes(ByteBuf buf) {
        data.toBytes(buf);
    }

    public static class Handler implements IMessageHandler<SendExtraData, IMessage> {

        @Override
        public IMessage onMessage(SendExtraData message, MessageContext ctx) {
            // Runs directly in the handler, with no scheduling onto the client thread, and sends
            // no reply.
            PlayerExtraDataStore.add(message.data);
            return null;
        }
    }
}
