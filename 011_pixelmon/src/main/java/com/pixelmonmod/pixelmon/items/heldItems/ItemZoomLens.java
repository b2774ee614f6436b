/*
 * Defines a held item that raises the second entry of the user's move-stat array by twenty
 * percent. The boost applies only when the target already has an action logged for the current
 * battle turn, or has no attack set on its wrapper.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemZoomLens extends ItemHeld
{

    public ItemZoomLens()
    {
        super(EnumHeldItems.zoomLens, "ZoomLens");
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int moveStats[], EntityPixelmon user, EntityPixelmon target, Attack attack)
    {
        PixelmonWrapper targetPW = target.getPixelmonWrapper();
        
        // Either test alone triggers the boost: a logged action this turn, or no attack chosen on
        // the target wrapper.
        if(target.battleController.battleLog.getActionForPokemon(target.battleController.battleTurn, targetPW) != null || targetPW.attack == null) {
            // The value is truncated after the multiply, so 80 becomes 96 and 72 becomes 86; the
            // array is changed in place.
            moveStats[1] *= 1.2;
        }
        
        return moveStats;
    }
}
