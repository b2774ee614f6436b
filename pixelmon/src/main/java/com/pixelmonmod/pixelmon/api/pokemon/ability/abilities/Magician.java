package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;

public class Magician extends AbstractAbility {
    @Override
    public void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        // Steals only when the user holds nothing (not with Fling or Natural Gift, nor a move its gem
        // boosted, nor a delayed Future Sight or Doom Desire, nor a move that knocks its user out).
        if (!user.hasHeldItem() && user != target && !user.isFainted() && !attack.selfDestructs() && !attack.isAttack(AttackRegistry.FLING, AttackRegistry.NATURAL_GIFT, AttackRegistry.FUTURE_SIGHT, AttackRegistry.DOOM_DESIRE)
                && !(user.getConsumedItem() instanceof GemsItem gem && gem.boosts(attack))) {
            HeldItem targetItem = target.getHeldItemAsItemHeld();
            // Mail is never taken.
            if (target.hasHeldItem() && target.isItemRemovable(user) && user.isItemGivable(targetItem)) {
                // The item's name is read here, before the target's item is cleared below.
                sendActivatedMessage(user);
                user.bc.sendToAll("pixelmon.effect.thief", new Object[]{user.getNickname(), target.getNickname(), targetItem.getLocalizedName()});
                user.setNewHeldItem(targetItem);
                target.setNewHeldItem(HeldItem.noItem());
                // Both Pokémon are registered with the battle controller after the swap.
                user.bc.enableReturnHeldItems(user, target);
            }
        }

    }
}
