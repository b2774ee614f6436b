package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Magician: when the user's move hits a target and the user holds nothing, it steals the target's
 * item (not with Fling or Natural Gift, which use up the user's own item).
 */
public class Magician extends AbstractAbility {

    @Override
    public void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (user == target || user.isFainted() || user.hasHeldItem() || a.isAttack(AttackRegistry.FLING, AttackRegistry.NATURAL_GIFT)) {
            return;
        }
        if (target.hasHeldItem() && target.isItemRemovable(user) && user.isItemGivable(target.getHeldItemAsItemHeld())) {
            HeldItem targetItem = target.getHeldItemAsItemHeld();
            sendActivatedMessage(user);
            user.bc.sendToAll("pixelmon.effect.thief", user.getNickname(), target.getNickname(), targetItem.getLocalizedName());
            user.setNewHeldItem(targetItem);
            target.setNewHeldItem((HeldItem) ItemRegistration.NO_ITEM.value());
            user.bc.enableReturnHeldItems(user, target);
        }
    }
}
