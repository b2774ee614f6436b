/*
 * Sends the IDs of the Pokémon in a battle to the client, where the handler passes the array to
 * the client battle manager's setTeamPokemon. Each entry is a pair of ints, written after a short
 * count.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SetBattlingPokemon implements IMessage
{
	int[][] pokemon;
	
	public SetBattlingPokemon() {}
	
	public SetBattlingPokemon(ArrayList<PixelmonWrapper> arrayList)
	{
		// Rows start as {0, 0}. A null wrapper keeps that row, while a wrapper with no pokemon
		// gets {-1, -1}.
		pokemon = new int[arrayList.size()][2];
		
		for (int i = 0; i < arrayList.size(); i++)
		{
			if (arrayList.get(i) != null)
			{
				int pid[] = {-1, -1};
				if (arrayList.get(i).pokemon != null)
					pid = arrayList.get(i).pokemon.getPokemonId();
				pokemon[i] = pid;
			}
		}
	}

	public void toBytes(ByteBuf buffer) 
	{
		buffer.writeShort(pokemon.length);
		for (int[] id: pokemon)
		{
			buffer.writeInt(id[0]);
			buffer.writeInt(id[1]);
		}
	}

	public void fromBytes(ByteBuf buffer) 
	{
		// The count is read as a signed short, matching writeShort in toBytes.
		int size = buffer.readShort();
		pokemon = new int[size][2];
		
		for (int i = 0; i < size; i++)
			pokemon[i] = new int[] {buffer.readInt(), buffer.readInt()};
	}
	
    public static class Handler implements IMessageHandler<SetBattlingPokemon, IMessage> 
	{
		@Override
		public IMessage onMessage(SetBattlingPokemon message, MessageContext ctx) 
		{
			ClientProxy.battleManager.setTeamPokemon(message.pokemon);
			
			return null;
		}
	}
}
