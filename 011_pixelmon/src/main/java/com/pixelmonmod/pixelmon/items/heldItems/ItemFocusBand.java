/*
 * Gives a random chance to survive a hit that would reach or exceed the target's func_110143_aJ
 * value, leaving 1 below it.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemFocusBand extends ItemHeld 
{

	public ItemFocusBand() 
	{
		super(EnumHeldItems.focusband, "FocusBand");
	}
	
    @Override
    public double modifyDamageIncludeFixed(double baseDamage, EntityPixelmon user, EntityPixelmon target, Attack attack)
    {
    	if(target != null && user != null)
    	{
	    	if(baseDamage >= target.func_110143_aJ())
	    	{
	    		// nextInt(9) + 1 yields 1 to 9, so matching 5 gives a 1 in 9 chance.
	    		int random = RandomHelper.rand.nextInt(10 - 1) + 1;
	    		if(random == 5)
	    		{
	    			if(user.battleController != null)
	    	        	user.battleController.sendToAll("pixelmon.helditems.focusband", target.getNickname());
	    			// The result is truncated to an int; 37.5 gives 36. The band is not consumed.
	    			return (int)(target.func_110143_aJ() - 1f);
	    		}
	    	}
    	}
    	return baseDamage;
    }
}
