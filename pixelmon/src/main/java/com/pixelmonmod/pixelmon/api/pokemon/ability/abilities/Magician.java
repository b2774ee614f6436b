package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

/**
 * Magician: when the Pokémon's move damages a target and it holds no item, it steals the target's item.
 */
public class Magician extends AbstractAbility {

    @Override
    public void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // A gem used up by this very move does not leave the hand free for the theft.
        boolean usedGem = user.getConsumedItem() instanceof GemsItem gem && gem.boosts(a);
        if (usedGem || user == target || !user.isAlive() || user.hasHeldItem() || !target.isItemRemovable(user)
                || !user.isItemGivable(target.getHeldItemAsItemHeld())) {
            return;
        }
        HeldItem item = target.getHeldItemAsItemHeld();
        sendActivatedMessage(user);
        user.bc.sendToAll("pixelmon.effect.thief", user.getNickname(), target.getNickname(), item.getLocalizedName());
        user.setNewHeldItem(item);
        target.setNewHeldItem(HeldItem.noItem());
        user.bc.enableReturnHeldItems(user, target);
    }
}
