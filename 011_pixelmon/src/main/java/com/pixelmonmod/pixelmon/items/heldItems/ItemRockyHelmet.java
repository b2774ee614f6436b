/*
 * On contact, damages the user by a sixth of its func_110138_aP(), credits the damage to the
 * target's wrapper as item damage, and announces it.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemRockyHelmet extends ItemHeld {

    public ItemRockyHelmet() {
        super(EnumHeldItems.rockyHelmet, "RockyHelmet");
    }

    @Override
    public void applyEffectOnContact(EntityPixelmon user, EntityPixelmon target) {
        // Skipped for Magic Guard and when the user's func_110143_aJ() is already zero or below.
        // For example, 120 gives 20 damage.
        if (!(user.getBattleAbility() instanceof MagicGuard) && user.func_110143_aJ() > 0) {
            user.battleController.sendToAll("pixelmon.helditems.rockyhelmet", user.getNickname(), target.getNickname());
            user.doBattleDamage(target.getPixelmonWrapper(), user.func_110138_aP() / 6.0F, DamageTypeEnum.ITEM);
        }
    }
}
