/*
 * Carries one PixelmonData record over the network: toBytes encodes it into the buffer, fromBytes
 * decodes it into a fresh instance, and the nested Handler passes the decoded data to
 * ServerStorageDisplay.add.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.clientStorage;

import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.comm.PixelmonData;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

public class Add implements IMessage 
{
	PixelmonData data;
	
	/**
	 * The no-argument form leaves data null until fromBytes fills it.
	 */
	public Add(){}
	
	public Add(PixelmonData data)
	{
		this.data = data;
	}
	
	@Override
	public void toBytes(ByteBuf buffer) 
	{
		data.encodeInto(buffer);
	}

	@Override
	public void fromBytes(ByteBuf buffer) 
	{
		this.data = new PixelmonData();
		this.data.decodeInto(buffer);
	}

	public static class Handler implements IMessageHandler<Add, IMessage> 
	{
		@Override
		public IMessage onMessage(Add message, MessageContext ctx) 
		{
			ServerStorageDisplay.add(message.data);
			// Returning null sends no reply message.
			return null;
		}
	}
}
