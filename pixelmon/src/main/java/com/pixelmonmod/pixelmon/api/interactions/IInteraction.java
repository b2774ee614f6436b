package com.pixelmonmod.pixelmon.api.interactions;

import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Something a player can do to a Pokémon by right-clicking it. The Pokémon asks each interaction
 * in turn; the first that handles the click ends it.
 */
public interface IInteraction {

    /**
     * The player right-clicks the Pokémon holding the stack; returns whether this handled it.
     */
    boolean processInteract(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack);

    /**
     * The player right-clicks the Pokémon with an empty hand; returns whether this handled it.
     */
    default boolean processOnEmptyHand(PixelmonEntity pixelmon, Player player, InteractionHand hand, ItemStack itemstack) {
        return false;
    }
}
