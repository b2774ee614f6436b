/*
 * Helpers that read a Pokemon's two-int ID from its stored NBT and find which of a player's stored
 * Pokemon currently exist as entities. Every isIDSame overload turns its arguments into two int
 * arrays and passes them to the array version, which compares the first two entries.
 */
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.storage.PlayerStorage;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public class PixelmonMethods {
	/**
	 * Returns an empty list if the player's storage is not loaded. Null slots are skipped, and a
	 * Pokemon is added only when storage reports an existing entity for its ID in the player's
	 * field_70170_p.
	 */
	public static ArrayList<EntityPixelmon> getAllActivePokemon(EntityPlayer p) {
		ArrayList<EntityPixelmon> list = new ArrayList<>();
		try {
			PlayerStorage storage = PixelmonStorage.PokeballManager.getPlayerStorage((EntityPlayerMP) p);
			ArrayList<NBTTagCompound> pokemonList = storage.getList();
			for (NBTTagCompound nbt : pokemonList) {
				if (nbt == null) continue;
				int[] ID = getID(nbt);
				if (storage.EntityAlreadyExists(ID, p.field_70170_p)) {
					list.add(storage.getAlreadyExists(ID, p.field_70170_p));
				}
			}

		} catch (PlayerNotLoadedException e) {

		}


		return list;

	}

	/**
	 * The ID is pixelmonID1 then pixelmonID2, read as ints; the array comparison depends on this
	 * order.
	 */
	public static int[] getID(NBTTagCompound nbt) {
		return new int[]{nbt.func_74762_e("pixelmonID1"), nbt.func_74762_e("pixelmonID2")};
	}

	public static boolean isIDSame(NBTTagCompound nbt, EntityPixelmon entity) {
		return isIDSame(getID(nbt), entity.getPokemonId());
	}

	public static boolean isIDSame(int[] id1, int[] id2) {
		if (id1.length != 2 && id1.length != id2.length) return false;
		return id1[0] == id2[0] && id1[1] == id2[1];

	}

	public static boolean isIDSame(NBTTagCompound nbt, int[] id2) {
		return isIDSame(getID(nbt), id2);
	}

	public static boolean isIDSame(EntityPixelmon e, int[] id2) {
		return isIDSame(e.getPokemonId(), id2);
	}

	public static boolean isIDSame(int[] id2, EntityPixelmon e) {
		return isIDSame(e.getPokemonId(), id2);
	}

	public static boolean isIDSame(EntityPixelmon e1, EntityPixelmon e2) {
		return isIDSame(e1.getPokemonId(), e2.getPokemonId());
	}
}
