/*
 * Moves the user's held item to the target. It fails when the user holds nothing, when the target
 * can't take that item, or when a substitute blocks the user.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Bestow: the user gives its held item to a target that holds none.
 */
public class Bestow extends SpecialAttackBase {

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem item = user.getHeldItemAsItemHeld();
        if (!user.hasHeldItem() || !target.isItemGivable(item) || target.hasSubstituteBlockingAttacker(user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        // The item is removed before it is given, so the user and the target never hold it
        // together.
        user.removeHeldItem();
        target.setNewHeldItem(item);
        user.bc.sendToAll("pixelmon.effect.bestow", target.getNickname(), item.getLocalizedName(), user.getNickname());
        // Both abilities hear that the item left the user; each handler gets the user as the
        // second argument.
        user.getBattleAbility().onItemConsumed(user, user, item);
        target.getBattleAbility().onItemConsumed(target, user, item);
        // The target's stats are recalculated once it holds the new item.
        target.modifyStats();
        return AttackResult.succeeded;
    }
}
