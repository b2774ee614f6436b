package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.config.PixelmonItemsHeld;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class Acrobatics extends SpecialAttackBase {
    @Override
    public AttackResult ApplyEffectStart(PixelmonWrapper user, PixelmonWrapper target) throws Exception
    {
        // Doubles only with no held item or a Flying Gem that canUseItem allows, e.g. 60 becomes
        // 120. Any other item leaves basePower unchanged.
        if (user.pokemon.getItemHeld() == null || user.pokemon.getItemHeld() == PixelmonItemsHeld.flyingGem)
        {
            // Double base power with no held item or a usable Flying Gem
            if (user.pokemon.getItemHeld() == null || ItemHeld.canUseItem(user.pokemon))
                user.attack.baseAttack.basePower *= 2;
        }
        
        return AttackResult.proceed;
    }
}
