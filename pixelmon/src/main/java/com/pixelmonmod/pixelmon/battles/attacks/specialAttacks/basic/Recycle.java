package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Recycle: the user gets back the item it used up, if it holds nothing.
 */
public class Recycle extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem consumed = user.getConsumedItem();
        if (user.hasHeldItem() || consumed.isNoItem()) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        user.enableReturnHeldItem();
        user.bc.sendToAll("pixelmon.effect.recycle", user.getNickname(), consumed.getLocalizedName());
        // A berry whose condition already holds is eaten at once.
        user.getUsableHeldItem().applyEffectAfterAllMoveEffects(user, user);
        return AttackResult.succeeded;
    }
}
