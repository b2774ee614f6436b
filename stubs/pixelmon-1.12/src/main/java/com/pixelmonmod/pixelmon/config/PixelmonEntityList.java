// Stand-in for the main mod 1.12.2's PixelmonEntityList: makes its entities from saved NBT.
package com.pixelmonmod.pixelmon.config;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class PixelmonEntityList {
    public static Entity createEntityFromNBT(NBTTagCompound nbt, World world) {
        EntityPixelmon pokemon = new EntityPixelmon(world);
        pokemon.func_70020_e(nbt);
        return pokemon;
    }
}
