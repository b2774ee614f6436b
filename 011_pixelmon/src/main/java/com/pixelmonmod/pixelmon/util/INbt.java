package com.pixelmonmod.pixelmon.util;

import net.minecraft.nbt.NBTTagCompound;

/**
 * {@link NBTTagCompound} Compatibility. 
 */
public interface INbt
{
    public void write(NBTTagCompound nbt);
    
    public void read(NBTTagCompound nbt);
    
    public boolean isDirty();
}
