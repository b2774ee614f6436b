/*
 * Carries a client's answer to a pending battle query to the server as the query id followed by
 * the accept flag. The handler looks the query up by id and passes the server handler's
 * field_147369_b to either acceptQuery or declineQuery.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.BattleQuery;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class AcceptDeclineBattle implements IMessage {

	boolean accept;
	int queryId;
	
	public AcceptDeclineBattle() {}
	
	public AcceptDeclineBattle(int queryId, boolean accept) {
		this.queryId = queryId;
		this.accept = accept;
	}
	
	@Override
	public void fromBytes(ByteBuf buffer) {
		// Reads in the same order toBytes writes, int before boolean, so the two methods must
		// change together.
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
	        // An id with no live query is dropped and no reply is sent.
	        if (query == null) return null;
	        if (message.accept) query.acceptQuery(ctx.getServerHandler().field_147369_b);
	        else query.declineQuery(ctx.getServerHandler().field_147369_b);
	        return null;        	
        }
    }
}
