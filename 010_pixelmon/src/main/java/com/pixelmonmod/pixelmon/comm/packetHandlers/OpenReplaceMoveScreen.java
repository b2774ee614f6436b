/*
 * Tells the client to queue a move to learn and, if possible, open the learn-move screen. The
 * payload is a two-int pokemon id, an attack id, a replace index and a level, written and read as
 * five ints in the same order. The handler builds an AttackData from the id, the move fetched from
 * DatabaseMoves and the level, and appends it to the client battle manager's newAttackList. It
 * opens the LearnMove GUI only when neither a battle nor an evolve screen is showing.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.GuiEvolve;
import com.pixelmonmod.pixelmon.client.gui.battles.AttackData;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;
import com.pixelmonmod.pixelmon.enums.EnumGui;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;

public class OpenReplaceMoveScreen implements IMessage
{
	public static Item tm = null;
	int[] pokemonId;
	int attackId;
	int replaceIndex;
	int level;
    
	public OpenReplaceMoveScreen() {}
	
	public OpenReplaceMoveScreen(int[] pokemonId, int attackId, int replaceIndex, int level)
	{
		this.pokemonId = pokemonId;
		this.attackId = attackId;
		this.replaceIndex = replaceIndex;
		this.level = level;
	}
	
	@Override
	public void fromBytes(ByteBuf buffer)
    {
		// fromBytes must read fields in exactly the order toBytes writes them. toBytes reads only
		// indices 0 and 1 of pokemonId, so an array shorter than two throws, and any extra entries
		// are never sent.
		pokemonId = new int[]{ buffer.readInt(), buffer.readInt() };
		attackId = buffer.readInt();
		replaceIndex = buffer.readInt();
		level = buffer.readInt();
    }

	@Override
    public void toBytes(ByteBuf buffer)
    {
    	buffer.writeInt(pokemonId[0]);
    	buffer.writeInt(pokemonId[1]);
    	buffer.writeInt(attackId);
    	buffer.writeInt(replaceIndex);
    	buffer.writeInt(level);
    }
	
	public static class Handler implements IMessageHandler<OpenReplaceMoveScreen, IMessage>
	{
		@Override
		public IMessage onMessage(OpenReplaceMoveScreen message, MessageContext ctx) 
		{
			ClientProxy.battleManager.newAttackList.add(new AttackData(message.pokemonId, DatabaseMoves.getAttack(message.attackId), message.level));
				// If a GuiBattle or GuiEvolve is the current screen, the attack stays in
				// newAttackList and this handler opens nothing.
				if (!(Minecraft.func_71410_x().field_71462_r instanceof GuiBattle) && !(Minecraft.func_71410_x().field_71462_r instanceof GuiEvolve)) {
					Minecraft.func_71410_x().field_71439_g.openGui(Pixelmon.instance, EnumGui.LearnMove.getIndex(), Pixelmon.proxy.GetClientWorld(), 0, 0, 0);
	    		}
			return null; 
		}
	}
}
