package com.pixelmonmod.pixelmon.api.events.battles;

import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * An item from the bag is used on a Pokémon in battle. Cancelling stops the use.
 */
public class UseBattleItemEvent extends BattleEvent implements ICancellableEvent {
    private final PixelmonWrapper user;
    private final PixelmonWrapper target;
    private final ItemStack stack;

    public UseBattleItemEvent(BattleController battleController, PixelmonWrapper user, PixelmonWrapper target, ItemStack stack) {
        super(battleController);
        this.user = user;
        this.target = target;
        this.stack = stack;
    }

    /**
     * The Pokémon whose turn is spent on the item.
     */
    public PixelmonWrapper getUser() {
        return this.user;
    }

    /**
     * The Pokémon the item is used on.
     */
    public PixelmonWrapper getTarget() {
        return this.target;
    }

    public ItemStack getStack() {
        return this.stack;
    }
}
