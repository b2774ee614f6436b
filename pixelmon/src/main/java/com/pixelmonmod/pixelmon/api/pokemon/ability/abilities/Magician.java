package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;

/**
 * Magician: when the user's move hits a target and the user holds nothing, it steals the target's
 * item (not with Fling or Natural Gift, which use up the user's own item, nor a move its gem
 * boosted, nor a delayed Future Sight or Doom Desire, nor a move that knocks its user out).
 */
public class Magician extends AbstractAbility {

    @Override
    public void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (user == target || user.isFainted() || a.selfDestructs() || user.hasHeldItem() || a.isAttack(AttackRegistry.FLING, AttackRegistry.NATURAL_GIFT, AttackRegistry.FUTURE_SIGHT, AttackRegistry.DOOM_DESIRE)
                || user.getConsumedItem() instanceof GemsItem gem && gem.boosts(a)) {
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
