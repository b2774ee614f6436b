/*
 * Battle message that animates a Pokémon's HP change on the client. The received packet is queued
 * with the client battle manager on the main thread. When the manager calls process, a damage or
 * heal task is chosen from the sign of the difference and run on a timer.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui;

import com.pixelmonmod.pixelmon.battles.attacks.IBattleMessage;
import com.pixelmonmod.pixelmon.battles.attacks.MessageType;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.timerTasks.DamageTask;
import com.pixelmonmod.pixelmon.client.gui.battles.timerTasks.HPTask;
import com.pixelmonmod.pixelmon.client.gui.battles.timerTasks.HealTask;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import io.netty.buffer.ByteBuf;

import java.util.Timer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class HPPacket extends IBattleMessage implements IMessage
{
	/**
	 * Signed HP change: zero or below plays as damage, above zero as healing.
	 */
	public int healthDifference;
	
	public HPPacket() {}
	
	public HPPacket(EntityPixelmon user, int healthDifference)
    {
        this.pokemonID = user.getPokemonId();
        this.healthDifference = healthDifference;
    }

	public void fromBytes(ByteBuf buf) 
	{
		pokemonID = new int[]{buf.readInt(), buf.readInt()};
		
		healthDifference = buf.readInt();
		// Only the receiving side sets the type, since it is not part of the wire format.
		messageType = MessageType.HP;
	}

	public void toBytes(ByteBuf buf) 
	{
		for(int i: pokemonID)
			buf.writeInt(i);
		buf.writeInt(healthDifference);
	}
	
	public static class Handler implements IMessageHandler<HPPacket, IMessage>
	{
		@Override
		public IMessage onMessage(final HPPacket message, MessageContext ctx) 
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
		HPTask task;
		// For example, -12 builds a DamageTask and 5 builds a HealTask; a difference of 0 also
		// counts as damage.
		if (this.healthDifference <= 0) 
			task = new DamageTask(this, this.healthDifference, this.pokemonID);
		else
			task = new HealTask(this, this.healthDifference, this.pokemonID);
		
		// Each call makes a new Timer, which runs the task at once and then every 10 ms on its own
		// non-daemon thread.
		new Timer().scheduleAtFixedRate(task, 0, 10);
	}
}
