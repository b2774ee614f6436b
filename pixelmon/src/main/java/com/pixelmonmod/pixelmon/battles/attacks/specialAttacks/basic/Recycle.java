package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Recycle: the user gets back the item it used up in this battle; it fails while the user holds an
 * item or has used none.
 */
public class Recycle extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem consumed = user.getConsumedItem();
        if (user.hasHeldItem() || consumed.isNoItem()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.setHeldItem(consumed);
        user.setConsumedItem(null);
        user.bc.sendToAll("pixelmon.effect.recycle", user.getNickname(), consumed.getLocalizedName());
        return AttackResult.proceed;
    }
}
