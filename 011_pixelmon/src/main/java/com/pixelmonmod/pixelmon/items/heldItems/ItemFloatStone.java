/*
 * Halves the holder's weight wherever modifyWeight is consulted.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemFloatStone extends ItemHeld
{
    public ItemFloatStone() 
    {
        super(EnumHeldItems.floatStone, "FloatStone");
    }
    
    @Override
    public float modifyWeight(float initWeight)
    {
    	// For example, an initial weight of 60.0 becomes 30.0.
    	return initWeight / 2.0f;
    }
}
