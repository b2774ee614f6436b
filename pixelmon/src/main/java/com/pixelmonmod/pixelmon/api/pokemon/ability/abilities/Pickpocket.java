package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

/**
 * Pickpocket: when a contact move hits the Pokémon and it holds no item, it steals the attacker's item
 * (after the attacker's own item thefts of that move).
 */
public class Pickpocket extends AbstractAbility {

    @Override
    public void tookDamageTargetAfterMoveLate(PixelmonWrapper user, PixelmonWrapper target) {
        if (user == target || !target.isAlive() || target.hasHeldItem() || user.attack == null
                || !user.attack.getMoveResultForPixelmonWrapper(target).getMadeContact() || !user.isItemRemovable(target)
                || !target.isItemGivable(user.getHeldItemAsItemHeld())) {
            return;
        }
        HeldItem item = user.getHeldItemAsItemHeld();
        sendActivatedMessage(target);
        target.bc.sendToAll("pixelmon.effect.thief", target.getNickname(), user.getNickname(), item.getLocalizedName());
        target.setNewHeldItem(item);
        user.setNewHeldItem(HeldItem.noItem());
        target.bc.enableReturnHeldItems(target, user);
    }
}
