/*
 * Tells the client whether switching is allowed and which Pokémon it may pick from; the handler
 * hands both to the client battle manager's startPicking. Wrappers are reduced to their
 * getPokemonId arrays at construction, so only ids cross the wire.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;

import cpw.mods.fml.common.network.simpleimpl.IMessage;
import cpw.mods.fml.common.network.simpleimpl.IMessageHandler;
import cpw.mods.fml.common.network.simpleimpl.MessageContext;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;

public class BackToMainMenu implements IMessage {

	boolean canSwitch;
	ArrayList<int[]> pokemonToChoose;
	
	public BackToMainMenu() {}
	
	public BackToMainMenu(boolean canSwitch, ArrayList<PixelmonWrapper> pokemonToChoose) {
		this.canSwitch = canSwitch;
		this.pokemonToChoose = new ArrayList<int[]>();
		for (PixelmonWrapper p: pokemonToChoose)
			this.pokemonToChoose.add(p.pokemon.getPokemonId());
	}
	
	@Override
	public void fromBytes(ByteBuf buffer) {
		canSwitch = buffer.readBoolean();
		// The count is the short written by toBytes, followed by two ints per entry; for two
		// Pokémon the payload is 1 + 2 + 2 × 8 = 19 bytes.
		int size = buffer.readShort();
		pokemonToChoose = new ArrayList<int[]>();
		for (int i=0; i < size; i++)
			pokemonToChoose.add(new int[]{buffer.readInt(), buffer.readInt()});
	}

	@Override
	public void toBytes(ByteBuf buffer) {
		buffer.writeBoolean(canSwitch);
		buffer.writeShort(pokemonToChoose.size());
		// Only the first two elements of each id array are written, matching the two ints
		// fromBytes reads back per entry.
		for (int[] id: pokemonToChoose) {
			buffer.writeInt(id[0]);
			buffer.writeInt(id[1]);
		}
	}

	public static class Handler implements IMessageHandler<BackToMainMenu, IMessage> {
        @Override
        public IMessage onMessage(BackToMainMenu message, MessageContext ctx) {
        	ClientProxy.battleManager.startPicking(message.canSwitch, message.pokemonToChoose);
        	return null;
        }
    }
}
