/*
 * Asks the server to restore the PP of one move using the item the player holds. The handler finds
 * the Pokémon in the player's storage by its two-int ID and checks the move index. It then
 * restores PP through ItemEther, reports the result in chat and removes one item on success. Any
 * failed lookup or check returns quietly with no reply.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.ItemEther;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryLeppa;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class UseEther implements IMessage
{
	int moveIndex;
	/**
	 * Two-int Pokémon ID. fromBytes reads exactly two values, so a round trip only holds for an
	 * array of length two.
	 */
	int [] id;
	
	public UseEther() {}
	
	public UseEther(int moveIndex, int[] id)
	{
		this.moveIndex = moveIndex;
		this.id = id;
	}

	public void toBytes(ByteBuf buf) 
	{
		buf.writeInt(moveIndex);
		for(int i: id)
			buf.writeInt(i);
	}

	public void fromBytes(ByteBuf buf) 
	{
		moveIndex = buf.readInt();
		id = new int[]{buf.readInt(), buf.readInt()};
	}
	
    public static class Handler implements IMessageHandler<UseEther, IMessage> 
	{
		@Override
		public IMessage onMessage(UseEther message, MessageContext ctx) 
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			ItemStack itemStack = player.func_184614_ca();
			
			if (itemStack != null)
			{
				Item item = itemStack.func_77973_b();
				try
				{
					PlayerStorage storage = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
	                EntityPixelmon p = storage.getPokemon(message.id, player.field_70170_p);
	                // A negative index is rejected here; an index at or past the end of the
	                // moveset is caught just below.
	                if (p == null || p.getMoveset() == null || message.moveIndex < 0)
	                	return null;
	                Attack attack;
	                try
	                {
	                	attack = p.getMoveset().get(message.moveIndex);
	                }
	                catch (IndexOutOfBoundsException e)
	                {
	                	return null;
	                }
	
					if (attack != null) 
					{
						// Actual code doing the restoration happens here
						boolean succeeded = false;
						// An ether uses its own restorePP and a Leppa berry uses the static
						// version with false. Any other held item ends the request without a
						// message.
						if (item instanceof ItemEther)
						{
							ItemEther ether = (ItemEther)item;
							succeeded = ether.restorePP(p, message.moveIndex);
						}
						else if (item instanceof ItemBerryLeppa)
							succeeded = ItemEther.restorePP(p, message.moveIndex, false);
						else
							return null;
						
						// Send a message indicating the result
						String langString = "pixelmon.interaction.pp";
						// For example, a success gives the key pixelmon.interaction.pprestore and
						// a failure gives pixelmon.interaction.ppfail, both filled with the move's
						// localised name.
						langString += (succeeded) ? "restore" : "fail";
						ChatHandler.sendChat(player, langString, attack.baseAttack.getLocalizedName());
						
						// Decrement the count of the item if successful
						if (succeeded && !player.field_71075_bZ.field_75098_d)
							player.field_71071_by.func_174925_a(item, itemStack.func_77960_j(), 1, itemStack.func_77978_p());
					}
				} 
				catch (PlayerNotLoadedException e) {}
			}
			return null;
		}
	}
}
