package com.pixelmonmod.pixelmon.items.medicine;

import com.pixelmonmod.pixelmon.items.PixelmonItem;

import net.minecraft.world.item.Item;

/**
 * An item used on a Pokemon outside battle to heal it.
 */
public class MedicineItem extends PixelmonItem {
    private int friendshipDecrease = 0;
    private int highFriendshipDecrease = 0;

    public MedicineItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Makes the medicine lower the Pokemon's friendship: by the first amount, or by the second when
     * friendship is already high.
     */
    public MedicineItem setFriendshipDecrease(int decrease, int highDecrease) {
        this.friendshipDecrease = decrease;
        this.highFriendshipDecrease = highDecrease;
        return this;
    }

    public int getFriendshipDecrease(int friendship) {
        return friendship >= 200 ? this.highFriendshipDecrease : this.friendshipDecrease;
    }
}
