package com.pixelmonmod.pixelmon.init.registry;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ThemeDeck;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The TCG entries, the shrine orb fill and the tooltip of the first commit's PixelmonDataComponents (004), which
 * needs classes not yet built; this copy holds those entries with the same ids and saved forms until it builds.
 */
public class PixelmonDataComponents {
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "pixelmon");
    public static final Supplier<DataComponentType<ResourceKey<ImmutableCard>>> CARD = DATA_COMPONENT_TYPES.register("card",
            () -> DataComponentType.<ResourceKey<ImmutableCard>>builder().persistent(ResourceKey.codec(TCGRegistry.CARD_REGISTRY)).cacheEncoding().build());
    public static final Supplier<DataComponentType<ResourceKey<CardSet>>> CARD_SET = DATA_COMPONENT_TYPES.register("card_set",
            () -> DataComponentType.<ResourceKey<CardSet>>builder().persistent(ResourceKey.codec(TCGRegistry.CARD_SET_REGISTRY)).cacheEncoding().build());
    public static final Supplier<DataComponentType<Float>> PACK_WEIGHT = DATA_COMPONENT_TYPES.register("pack_weight",
            () -> DataComponentType.<Float>builder().persistent(Codec.floatRange(0, 1)).cacheEncoding().build());
    public static final Supplier<DataComponentType<ResourceKey<CardBack>>> CARD_BACK = DATA_COMPONENT_TYPES.register("card_back",
            () -> DataComponentType.<ResourceKey<CardBack>>builder().persistent(ResourceKey.codec(TCGRegistry.CARD_BACK_REGISTRY)).cacheEncoding().build());
    public static final Supplier<DataComponentType<ResourceKey<Coin>>> COIN = DATA_COMPONENT_TYPES.register("coin",
            () -> DataComponentType.<ResourceKey<Coin>>builder().persistent(ResourceKey.codec(TCGRegistry.COIN_REGISTRY)).cacheEncoding().build());
    public static final Supplier<DataComponentType<ResourceKey<ThemeDeck>>> THEME_DECK = DATA_COMPONENT_TYPES.register("theme_deck",
            () -> DataComponentType.<ResourceKey<ThemeDeck>>builder().persistent(ResourceKey.codec(TCGRegistry.THEME_DECK_REGISTRY)).cacheEncoding().build());
    public static final Supplier<DataComponentType<Integer>> SHRINE_ORB_FILLED = DATA_COMPONENT_TYPES.register("shrine_orb_filled",
            () -> DataComponentType.<Integer>builder().persistent(Codec.intRange(0, ShrineOrbItem.full)).cacheEncoding().build());
    public static final Supplier<DataComponentType<String>> TOOLTIP = DATA_COMPONENT_TYPES.register("tooltip",
            () -> DataComponentType.<String>builder().persistent(Codec.STRING).cacheEncoding().build());
}
