/*
 * Sends one UUID, which may be null, to the client and hands it to
 * ClientTradingManager.findTradePartner.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.client.gui.ClientTradingManager;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class RegisterTrader implements IMessage
{

    UUID uuid;
    
    public RegisterTrader() {}
    
    public RegisterTrader(UUID uuid)
    {
        this.uuid = uuid;
    }
    
    @Override
    public void toBytes(ByteBuf buffer)
    {
        // A null uuid is written as an empty string, and fromBytes turns an empty string back into
        // null, so null survives the round trip.
        if (uuid == null)
            ByteBufUtils.writeUTF8String(buffer, "");
        else ByteBufUtils.writeUTF8String(buffer, uuid.toString());
    }

    @Override
    public void fromBytes(ByteBuf buffer)
    {
        String uuidString = ByteBufUtils.readUTF8String(buffer);
        if (uuidString == null || uuidString.isEmpty()) uuid = null;
        else uuid = UUID.fromString(uuidString);
    }

    public static class Handler implements IMessageHandler<RegisterTrader, IMessage> {

        @Override
        public IMessage onMessage(RegisterTrader message, MessageContext ctx) {
            // The uuid is passed through as is, including null.
            ClientTradingManager.findTradePartner(message.uuid);
            return null;
        }
        
    }

}
