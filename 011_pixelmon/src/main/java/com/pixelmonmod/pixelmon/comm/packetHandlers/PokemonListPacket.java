/*
 * Abstract base for messages carrying a list of Pokémon species, each with a form number. The
 * constructors turn each species into its getPokedexNumber value; the wire format is a short
 * count, then all indices, then all forms, and fromBytes rebuilds the EnumPokemon entries from
 * those indices.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import com.pixelmonmod.pixelmon.entities.pixelmon.Entity3HasStats;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import io.netty.buffer.ByteBuf;

import net.minecraftforge.fml.common.network.simpleimpl.IMessage;

public abstract class PokemonListPacket implements IMessage {
	public EnumPokemon[] pokemonList;
	public int[] pokemonListIndex;
	public int[] forms;

	public PokemonListPacket(EnumPokemon... pokemon) {
		// Every form defaults to 0.
		this(pokemon, new int[pokemon.length]);
	}

	public PokemonListPacket(EnumPokemon[] pokemon, int[] forms) {
		this.pokemonList = pokemon;
		this.pokemonListIndex = new int[pokemonList.length];
		this.forms = forms;

		for (int i = 0; i < pokemonList.length; ++i) {
			if (pokemonList[i] != null) {
				int id = Entity3HasStats.getPokedexNumber(pokemonList[i].name);
				// -1 marks an empty slot and -2 a species whose generation is unavailable;
				// fromBytes maps neither back to a species, leaving null in that slot.
				pokemonListIndex[i] = Entity3HasStats.isAvailableGeneration(id) ? id : -2;
			} else
				pokemonListIndex[i] = -1;
		}
	}

	@Override
	public void fromBytes(ByteBuf buf) {
		pokemonList = new EnumPokemon[buf.readShort()];
		pokemonListIndex = new int[pokemonList.length];
		forms = new int[pokemonList.length];

		for (int i = 0; i < pokemonList.length; ++i) {
			int index = buf.readInt();
			pokemonListIndex[i] = index;
			if (index >= 0)
				pokemonList[i] = (EnumPokemon) EnumPokemon.getFromName(Entity3HasStats.getBaseStats(index).pixelmonName).get();
		}

		for (int i = 0; i < pokemonList.length; ++i)
			forms[i] = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf) {
		buf.writeShort(pokemonList.length);
		for (int i : pokemonListIndex)
			buf.writeInt(i);

		// forms must be as long as pokemonList, because fromBytes reads one form per counted
		// entry.
		for (int form : forms)
			buf.writeInt(form);
	}
}
