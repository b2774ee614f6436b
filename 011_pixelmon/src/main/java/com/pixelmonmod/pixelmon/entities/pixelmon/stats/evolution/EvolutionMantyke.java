/*
 * Evolution condition that passes when any non-null entry in the owner's storage list has the
 * exact, case-sensitive Name "Remoraid". getEvolution always names Mantine.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;

import net.minecraft.nbt.NBTTagCompound;

public class EvolutionMantyke implements IEvolutionData {
	@Override
	public EvolutionType getType() {
		return EvolutionType.Mantyke;
	}
	@Override
	public boolean doEvolution(EntityPixelmon pokemon, EnumPokemon evolveTo) {
		/* check the owner's storage for a Remoraid */
		try {
			for(NBTTagCompound nbt : pokemon.getStorage().getList()) {	
				if (nbt != null && nbt.func_74779_i("Name").equals("Remoraid")){
					return true;
				}
			}
		} catch (PlayerNotLoadedException e) {
			// If the storage cannot be loaded, the stack trace is printed and the check returns
			// false.
			e.printStackTrace();
		}
		return false;
		
	}
	@Override
	public EnumPokemon getEvolution(EntityPixelmon pokemon) {
		return EnumPokemon.Mantine;
	}
}
