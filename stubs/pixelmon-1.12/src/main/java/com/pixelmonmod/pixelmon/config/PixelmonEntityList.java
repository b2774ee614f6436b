// Stand-in for the main mod 1.12's PixelmonEntityList: makes a Pokémon entity of a species by name (null for a
// name no species has) or from the NBT a party slot holds.
package com.pixelmonmod.pixelmon.config;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class PixelmonEntityList {
    public static Entity createEntityByName(String name, World world) {
        EnumPokemon species = EnumPokemon.getFromNameAnyCase(name);
        if (species == null)
            return null;
        EntityPixelmon pokemon = new EntityPixelmon(world);
        pokemon.init(species.name());
        return pokemon;
    }

    public static Entity createEntityFromNBT(NBTTagCompound nbt, World world) {
        EntityPixelmon pokemon = new EntityPixelmon(world);
        pokemon.func_70020_e(nbt);
        return pokemon;
    }
}
