/*
 * Supplies the entity's sound from its base stats, chosen by gender, and a fixed 0.4F from
 * func_70599_aP on top of Entity8HoldsItems.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon;

import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

public abstract class Entity9HasSounds extends Entity8HoldsItems
{    
    public Entity9HasSounds(World par1World)
    {
        super(par1World);
    }
    
    protected SoundEvent func_184639_G()
    {
    	return this.baseStats.getSoundForGender(this.gender);
    }

    @Override
    protected float func_70599_aP() {
    	return 0.4F;
    }
}
