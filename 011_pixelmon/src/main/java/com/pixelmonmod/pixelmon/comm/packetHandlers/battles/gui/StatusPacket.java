package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui;

import com.pixelmonmod.pixelmon.battles.attacks.IBattleMessage;
import com.pixelmonmod.pixelmon.battles.attacks.MessageType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonInGui;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

// This class is simply to inform users in this battle of another user gaining/losing a status.
public class StatusPacket extends IBattleMessage implements IMessage
{
	/**
	 * -1 stays as the value sent when no status was passed in.
	 */
	private int status = -1;
	
	public StatusPacket() {}
	
	/**
	 * @param id ID of the user who gained/lost a status.
	 * @param status The ID of the status gained/lost.
	 */
	public StatusPacket(int[] id, int status)
	{
		this.pokemonID = id;
		this.status = status;
	}
	
	public void fromBytes(ByteBuf buf) 
	{
		// The reads are two id ints and then the status, in the order toBytes writes them. toBytes
		// assumes pokemonID has length 2.
		pokemonID = new int[] {buf.readInt(), buf.readInt()};
		status = buf.readInt();
		messageType = MessageType.STATUS;
	}

	public void toBytes(ByteBuf buf) 
	{
		for(int i: pokemonID)
			buf.writeInt(i);
		buf.writeInt(status);
	}
	
	public static class Handler implements IMessageHandler<StatusPacket, IMessage>
	{
		@Override
		public IMessage onMessage(final StatusPacket message, MessageContext ctx)
		{
			// Needed for async methods so that they synchronize on the main thread
			Minecraft minecraft = Minecraft.func_71410_x();
			minecraft.func_152344_a(new Runnable()
			{
				@Override
				public void run() 
				{
					ClientProxy.battleManager.addBattleMessage(message);
				}
			});
			
			return null;
		}
	}

	@Override
	public void process() 
	{
		PixelmonInGui pokemon = ClientProxy.battleManager.getPokemon(pokemonID);
		if (pokemon != null)
			pokemon.status = this.status;
		
		// The message is removed straight after being applied, even when no pokemon matches the
		// id, so it never stays in the battle message list.
		ClientProxy.battleManager.removeBattleMessage(this);
	}
}
