package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Trick and Switcheroo: the user and the target swap held items. It fails when neither holds an
 * item, when either item cannot be taken, or behind a substitute.
 */
public class Trick extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        boolean userHolds = user.hasHeldItem();
        boolean targetHolds = target.hasHeldItem();
        if ((!userHolds && !targetHolds) || (targetHolds && !target.isItemRemovable(user)) || (userHolds && !user.isItemRemovable(target))
                || target.hasSubstituteBlockingAttacker(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        HeldItem userItem = user.getHeldItemAsItemHeld();
        HeldItem targetItem = target.getHeldItemAsItemHeld();
        user.bc.sendToAll("pixelmon.effect.trick", user.getNickname());
        user.setNewHeldItem(targetItem);
        target.setNewHeldItem(userItem);
        user.bc.enableReturnHeldItems(user, target);
        return AttackResult.proceed;
    }
}
