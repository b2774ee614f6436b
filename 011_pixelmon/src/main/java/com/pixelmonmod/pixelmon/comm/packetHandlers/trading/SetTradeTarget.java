/*
 * Tells the client either to clear the trade target or to set it to the given data and stats. A
 * leading boolean chooses between the two. The handler writes the result into ClientTradingManager
 * statics.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.client.gui.ClientTradingManager;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.PixelmonStatsData;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SetTradeTarget implements IMessage {

	PixelmonData data;
	PixelmonStatsData stats;
	
	public SetTradeTarget() {
		
	}
	
	public SetTradeTarget(PixelmonData data, PixelmonStatsData stats) {
		this.data = data;
		this.stats = stats;
	}

	/**
	 * Defaults to false, so the two-argument constructor produces a set packet.
	 */
	boolean clear = false;
	public SetTradeTarget(boolean clear) {
		this.clear = clear;
	}
	
	@Override
	public void toBytes(ByteBuf buffer) {
		// The flag comes first; data and then stats follow only when it is false, in the order
		// fromBytes reads them.
		buffer.writeBoolean(clear);
		if(!clear) {
			data.encodeInto(buffer);
			stats.writePacketData(buffer);
		}
	}

	@Override
	public void fromBytes(ByteBuf buffer) {
		clear = buffer.readBoolean();
		// On a clear packet, data and stats remain null.
		if(!clear) {
			this.data = new PixelmonData();
			data.decodeInto(buffer);
			this.stats = new PixelmonStatsData();
			stats.readPacketData(buffer);
		}
	}
	
	public static class Handler implements IMessageHandler<SetTradeTarget, IMessage> {

		@Override
		public IMessage onMessage(SetTradeTarget message, MessageContext ctx) {
			if(message.clear) {
				ClientTradingManager.tradeTarget = null;
				ClientTradingManager.tradeTargetStats = null;
				// Both ready flags are reset on both branches, so any change of target leaves both
				// players not ready.
				ClientTradingManager.player1Ready = false;
				ClientTradingManager.player2Ready = false;
			} else {
				ClientTradingManager.tradeTarget = message.data;
				ClientTradingManager.tradeTargetStats = message.stats;
				ClientTradingManager.player1Ready = false;
				ClientTradingManager.player2Ready = false;
			}
			// No reply packet is sent.
			return null;
		}
		
	}

}
