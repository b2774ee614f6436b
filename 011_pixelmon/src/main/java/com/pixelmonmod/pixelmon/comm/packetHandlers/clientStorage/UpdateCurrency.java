/*
 * Carries a player's money amount as a plain int. Decoding itself copies the value into the static
 * playerMoney, so the handler has nothing left to do. Readers of playerMoney see the value from
 * the most recently decoded packet.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class UpdateCurrency implements IMessage {
	public static int playerMoney;
	private int money;

	public UpdateCurrency() {
	}

	public UpdateCurrency(int playerMoney) {
		this.money = playerMoney;
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		this.money = buf.readInt();
		UpdateCurrency.playerMoney = this.money;
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeInt(this.money);
	}

	public static class Handler implements IMessageHandler<UpdateCurrency, IMessage> {
		@Override
		public IMessage onMessage(UpdateCurrency message, MessageContext ctx) {
			// All the work happens in fromBytes.
			return null;
		}
	}

}
