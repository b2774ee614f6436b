package com.pixelmonmod.pixelmon.blocks.machines;

import com.pixelmonmod.pixelmon.api.shop.ShopItem;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * What a vending machine sells: the games' drinks at the games' prices. It buys nothing.
 */
public class VendingMachineShop {
    private final List<ShopItem> items = List.of(
            new ShopItem(new ItemStack(ItemRegistration.FRESH_WATER.get()), 200, 0),
            new ShopItem(new ItemStack(ItemRegistration.SODA_POP.get()), 300, 0),
            new ShopItem(new ItemStack(ItemRegistration.LEMONADE.get()), 350, 0));

    public List<ShopItem> getItems() {
        return this.items;
    }
}
