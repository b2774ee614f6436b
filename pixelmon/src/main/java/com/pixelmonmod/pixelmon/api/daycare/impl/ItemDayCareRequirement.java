/*
 * Charges a player a count of one item for a day-care box, unless a fee-type requirement is waived
 * for the box's mother. hasMetRequirement and consume both check the waiver first, then compare
 * the matching items summed across every inventory slot with the price's count. consume removes
 * items only after that check passes, so it never takes a partial payment.
 */
package com.pixelmonmod.pixelmon.api.daycare.impl;

import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Asks for a number of one item from the player's inventory. A fee is waived once the player has
 * paid for the mother's first type (PlayerDayCare.hasPaidFor).
 */
public class ItemDayCareRequirement implements DayCareRequirement {

    /**
     * Only its item and count are used: slots match on the item alone, so other data on a stack is
     * ignored.
     */
    private final ItemStack price;
    /**
     * When false, isWaived always returns false and the item is always charged.
     */
    private final boolean fee;

    public ItemDayCareRequirement(ItemStack price, boolean fee) {
        this.price = price;
        this.fee = fee;
    }

    private boolean isWaived(ServerPlayer player, DayCareBox box) {
        if (!this.fee) {
            return false;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Parent one is the mother when it is female; otherwise parent two is taken. Either may be
        // null, and a null mother means no waiver.
        Pokemon mother = box.getParentOne() != null && box.getParentOne().getGender() == Gender.FEMALE ? box.getParentOne() : box.getParentTwo();
        return party != null && mother != null && party.getDayCare().hasPaidFor(mother);
    }

    @Override
    public boolean hasMetRequirement(ServerPlayer player, DayCareBox box) {
        return isWaived(player, box) || count(player.getInventory()) >= this.price.getCount();
    }

    @Override
    public boolean consume(ServerPlayer player, DayCareBox box) {
        if (isWaived(player, box)) {
            return true;
        }
        Inventory inventory = player.getInventory();
        if (count(inventory) < this.price.getCount()) {
            return false;
        }
        // Example: price 5 with slots holding 3 and 4 of the item: 3 are taken from the first, 2
        // from the second, which keeps 2. The loop stops once left reaches zero.
        int left = this.price.getCount();
        for (int i = 0; i < inventory.getContainerSize() && left > 0; i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.is(this.price.getItem())) {
                int taken = Math.min(left, stack.getCount());
                stack.shrink(taken);
                left -= taken;
            }
        }
        return true;
    }

    private int count(Inventory inventory) {
        int count = 0;
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            if (stack.is(this.price.getItem())) {
                count += stack.getCount();
            }
        }
        return count;
    }

    @Override
    public Component getError() {
        return Component.translatable("pixelmon.daycare.requirement.item", this.price.getCount(), this.price.getHoverName());
    }

    @Override
    public List<ItemStack> getIcon() {
        // A copy, so changing the icon leaves the price untouched.
        return List.of(this.price.copy());
    }
}
