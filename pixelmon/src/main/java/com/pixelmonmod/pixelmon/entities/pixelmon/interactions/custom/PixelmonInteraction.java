package com.pixelmonmod.pixelmon.entities.pixelmon.interactions.custom;

import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractBaseEntity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An interaction a species offers (shearing, collecting honey), allowed a number of times before
 * the Pokémon has to grow back. A subclass checks its own item and, when it has acted, ends with
 * this class's {@link #processInteract}.
 */
public abstract class PixelmonInteraction {

    protected final int maxInteractions;

    protected PixelmonInteraction(int maxInteractions) {
        this.maxInteractions = maxInteractions;
    }

    /**
     * The interaction has been carried out: it is handled.
     */
    public boolean processInteract(AbstractBaseEntity pixelmon, Player player, InteractionHand hand, ItemStack stack) {
        return true;
    }
}
