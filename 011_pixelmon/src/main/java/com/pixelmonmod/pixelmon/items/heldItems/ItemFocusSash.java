/*
 * Lets the target survive a hit that would reach or exceed its func_110143_aJ value, but only when
 * that value equals func_110138_aP. The sash is then used up.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemFocusSash extends ItemHeld 
{
	public ItemFocusSash()
	{
		super(EnumHeldItems.focussash, "FocusSash");
	}
	
	@Override
    public double modifyDamageIncludeFixed(double baseDamage, EntityPixelmon user, EntityPixelmon target, Attack attack)
    {
    	if(target != null && user != null)
    	{
	    	if(baseDamage >= target.func_110143_aJ())
	    	{
	    		// When the two values differ, the incoming damage passes through unchanged.
	    		if(target.func_110143_aJ() == target.func_110138_aP())
	    		{
	    			if(user.battleController != null)
	    	        	user.battleController.sendToAll("pixelmon.helditems.focussash", target.getNickname());
	    			// Consuming the sash here means it cannot save the holder twice.
	    			target.getPixelmonWrapper().consumeItem();
	    			// The damage returned is truncated, e.g. 20.0 becomes 19.
	    			return (int)(target.func_110143_aJ() - 1f);
	    		}
	    	}
    	}
    	return baseDamage;
    }
}
