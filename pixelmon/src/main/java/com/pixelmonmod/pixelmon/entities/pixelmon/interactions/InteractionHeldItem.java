/*
 * Lets an owner apply a held item to their Pokémon with the main hand on the server. The item's
 * own interact decides whether it worked and whether one item is used up, and each success is
 * counted in the player's stats. Any failure, or any other item, returns false.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.interactions;

import com.pixelmonmod.pixelmon.api.interactions.IInteraction;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.HeldItemInteractionResult;
import com.pixelmonmod.pixelmon.items.heldItems.OriginFormItem;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InteractionHeldItem implements IInteraction {
    @Override
    public boolean processInteract(PixelmonEntity entityPixelmon, Player player, InteractionHand hand, ItemStack itemStack) {
        if (!(player instanceof ServerPlayer) || entityPixelmon.getOwner() != player || hand != InteractionHand.MAIN_HAND) {
            return false;
        }
        Item item = itemStack.getItem();
        // Tested before the HeldItem branch, so an OriginFormItem is never passed to interact here
        // and the click is left unhandled.
        if (item instanceof OriginFormItem) {
            return false;
        } else if (item instanceof HeldItem itemHeld) {
            HeldItemInteractionResult result = itemHeld.interact(entityPixelmon, itemStack, player);
            if (result.success()) {
                // The stat below is awarded on every success, whether or not an item was taken.
                if (result.consume()) {
                    player.getItemInHand(hand).shrink(1);
                }
                player.awardStat(Stats.ITEM_USED.get(item));
                return true;
            }
        }
        return false;
    }
}
