/*
 * Handles a player's request to send out or recall one party pokemon, identified by a two-int id.
 * The server handler does nothing when Pixelmon.canSendOutPokemon is false or the party holds no
 * NBT for the id. A pokemon that is not in the world and not fainted is thrown in a new occupied
 * pokeball, with a chat line and a sound. A fainted one only triggers a "cantbattle" message. One
 * already in the world is recalled or unloaded when it has no battleController, or triggers an
 * "inbattle" message when it has one. The static playerPokeballs map allows only one live thrown
 * ball per player at a time.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pokeballs.EntityOccupiedPokeball;
import com.pixelmonmod.pixelmon.entities.pokeballs.EntityPokeBall;
import com.pixelmonmod.pixelmon.enums.EnumPokeballs;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.HashMap;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ChatComponentTranslation;

public class SendPixelmon implements IMessage
{
	/**
	 * Holds the most recent ball each player threw. This handler replaces the entry on every throw
	 * and never removes one. It checks the stored ball's field_70128_L to decide whether that ball
	 * is still in play.
	 */
	public static HashMap<EntityPlayer, EntityPokeBall> playerPokeballs = new HashMap<>();
    int[] pokemonId;
 
    public SendPixelmon() { }
 
    public SendPixelmon(int[] id)
    {
        this.pokemonId = id;
    }
 
    @Override
    public void fromBytes(ByteBuf buffer)
    {
    	pokemonId = new int[]{ buffer.readInt(), buffer.readInt() };
    }
 
    @Override
    public void toBytes(ByteBuf buffer)
    {
    	buffer.writeInt(pokemonId[0]);
    	buffer.writeInt(pokemonId[1]);
    }
 
    public static class Handler implements IMessageHandler<SendPixelmon, IMessage>
    {
		@Override
		public IMessage onMessage(SendPixelmon message, MessageContext ctx) 
		{
			// A global switch. When it is off, every request is dropped before the player's
			// storage is read.
			if (!Pixelmon.canSendOutPokemon)
			{
				return null;
			}
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			try
			{
				int[] pokemonId = message.pokemonId;
				// A missing NBT means the id is not in the party, so the request ends with no
				// message.
				NBTTagCompound nbt = PixelmonStorage.PokeballManager.getPlayerStorage(player).getNBT(pokemonId);
   
				if (nbt == null) {
					return null;
				}
				
				// The branches are checked in order: not in the world and not fainted means throw,
				// fainted means refuse, and already in the world means recall.
				if(!PixelmonStorage.PokeballManager.getPlayerStorage(player).EntityAlreadyExists(pokemonId, player.field_70170_p) && !PixelmonStorage.PokeballManager.getPlayerStorage(player).isFainted(pokemonId))
				{
					// Only one thrown pokeball per player at a time
					if((playerPokeballs.get(player) != null) && !playerPokeballs.get(player).field_70128_L)
						return null;
					// The thrown ball's kind comes from the stored "CaughtBall" index through
					// EnumPokeballs.getFromIndex.
					EnumPokeballs caughtBall = EnumPokeballs.getFromIndex(nbt.func_74762_e("CaughtBall"));
					EntityPokeBall pokeball = new EntityOccupiedPokeball(player.field_70170_p, player, pokemonId, caughtBall);
					// The map is updated before the ball is spawned. A second request that arrives
					// while this ball is still in play then returns early.
					playerPokeballs.put(player, pokeball);
						
					// flag picks what the chat line shows. When true, it shows the localized
					// species name from the lowercased "Name" tag. Otherwise it shows the stored
					// "Nickname".
					boolean flag = ((nbt.func_74779_i("NickName") == null) || nbt.func_74779_i("Nickname").isEmpty());
					ChatHandler.sendChat(player, "sendpixelmon.sentout", 
	        			new ChatComponentTranslation(flag ? 
	        			EntityPixelmon.getLocalizedName(nbt.func_74779_i("Name").toLowerCase()) : 
	        			nbt.func_74779_i("Nickname"), new Object[0]));

					// The last argument is 0.4 / (r * 0.4 + 0.8), where r = nextFloat() lies in
					// [0, 1). It is 0.5 at r = 0 and falls toward 1/3 as r nears 1. For example, r
					// = 0.5 gives 0.4 / 1.0 = 0.4.
					player.field_70170_p.func_72956_a(player, "random.bow", 0.5F, 0.4F / (player.field_70170_p.field_73012_v.nextFloat() * 0.4F + 0.8F));
					player.field_70170_p.func_72838_d(pokeball);
				}
				else if(PixelmonStorage.PokeballManager.getPlayerStorage(player).isFainted(pokemonId))
				{
					boolean flag = ((nbt.func_74779_i("NickName") == null) || nbt.func_74779_i("Nickname").isEmpty());
					ChatHandler.sendChat(player, "sendpixelmon.cantbattle", 
	        			new ChatComponentTranslation(flag ? 
	        			EntityPixelmon.getLocalizedName(nbt.func_74779_i("Name")) : 
	        			nbt.func_74779_i("Nickname"), new Object[0]));
				}
				else if(PixelmonStorage.PokeballManager.getPlayerStorage(player).EntityAlreadyExists(pokemonId, player.field_70170_p))
				{
					// getAlreadyExists can still return null after the existence check. In that
					// case the request ends silently.
					EntityPixelmon pixelmon = PixelmonStorage.PokeballManager.getPlayerStorage(player).getAlreadyExists(pokemonId, player.field_70170_p);
					if (pixelmon == null) {
						return null;
					}
					// A pokemon in a battle is never recalled here. The player only gets the
					// "inbattle" message.
					if(pixelmon.battleController == null)
					{
						// Any battle registered for the player is deregistered before the recall
						// steps run.
						BattleRegistry.deRegisterBattle(BattleRegistry.getBattle(player));

						if (pixelmon.field_70153_n == player)
							player.func_70078_a(null);
						// When func_70902_q returns null, the entity is unloaded with no chat.
						// When it returns the sender, the pokemon is caught back into its ball and
						// "retrieved" is announced. Any other value leaves the entity as it is.
						if(pixelmon.func_70902_q() == null)
						{
							pixelmon.unloadEntity();
							return null;
						}
						else if (pixelmon.func_70902_q() == player) {
							pixelmon.catchInPokeball();
							boolean flag = ((nbt.func_74779_i("NickName") == null) || nbt.func_74779_i("Nickname").isEmpty());
							ChatHandler.sendChat(player, "sendpixelmon.retrieved", 
		            			new ChatComponentTranslation(flag ? 
		            			EntityPixelmon.getLocalizedName(nbt.func_74779_i("Name")) : 
		            			nbt.func_74779_i("Nickname"), new Object[0]));
						}
					}
					else
					{
						
						// This message builds a "pixelmon.<name>.name" key from the entity's
						// lowercased localized name. It never shows the nickname.
						ChatHandler.sendChat(player, "sendpixelmon.inbattle", 
								new ChatComponentTranslation("pixelmon." + pixelmon.getLocalizedName().toLowerCase() + ".name", new Object[0]));
					}
				}
			}
			catch (PlayerNotLoadedException e) {  }
			// Every path returns null, so the client never gets a reply message.
			return null;
		}
    }
}
