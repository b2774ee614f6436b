/*
 * Contract for objects that write to and read from an NBT compound and report a dirty flag.
 */
package com.pixelmonmod.pixelmon.util;

import net.minecraft.nbt.NBTTagCompound;

public interface INbt<T>
{
	public void write(NBTTagCompound nbt);

	public void read(NBTTagCompound nbt);
	
	public boolean isDirty();
}
