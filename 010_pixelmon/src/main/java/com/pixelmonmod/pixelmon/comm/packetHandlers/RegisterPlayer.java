/*
 * Carries no data. Its arrival makes the server decide whether the sending player still needs a
 * starter. If both the party storage and the computer storage hold zero pokemon, the ChooseStarter
 * GUI is opened for the player. Otherwise the party storage is marked with starterPicked = true.
 * If the player's storage is not loaded, the stack trace is printed and nothing else happens.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.enums.EnumGui;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;

public class RegisterPlayer implements IMessage
{
	public RegisterPlayer() { }

	/**
	 * There are no fields, so both encoding methods are empty and the packet has no payload.
	 */
	@Override
	public void fromBytes(ByteBuf buf)
	{		
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
	}
	
	public static class Handler implements IMessageHandler<RegisterPlayer, IMessage>
	{
		@Override
		public IMessage onMessage(RegisterPlayer message, MessageContext ctx) 
		{
			EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
			try
			{
				// Both storages must be empty to count as having no starter. A pokemon kept only
				// in the computer still counts as a starter picked.
				if(PixelmonStorage.PokeballManager.getPlayerStorage(player).count() == 0 && PixelmonStorage.ComputerManager.getPlayerStorage(player).count() == 0)
				{
					player.openGui(Pixelmon.instance, EnumGui.ChooseStarter.getIndex(), player.field_70170_p, 0, 0, 0);
				}
				else
				{
					PixelmonStorage.PokeballManager.getPlayerStorage(player).starterPicked = true;
				}
			}
			catch (PlayerNotLoadedException e)
			{
				e.printStackTrace();
			}
			
            return null;
		}
	}
}
