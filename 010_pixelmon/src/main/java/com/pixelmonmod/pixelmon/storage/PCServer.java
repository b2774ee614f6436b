/*
 * Moves and deletes the Pokémon a player holds, in slots picked by a box and a position: box -1
 * selects PokeballManager storage, any other box selects ComputerManager storage. Delete and swap
 * first check both positions, then read the stored NBT, recall or unload live entities, and write
 * NBT back through storePokemonAtPos. Failures are swallowed: reads give null or false, and writes
 * print the exception.
 */
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonDeletedEvent;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public class PCServer {

	public static void deletePokemon(EntityPlayerMP player, int box, int pos) {
		
		if (!isValidPosition(player, box, pos))
			return;
		
		// Recall the player's pokemon
		try 
		{
			// If storage is not loaded, the trace is printed and the deletion still goes ahead.
			PixelmonStorage.PokeballManager.getPlayerStorage(player).recallAllPokemon();
		} catch (PlayerNotLoadedException e) {
			e.printStackTrace();
		}
		
		// Post the deletion event
		Pixelmon.EVENT_BUS.post(new PixelmonDeletedEvent(player, getPokemonAtPos(player, box, pos)));
		
		// Delete the pokemon
		storePokemonAtPos(player, null, box, pos);
	}

	public static void swapPokemon(EntityPlayerMP player, int firstBox, int firstPos, int secondBox, int secondPos)
	{
		if (!isValidPosition(player, firstBox, firstPos) || !isValidPosition(player, secondBox, secondPos))
			return;
		
		// Get the NBTs at either position
		NBTTagCompound n1 = getPokemonAtPos(player, firstBox, firstPos);
		// Both slots are read before any write, so the first store cannot overwrite the second
		// one's data.
		NBTTagCompound n2 = getPokemonAtPos(player, secondBox, secondPos);
				
		// Unload the entities at either position
		unloadEntity(player, firstBox, firstPos);
		// unloadEntity does nothing unless the box is -1, so a swap between two PC boxes skips
		// this step.
		unloadEntity(player, secondBox, secondPos);
		
		// Swap them
		storePokemonAtPos(player, n1, secondBox, secondPos);
		// An empty slot gives null, so swapping with it moves the Pokémon and clears its old slot.
		storePokemonAtPos(player, n2, firstBox, firstPos);
	}
	
	private static boolean isValidPosition(EntityPlayerMP player, int box, int pos)
	{
		// A PC slot is judged valid if its lookup does not throw; its result is ignored.
		if (pos < 0 || box < -1)
			return false;
		try
		{
			if (box == -1)
				return pos < PixelmonStorage.PokeballManager.getPlayerStorage(player).getList().length;
			PixelmonStorage.ComputerManager.getPlayerStorage(player).getBox(box).getNBTByPosition(pos);
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	private static void storePokemonAtPos(EntityPlayerMP player, NBTTagCompound nbt, int box, int pos)
	{
		try
		{
			if(box == -1)
			{
				PlayerStorage store = PixelmonStorage.PokeballManager.getPlayerStorage(player);
				store.changePokemon(pos, nbt);
			}
			else{
				PixelmonStorage.ComputerManager.getPlayerStorage(player).getBox(box).changePokemon(pos, nbt);
			}
		}
		catch(Exception e)
		{
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
	}

	private static void unloadEntity(EntityPlayerMP player, int box, int pos)
	{
		if (box != -1)
			return;
		try 
		{
			PlayerStorage store = PixelmonStorage.PokeballManager.getPlayerStorage(player);

			int[] id = store.getIDFromPosition(pos);
			
			// An id half of -1 means no id, so the world is only searched when both halves are
			// set.
			if (id[0] != -1 && id[1] != -1)
				if (store.EntityAlreadyExists(id, store.player.field_70170_p)) 
				{
					EntityPixelmon p = store.getAlreadyExists(id, store.player.field_70170_p);
					p.unloadEntity();
				}
		}
		catch (Exception e) {}
	}
	
	public static NBTTagCompound getPokemonAtPos(EntityPlayerMP player, int box, int pos)
	{
		try
		{
			// Any exception, such as an out-of-range index, gives null, the same as an empty slot.
			if (box == -1)
				return PixelmonStorage.PokeballManager.getPlayerStorage(player).getList()[pos];
			else
				return PixelmonStorage.ComputerManager.getPlayerStorage(player).getBox(box).getNBTByPosition(pos);
		} 
		catch (Exception e) {
			return null;
		}
	}
}
