/*
 * Client-to-server request for a player's extra data, identified by UUID. The handler finds that
 * player in the requester's world. If the player has data, it answers the requester with a
 * SendExtraData message.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.storage.PlayerExtraData;
import com.pixelmonmod.pixelmon.storage.PlayerExtras;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/**
 * Client asks for extra data
 */
public class RequestExtraData implements IMessage {
    UUID uuid;

    public RequestExtraData() {
    }

    public RequestExtraData(EntityPlayer player) {
        uuid = player.func_110124_au();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // The UUID is read as two longs, most-significant first, matching toBytes.
        uuid = new UUID(buf.readLong(), buf.readLong());
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
    }

    public static class Handler implements IMessageHandler<RequestExtraData, IMessage> {

        @Override
        public IMessage onMessage(RequestExtraData message, MessageContext ctx) {
            // The UUID is looked up only in the requesting player's current world, and the result
            // is cast to EntityPlayerMP.
            EntityPlayerMP player = (EntityPlayerMP) ctx
                    .getServerHandler().field_147369_b.field_70170_p
                    .func_152378_a(message.uuid);
            // An unknown UUID, or a player in another world, gets no reply.
            if (player == null) {
                return null;
            }

            try {
                // The reply goes to the requester, not to the player looked up, and is sent only
                // when hasData() is true; an unloaded player gets no reply.
                PlayerExtraData extras = PlayerExtras.instance.getExtras(player);
                if (extras.hasData())
                    Pixelmon.network.sendTo(new SendExtraData(extras), ctx.getServerHandler().field_147369_b);
            } catch (PlayerNotLoadedException e) {
            }

            return null;
        }
    }
}
