/*
 * Carries one boolean across the network and, on receipt, stores it as the guiOpened flag of the
 * storage looked up for the connection's field_147369_b; no reply is sent.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.storage.PixelmonStorage;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class GuiOpenClose implements IMessage {
	private boolean open;
	/**
	 * This constructor leaves open false until fromBytes fills it.
	 */
	public GuiOpenClose() {}
	public GuiOpenClose(boolean open) {
		this.open = open;
	}
	@Override
	public void fromBytes(ByteBuf buf) {
		// Must read exactly what toBytes wrote, a single boolean.
		this.open = buf.readBoolean();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeBoolean(open);
	}
	public static class Handler implements IMessageHandler<GuiOpenClose, IMessage> {
		@Override
		public IMessage onMessage(GuiOpenClose message, MessageContext ctx) {
			try {
				PixelmonStorage.pokeBallManager.getPlayerStorage(ctx.getServerHandler().field_147369_b).guiOpened = message.open;
			} catch (Exception e) {}
			
			return null;
		}
	}
}
