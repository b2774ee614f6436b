/*
 * Steals the target's held item for a user that holds nothing, just before late contact effects,
 * and tells the AI when a steal is worth choosing. A battle held item moves to the user, the
 * target is left with no item, and item returning is enabled for the pair. A wild target's raw
 * item stack is copied to the user and removed from the target in a separate step.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.IronBarbs;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.RoughSkin;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Thief extends SpecialAttackBase
{

    @Override
    public void applyEffectBeforeContactLate(PixelmonWrapper user, PixelmonWrapper target)
    {

        // A user that has fainted takes nothing when the target has Rough Skin, Iron Barbs or a
        // Rocky Helmet.
        if (user.isFainted() && (target.getBattleAbility().isAbility(RoughSkin.class)
                || target.getBattleAbility().isAbility(IronBarbs.class)
                || target.getHeldItemAsItemHeld().getHeldItemType() == EnumHeldItems.rockyHelmet)) return;

        // Either check finding an item stops the steal, so the user never loses what it already
        // holds.
        if (user.hasHeldItem() || user.getHeldItem() != ItemStack.EMPTY) return;

        // First, check for held items.
        if (target.hasHeldItem() && target.isItemRemovable(user) && user.isItemGivable(target.getHeldItemAsItemHeld()))
        {
            HeldItem targetItem = target.getHeldItemAsItemHeld();
            user.bc.sendToAll("pixelmon.effect.thief", user.getNickname(), target.getNickname(), targetItem.getLocalizedName());
            user.setNewHeldItem(targetItem);
            target.setNewHeldItem((HeldItem) ItemRegistration.NO_ITEM.value());
            user.bc.enableReturnHeldItems(user, target);
        }

        // Check if target has a wild held item.
        if (target.getHeldItem() != ItemStack.EMPTY && target.isWildPokemon())
        {
            user.bc.sendToAll("pixelmon.effect.thief", user.getNickname(), target.getNickname(), target.getHeldItem().getHoverName());
            user.setHeldItem(target.getHeldItem());
            target.removeHeldItem();
        }

    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices,
                             List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {

        // Moves that hit an ally are never weighted up.
        if (userChoice.hitsAlly()) return;

        // Each qualifying target adds 25, so two stealable targets raise the weight twice.
        for (PixelmonWrapper target : userChoice.targets) {
            // A target's item counts only if the user is empty-handed, the item has no negative
            // effect and the target's ability doesn't prevent its removal.
            if (!pw.hasHeldItem() && target.hasHeldItem() && !target.getHeldItemAsItemHeld().hasNegativeEffect() && !target.getBattleAbility(pw).preventsItemRemoval(pw, target)) {
                userChoice.raiseWeight(25);
            }
        }

    }

}
