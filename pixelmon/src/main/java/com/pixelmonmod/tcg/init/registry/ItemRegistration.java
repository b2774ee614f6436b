/*
 * Declares the TCG items on a deferred register; each supplier runs only when ITEMS fires its
 * registration, and the holders resolve only after that. The card, pack, coin and card back items
 * come from their own classes, while the deck is a plain Item.
 */
package com.pixelmonmod.tcg.init.registry;

import com.pixelmonmod.tcg.item.CardBackItem;
import com.pixelmonmod.tcg.item.CardItem;
import com.pixelmonmod.tcg.item.CoinItem;
import com.pixelmonmod.tcg.item.PackItem;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The TCG's items, under the "tcg" namespace.
 */
public class ItemRegistration {

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "tcg");

    public static final DeferredHolder<Item, CardItem> CARD = ITEMS.register("card", CardItem::new);
    public static final DeferredHolder<Item, PackItem> PACK = ITEMS.register("pack", PackItem::new);
    public static final DeferredHolder<Item, CoinItem> COIN = ITEMS.register("coin", CoinItem::new);
    public static final DeferredHolder<Item, CardBackItem> CARD_BACK = ITEMS.register("card_back", CardBackItem::new);
    /**
     * A deck of cards; a theme deck's stack carries the deck's key.
     */
    public static final DeferredHolder<Item, Item> DECK = ITEMS.register("deck", () -> new Item(new Item.Properties().stacksTo(1)));
    /**
     * The supplier calls get() on the block holder, which works only once the block is registered;
     * blocks register before items, so this holds. Both deck and jar stack to 1.
     */
    public static final DeferredHolder<Item, BlockItem> ESSENCE_JAR = ITEMS.register("essence_jar", () -> new BlockItem(BlockRegistration.ESSENCE_JAR.get(), new Item.Properties().stacksTo(1)));
}
