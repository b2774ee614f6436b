/*
 * Handles an item used on an owned Pokémon, only on the server and only with the main hand, by
 * trying two routes in turn: a MilcerySweet's own interact first, then the entity's
 * interaction-evolution test, which takes one item on success. An empty-handed use counts as
 * handled only for Kubfu.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.MilcerySweet;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class InteractionEvolution implements IInteraction {

    @Override
    public boolean processInteract(
        PixelmonEntity entityPixelmon, Player player, InteractionHand hand, ItemStack itemStack
    ) {
        // Client-side calls, off-hand uses and Pokémon owned by anyone else are all declined
        // before the item is looked at.
        if (!(player instanceof ServerPlayer)
            || hand != InteractionHand.MAIN_HAND
            || entityPixelmon.getOwner() != player) {
            return false;
        } else if (itemStack.getItem() instanceof MilcerySweet item
            && item.interact(entityPixelmon, itemStack, player).success()) {
            player.awardStat(Stats.ITEM_USED.get(item));
            return true;
        } else if (entityPixelmon.testInteractEvolution(itemStack)) {
            player.awardStat(Stats.ITEM_USED.get(itemStack.getItem()));
            player.getItemInHand(hand).shrink(1);
            return true;
        }
        return false;
    }

    @Override
    public boolean processOnEmptyHand(
        PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack
    ) {
        return pixelmon.getSpecies().is(PixelmonSpecies.KUBFU);
    }
}
