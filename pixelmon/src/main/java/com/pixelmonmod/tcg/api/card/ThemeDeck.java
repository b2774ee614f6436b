/*
 * Decodes a theme deck from its data pack entry and turns a registered deck into a deck item. The
 * codec needs both a "name" string, used as a translation key, and a "cards" list of card registry
 * keys; the keys are read as plain locations, so repeats keep their order and nothing checks that
 * each card exists. A deck item stores only the deck's registry key, so it points back to the
 * registry entry rather than carrying the card list.
 */
package com.pixelmonmod.tcg.api.card;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;

/**
 * A ready-made deck from the data pack theme deck registry: its display name and its cards.
 */
public class ThemeDeck {
    public static final Codec<ThemeDeck> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("name").forGetter(ThemeDeck::getName),
            ResourceKey.codec(TCGRegistry.CARD_REGISTRY).listOf().fieldOf("cards").forGetter(ThemeDeck::getCards)
    ).apply(instance, ThemeDeck::new));

    private final String name;
    private final List<ResourceKey<ImmutableCard>> cards;

    public ThemeDeck(String name, List<ResourceKey<ImmutableCard>> cards) {
        this.name = name;
        this.cards = cards;
    }

    /**
     * The translation key of the deck's name.
     */
    public String getName() {
        return name;
    }

    public List<ResourceKey<ImmutableCard>> getCards() {
        return cards;
    }

    /**
     * Component.translatable shows the raw key when no language file translates it.
     */
    public Component getLocalizedName() {
        return Component.translatable(name);
    }

    /**
     * One deck per stack.
     */
    public ItemStack getItemStack(Holder<ThemeDeck> holder, HolderLookup.Provider registries) {
        return getItemStack(holder, registries, 1);
    }

    /**
     * A deck item holding this theme deck's key.
     */
    public ItemStack getItemStack(Holder<ThemeDeck> holder, HolderLookup.Provider registries, int count) {
        ItemStack itemStack = new ItemStack(ItemRegistration.DECK.get(), count);
        // unwrapKey is empty for a direct holder that was never registered, and orElseThrow then
        // throws rather than make a deck item with no key.
        itemStack.set(PixelmonDataComponents.THEME_DECK, holder.unwrapKey().orElseThrow());
        return itemStack;
    }
}
