/*
 * Carries a player's yes or no answer to a battle query, identified by an int id, to the server.
 * The handler looks the query up with BattleQuery.getQuery and passes the server handler's
 * EntityPlayerMP to acceptQuery or declineQuery. An unknown id is ignored and no reply is ever
 * sent.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleQuery;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class AcceptDeclineBattle implements IMessage {

    boolean accept;
    int queryId;

    public AcceptDeclineBattle() {

    }

    public AcceptDeclineBattle(int queryId, boolean accept) {
        this.queryId = queryId;
        this.accept = accept;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        // The wire order is the int id and then the boolean, matching toBytes; changing one side
        // alone misaligns the stream.
        queryId = buffer.readInt();
        accept = buffer.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(queryId);
        buffer.writeBoolean(accept);
    }

    public static class Handler implements IMessageHandler<AcceptDeclineBattle, IMessage> {
        @Override
        public IMessage onMessage(AcceptDeclineBattle message, MessageContext ctx) {
            BattleQuery query = BattleQuery.getQuery(message.queryId);
            // An id with no matching query is dropped here, so neither acceptQuery nor
            // declineQuery runs.
            if (query == null) {
                return null;
            }
            if (message.accept) {
                query.acceptQuery(ctx.getServerHandler().field_147369_b);
            } else {
                query.declineQuery(ctx.getServerHandler().field_147369_b);
            }
            return null;
        }
    }
}
