/*
 * Each time the repeated after-status hook runs, tries to burn the holder with itself as the
 * source. The orb is announced only when Burn.burn returns true. The orb is not consumed, so it
 * can act again on every call.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemFlameOrb extends ItemHeld 
{

	public ItemFlameOrb() 
	{
		super(EnumHeldItems.flameOrb, "FlameOrb");
	}
	
	@Override
	public void applyRepeatedEffectAfterStatus(PixelmonWrapper user)
	{
		EntityPixelmon helper = user.pokemon;
        
        // No attack is passed, and the message depends solely on the boolean result.
        if (Burn.burn(helper, helper, null, false)){
        	user.bc.sendToAll("pixelmon.helditems.flameorb", helper.getNickname());
        }
	}

}
