/*
 * Doubles a move's base power when the user holds no item, or when it holds a usable gem that
 * boosts this move.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;

public class Acrobatics extends SpecialAttackBase {
    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target)
    {
        // Both checks must pass. A gem that boosts the move but is not usable leaves the power as
        // it is, while with no item a base power of 55 becomes an override of 110.
        if (!user.hasHeldItem() || user.getHeldItemAsItemHeld() instanceof GemsItem gem && gem.boosts(user.attack))
        {
            // Double base power with no held item or a usable Flying Gem
            if (!user.hasHeldItem() || user.getUsableHeldItem() instanceof GemsItem)
                user.attack.setOverridePower(user.attack.getMove().getBasePower() * 2);
        }
        
        return AttackResult.proceed;
    }
}
