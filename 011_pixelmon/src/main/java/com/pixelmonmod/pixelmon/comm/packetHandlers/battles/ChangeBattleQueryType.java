/*
 * Asks the server to call changeQueryType on the battle query with the given int id. The message
 * carries only that id, an unknown id is ignored, and nothing is sent back.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleQuery;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class ChangeBattleQueryType implements IMessage {

    int queryId;

    public ChangeBattleQueryType() {

    }

    public ChangeBattleQueryType(int queryId) {
        this.queryId = queryId;
    }

    @Override
    public void fromBytes(ByteBuf buffer) {
        queryId = buffer.readInt();
    }

    @Override
    public void toBytes(ByteBuf buffer) {
        buffer.writeInt(queryId);
    }

    public static class Handler implements IMessageHandler<ChangeBattleQueryType, IMessage> {
        @Override
        public IMessage onMessage(ChangeBattleQueryType message, MessageContext ctx) {
            BattleQuery query = BattleQuery.getQuery(message.queryId);
            // getQuery returns null for an id with no query, in which case nothing changes.
            if (query != null) {
                query.changeQueryType();
            }
            return null;
        }
    }
}
