/*
 * Sends display data for a list of Pokémon to the client. Each wrapper's pokemon becomes a
 * PixelmonInGui, which writes itself to the buffer after a short count. The client handler passes
 * the rebuilt array to the battle manager's setTeamData. Because decoding mirrors encoding,
 * encodeInto and decodeInto must handle the same fields in the same order.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonInGui;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SetPokemonTeamData implements IMessage
{
	PixelmonInGui[] data;
	
	public SetPokemonTeamData() {}
	
	public SetPokemonTeamData(ArrayList<PixelmonWrapper> otherTeamPokemon)
	{
		data = new PixelmonInGui[otherTeamPokemon.size()];
		for (int i = 0; i < otherTeamPokemon.size(); i++) 
			data[i] = new PixelmonInGui(otherTeamPokemon.get(i).pokemon);
	}

	public void toBytes(ByteBuf buffer) 
	{
		buffer.writeShort(data.length);
		for (PixelmonInGui pg: data)
			pg.encodeInto(buffer);
	}

	public void fromBytes(ByteBuf buffer) 
	{
		data = new PixelmonInGui[buffer.readShort()];
		for (int i = 0; i < data.length; i++)
		{
			// Each slot needs a fresh empty instance before decodeInto can fill it from the
			// buffer.
			data[i] = new PixelmonInGui();
			data[i].decodeInto(buffer);
		}
	}
	
    public static class Handler implements IMessageHandler<SetPokemonTeamData, IMessage> 
	{
		@Override
		public IMessage onMessage(SetPokemonTeamData message, MessageContext ctx) 
		{
			ClientProxy.battleManager.setTeamData(message.data);
			
			return null;
		}
	}
}
