/*
 * Carries a list of movement inputs to the server and turns them into a net jump count for the
 * sending player. The wire format is a short count followed by one short index per movement, and
 * fromBytes maps each index back with EnumMovement.getMovement. The handler works on the static
 * PlayerRiding list owned by EntityPixelmon. It finds the sender's entry, or adds one, then adds
 * one to its jump for each Jump and subtracts one for each Crouch.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.PlayerRiding;
import com.pixelmonmod.pixelmon.enums.EnumMovement;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

public class Movement implements IMessage
{
	EnumMovement[] movement;
	
	public Movement() { }
	
	public Movement(EnumMovement[] movement)
	{
		this.movement = movement;
	}
	
	@Override
	public void fromBytes(ByteBuf buffer)
	{
		// The count is read unsigned, so it comes back in 0 to 65535. A count of 0 gives an empty
		// array and reads nothing more.
		int numMovements = buffer.readUnsignedShort();
		movement = new EnumMovement[numMovements];
		for(int i = 0; i < numMovements; i++)
		{
		movement[i] = EnumMovement.getMovement(buffer.readShort());
		}		
	}

	@Override
	public void toBytes(ByteBuf buffer)
	{
		buffer.writeShort(movement.length);
		for(int i = 0; i < movement.length; i++)
		{
			buffer.writeShort(movement[i].index);
		}
	}
	
	public static class Handler implements IMessageHandler<Movement, IMessage> 
	{
		@Override
		public IMessage onMessage(Movement message, MessageContext ctx) 
		{	
			ArrayList<PlayerRiding> rl = EntityPixelmon.PlayerRidingList;
			boolean prExists = false;
			// If the player has no riding entry yet, one is added and the loop runs again to apply the movement
			do
			{
				for (int i = 0; i < rl.size(); i++) {
					// Entries are matched by reference identity with the sending player's entity,
					// not by name or id.
					if (rl.get(i).player == ctx.getServerHandler().field_147369_b) {
						// Example: [Jump, Jump, Crouch] changes jump by +1+1-1 = +1. Any other
						// movement value leaves jump unchanged.
						for(int movement = 0; movement < message.movement.length; movement++)
						{
							if(message.movement[movement] == EnumMovement.Jump)
							rl.get(i).jump = rl.get(i).jump + 1;
							else if(message.movement[movement] == EnumMovement.Crouch)
							rl.get(i).jump = rl.get(i).jump - 1;
						}
						prExists = true;
						break;
					}
				}
				// The new entry holds only the player. The next pass finds it by identity, applies
				// the movements and sets prExists, which ends the loop.
				if(!prExists)
				{
					PlayerRiding pr = new PlayerRiding();
					pr.player = ctx.getServerHandler().field_147369_b;
					rl.add(pr);
				}
			}
			while(!prExists);
			return null; 
		}
	}
}
