/*
 * Sets a pokemon's nickname from a two-int id and a UTF-8 string. The handler tries three places
 * in order and stops at the first that holds the id. First is the live entity that is already in
 * the world, which gets setNickname followed by savePlayer on the party. Next is the party's
 * stored NBT, which gets a "Nickname" tag and then a party save. Last is the computer storage,
 * which gets the tag and then updatePokemonNBT. If no place matches, nothing changes.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerComputerStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import cpw.mods.fml.common.network.ByteBufUtils;
import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public class RenamePokemon implements IMessage
{
	int[] id;
	String name;
	
	public RenamePokemon() { }
	
	public RenamePokemon(int[] pokemonId, String name)
	{
		this.id = pokemonId;
		this.name = name;
	}
	
	@Override
	public void fromBytes(ByteBuf buffer)
    {
		// Two ints for the id come first, then the name in ByteBufUtils' UTF-8 string format. This
		// must match the write order in toBytes.
		id = new int[]{ buffer.readInt(), buffer.readInt() };
		name = ByteBufUtils.readUTF8String(buffer);
    }

	@Override
    public void toBytes(ByteBuf buffer)
    {
    	buffer.writeInt(id[0]);
    	buffer.writeInt(id[1]);
    	ByteBufUtils.writeUTF8String(buffer, name);
    }
	
	public static class Handler implements IMessageHandler<RenamePokemon, IMessage>
	{
		@Override
		public IMessage onMessage(RenamePokemon message, MessageContext ctx) 
		{
	        EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			// If the player's storage is not loaded, the PlayerNotLoadedException is swallowed and
			// the handler returns with nothing renamed and no log.
			try 
			{
				// The live entity is checked before the stored NBT, so a pokemon that is out in
				// the world is renamed through its entity.
				if(PixelmonStorage.PokeballManager.getPlayerStorage(player).EntityAlreadyExists(message.id, player.field_70170_p))
				{
					PlayerStorage storage = PixelmonStorage.PokeballManager.getPlayerStorage(player);
					storage.getAlreadyExists(message.id, player.field_70170_p).setNickname(message.name);
					PixelmonStorage.PokeballManager.savePlayer(storage);
				}
				else if (PixelmonStorage.PokeballManager.getPlayerStorage(player).getNBT(message.id) != null) {
					NBTTagCompound nbt = PixelmonStorage.PokeballManager.getPlayerStorage(player).getNBT(message.id);
					if (nbt != null) nbt.func_74778_a("Nickname", message.name);
					PixelmonStorage.PokeballManager.savePlayer(PixelmonStorage.PokeballManager.getPlayerStorage(player));
				}
				else if (PixelmonStorage.ComputerManager.getPlayerStorage(player).contains(message.id)) {
					// Computer changes are written back through updatePokemonNBT with the same id,
					// not through the party manager's savePlayer.
					PlayerComputerStorage comp = PixelmonStorage.ComputerManager.getPlayerStorage(player);
					NBTTagCompound nbt = comp.getPokemonNBT(message.id);
					if (nbt != null) {
						nbt.func_74778_a("Nickname", message.name);
						comp.updatePokemonNBT(message.id, nbt);
					}
				}
			}
			catch (PlayerNotLoadedException e) { }
	        return null;
		}
	}
}
