/*
 * Reads, writes, swaps and deletes stored Pokémon as NBT compounds. Box -1 means the player's
 * party, held by pokeBallManager; any other box number picks a computer box from computerManager.
 * swapPokemon reads both slots before unloading any live party entity and writing each compound
 * into the other slot. deletePokemon recalls the party and posts an event before clearing the
 * slot. Storage failures are printed or ignored, and getPokemonAtPos returns null for them.
 */
package com.pixelmonmod.pixelmon.storage;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.enums.DeleteType;
import com.pixelmonmod.pixelmon.api.events.PixelmonDeletedEvent;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pcClientStorage.PCAdd;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pcClientStorage.PCClear;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import java.util.Optional;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;

public class PCServer {

	public static void deletePokemon(EntityPlayerMP player, int box, int pos){
		try {
			PixelmonStorage.pokeBallManager.getPlayerStorage(player).recallAllPokemon();
		} catch (PlayerNotLoadedException e) {
			e.printStackTrace();
		}
		// The event is posted before the slot is cleared, so handlers still get the data being
		// removed; it is null if the lookup failed.
		Pixelmon.EVENT_BUS.post(new PixelmonDeletedEvent(player, getPokemonAtPos(player, box, pos), DeleteType.PC));
		
		storePokemonAtPos(player, null, box, pos);
	}

	public static void swapPokemon(EntityPlayerMP player, int firstBox, int firstPos, int secondBox,
			int secondPos) {
		// Both slots are read before either is written, otherwise the second read would see the
		// first write.
		NBTTagCompound firstNbt = getPokemonAtPos(player, firstBox, firstPos);
		NBTTagCompound secondNbt = getPokemonAtPos(player, secondBox, secondPos);

		// unloadEntity acts only on party slots, so a live entity does not outlast its data being
		// moved.
		unloadEntity(player, firstBox, firstPos);
		unloadEntity(player, secondBox, secondPos);
		
		storePokemonAtPos(player, firstNbt, secondBox, secondPos);
		storePokemonAtPos(player, secondNbt, firstBox, firstPos);
	}

	private static void storePokemonAtPos(EntityPlayerMP player, NBTTagCompound nbt, int box, int pos) {
		try{
			// -1 selects the party instead of a computer box; a null nbt empties the slot.
			if(box == -1){
				PlayerStorage store = PixelmonStorage.pokeBallManager.getPlayerStorage(player);

				store.changePokemon(pos, nbt);
			}
			else{
				PixelmonStorage.computerManager.getPlayerStorage(player).getBox(box).changePokemon(pos, nbt);
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	
	private static void unloadEntity(EntityPlayerMP player, int box, int pos){
		try {
			PlayerStorage store = PixelmonStorage.pokeBallManager.getPlayerStorage(player);
			int[] id = store.getIDFromPosition(pos);
			// Only a party slot whose two id parts are both set can have a live entity to unload.
			if(box == -1 && id[0] != -1 && id[1] != -1){
				Optional<EntityPixelmon> p = store.getAlreadyExists(id, player.field_70170_p);
				if(p.isPresent()){
					p.get().unloadEntity();
				}
			}
		} catch (Exception e1) {
		}
	}

	public static NBTTagCompound getPokemonAtPos(EntityPlayerMP player, int box, int pos) {
		try{
			if(box == -1){
				// An out-of-range pos or an unloaded player is caught below and yields null.
				return PixelmonStorage.pokeBallManager.getPlayerStorage(player).getList()[pos];
			}
			else{
				return PixelmonStorage.computerManager.getPlayerStorage(player).getBox(box).getNBTByPosition(pos);
			}
		}
		catch(Exception e){
			return null;
		}
	}

	public static void sendContentsToPlayer(EntityPlayerMP player) {
		// The client list is cleared first, so the adds below rebuild it from scratch; empty
		// (null) slots are skipped.
		Pixelmon.network.sendTo(new PCClear(), player);
		PlayerComputerStorage computerStorage = PixelmonStorage.computerManager.getPlayerStorage(player);

		for (ComputerBox box : computerStorage.getBoxList()) {
			for (NBTTagCompound nbt : box.getStoredPokemon()) {
				if (nbt != null) {
					PixelmonData data = new PixelmonData(nbt);
					Pixelmon.network.sendTo(new PCAdd(data), player);
				}
			}
		}
	}
}
