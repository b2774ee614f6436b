package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

/**
 * Pickpocket: when a contact move hits the empty-handed holder, it steals the attacker's item
 * once the move is over.
 */
public class Pickpocket extends AbstractAbility {

    @Override
    public void tookDamageTargetAfterMoveLate(PixelmonWrapper user, PixelmonWrapper target) {
        if (user == target || target.isFainted() || target.hasHeldItem() || user.attack == null
                || !user.attack.getMoveResultForPixelmonWrapper(target).getMadeContact()) {
            return;
        }
        if (user.hasHeldItem() && user.isItemRemovable(target) && target.isItemGivable(user.getHeldItemAsItemHeld())) {
            HeldItem item = user.getHeldItemAsItemHeld();
            sendActivatedMessage(target);
            target.bc.sendToAll("pixelmon.effect.thief", target.getNickname(), user.getNickname(), item.getLocalizedName());
            target.setNewHeldItem(item);
            user.setNewHeldItem((HeldItem) ItemRegistration.NO_ITEM.value());
            target.bc.enableReturnHeldItems(target, user);
        }
    }
}
