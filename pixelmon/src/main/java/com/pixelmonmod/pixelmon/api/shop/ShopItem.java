package com.pixelmonmod.pixelmon.api.shop;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.item.ItemStack;

/**
 * One line of a shop: the stack sold, its buying price and the price the shop pays for it. A price of zero or less
 * means the shop does not buy or sell it that way.
 */
public record ShopItem(ItemStack itemStack, double buyPrice, double sellPrice) {
    public static final Codec<ShopItem> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ItemStack.CODEC.fieldOf("item").forGetter(ShopItem::itemStack),
            Codec.DOUBLE.optionalFieldOf("buy_price", 0.0).forGetter(ShopItem::buyPrice),
            Codec.DOUBLE.optionalFieldOf("sell_price", 0.0).forGetter(ShopItem::sellPrice)
    ).apply(instance, ShopItem::new));

    public boolean isPurchasable() {
        return this.buyPrice > 0;
    }

    public boolean isSellable() {
        return this.sellPrice > 0;
    }

    /**
     * Whether the shop takes the given stack for this line: the same item with the same components.
     */
    public boolean canSell(ItemStack stack) {
        return this.isSellable() && ItemStack.isSameItemSameComponents(this.itemStack, stack);
    }
}
