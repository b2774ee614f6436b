/*
 * Defines a single-stack coin item whose name comes from the Coin registry key in its COIN
 * component, with new stacks starting on the BULBASAUR coin. getName translates that key each time
 * it is called. The static setLore is called by outside code with the matching coin holder and
 * writes a one-line artist lore only if the stack has no non-empty lore yet.
 */
package com.pixelmonmod.tcg.item;

import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.init.registry.TCGCoins;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import org.jetbrains.annotations.NotNull;

public class CoinItem extends Item {

    public CoinItem() {
        super(new Item.Properties()
                .stacksTo(1)
                .component(PixelmonDataComponents.COIN, TCGCoins.BULBASAUR));
    }

    @Override
    public @NotNull Component getName(@NotNull ItemStack itemStack) {
        // Without the component the default item name is used, and a null key gives an empty name.
        if (!itemStack.has(PixelmonDataComponents.COIN)) {
            return super.getName(itemStack);
        }
        ResourceKey<Coin> cardBack = itemStack.get(PixelmonDataComponents.COIN);

        if (cardBack == null) {
            return Component.empty();
        }

        return Component.translatable(RegistryHelper.getTranslationKey(cardBack));
    }

    public static void setLore(@NotNull ItemStack itemStack, @NotNull Holder<Coin> coinHolder) {
        // Stacks that are not coins are left as they are.
        if (!itemStack.has(PixelmonDataComponents.COIN)) {
            return;
        }

        // Non-empty lore counts as already set and is left alone, so repeated calls never stack
        // artist lines.
        if (itemStack.has(DataComponents.LORE)) {
            ItemLore lore = itemStack.get(DataComponents.LORE);

            if (lore != null && !lore.lines().isEmpty()) {
                return;
            }
        }

        ResourceKey<Coin> cardBack = itemStack.get(PixelmonDataComponents.COIN);

        if (cardBack == null) {
            return;
        }

        // The owner name is read from the supplied holder; the stack's own key serves only as a
        // presence check above.
        itemStack.set(DataComponents.LORE, new ItemLore(
                List.of(
                        Component.translatable("item.tcg.coin.lore.artist", coinHolder.value().getOwnerName())
                ))
        );
    }
}
