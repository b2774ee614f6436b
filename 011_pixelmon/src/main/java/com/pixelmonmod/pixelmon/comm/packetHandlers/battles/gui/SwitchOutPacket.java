/*
 * Battle message telling clients that one Pokémon leaves and, optionally, which one replaces it.
 * The constructors clear the outgoing Pokémon's selected flag in ServerStorageDisplay and copy the
 * incoming Pokémon's display values. The client handler queues the decoded packet with the battle
 * manager on the main thread. process later hands every value to a SwitchTask on a shared timer.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui;

import com.pixelmonmod.pixelmon.battles.attacks.IBattleMessage;
import com.pixelmonmod.pixelmon.battles.attacks.MessageType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.battles.timerTasks.SwitchTask;
import com.pixelmonmod.pixelmon.comm.PixelmonData;

import io.netty.buffer.ByteBuf;

import java.util.Timer;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class SwitchOutPacket extends IBattleMessage implements IMessage
{
	/**
	 * ID of the incoming Pokémon, or {-1, -1} when nothing replaces the outgoing one.
	 */
	public int pixelmon2id[];
	/**
	 * status is the ordinal of the primary status type, or -1 when there is none.
	 */
	public int status = -1, health, maxHealth, level;
	public short gender;
	public String name, pokemonName;
	public boolean shiny;

	/**
	 * Daemon timer shared by all switch packets, so it does not keep the program alive, and its
	 * tasks run one after another on its single thread.
	 */
	private static final Timer switchTimer = new Timer(true);

	public SwitchOutPacket() {}
	
	public SwitchOutPacket(int[] pix1ID, PixelmonWrapper newPokemon) 
	{
		// Deselect the outgoing Pokemon
		PixelmonData pix1Data = ServerStorageDisplay.get(pix1ID);
		if (pix1Data != null)
			pix1Data.selected = false;
		
		pokemonID = pix1ID;
		pixelmon2id = newPokemon.pokemon.getPokemonId();

		int statusIndex = -1;
		StatusBase primaryStatus = newPokemon.pokemon.getPrimaryStatus();
		if (primaryStatus != null)
            statusIndex = primaryStatus.type.ordinal();
		this.status = statusIndex;
		// Both health values are cast to int, dropping any fraction.
		this.health = (int) newPokemon.pokemon.func_110143_aJ();
		this.maxHealth = (int) newPokemon.pokemon.func_110138_aP();
		level = newPokemon.pokemon.getLvl().getLevel();
		// Gender is sent as its enum ordinal in a short.
		gender = (short) newPokemon.pokemon.gender.ordinal();
		name = newPokemon.pokemon.getNickname();
		pokemonName = newPokemon.pokemon.getPokemonName();
		shiny = newPokemon.pokemon.getIsShiny();
	}

	public SwitchOutPacket(int[] pix1ID) 
	{
		// This form sends no replacement: status stays -1 and the other numbers stay 0. Both names
		// are set to empty strings so toBytes has strings to write.
		if (ServerStorageDisplay.get(pix1ID) != null)
			ServerStorageDisplay.get(pix1ID).selected = false;
		
		pokemonID = pix1ID;
		pixelmon2id = new int[]{-1, -1};
		name = "";
		pokemonName = "";
	}

	public void fromBytes(ByteBuf buf) 
	{
		// Read order must mirror toBytes: two ID pairs, four ints, two UTF-8 strings, a short and
		// a boolean.
		pokemonID = new int[]{buf.readInt(), buf.readInt()};
		pixelmon2id = new int[]{buf.readInt(), buf.readInt()};
		status = buf.readInt();
		health = buf.readInt();
		maxHealth = buf.readInt();
		level = buf.readInt();
		name = ByteBufUtils.readUTF8String(buf);
		pokemonName = ByteBufUtils.readUTF8String(buf);
		gender = buf.readShort();
		shiny = buf.readBoolean();
		
		// The type is set only on receipt, as it is not written to the buffer.
		messageType = MessageType.SWITCHOUT;
	}

	public void toBytes(ByteBuf buf) 
	{
		for(int i: pokemonID)
			buf.writeInt(i);
		for(int i: pixelmon2id)
			buf.writeInt(i);
		buf.writeInt(status);
		buf.writeInt(health);
		buf.writeInt(maxHealth);
		buf.writeInt(level);
		ByteBufUtils.writeUTF8String(buf, name);
		ByteBufUtils.writeUTF8String(buf, pokemonName);
		buf.writeShort(gender);
		buf.writeBoolean(shiny);
	}
	
	public static class Handler implements IMessageHandler<SwitchOutPacket, IMessage>
	{
		@Override
		public IMessage onMessage(final SwitchOutPacket message, MessageContext ctx) 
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
		// A shared Timer runs the switch task immediately and then every 5 ms, on its own thread.
		switchTimer.scheduleAtFixedRate(new SwitchTask(this, this.pokemonID, this.pixelmon2id, this.status, this.health, this.maxHealth, this.level, this.gender, this.name, this.pokemonName, this.shiny), 0, 5);
	}
}
