package com.pixelmonmod.tcg.api.card;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;

/**
 * A printed card as the data pack card registry defines it: the set it belongs to, its rarity and
 * its kind. Its name is the translation key of its registry id.
 */
public class ImmutableCard {
    public static final Codec<ImmutableCard> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceKey.codec(TCGRegistry.CARD_SET_REGISTRY).fieldOf("set").forGetter(ImmutableCard::getSet),
            ResourceKey.codec(TCGRegistry.CARD_RARITY_REGISTRY).fieldOf("rarity").forGetter(ImmutableCard::getRarityKey),
            Codec.STRING.xmap(CardKind::valueOf, CardKind::name).fieldOf("kind").forGetter(ImmutableCard::getKind)
    ).apply(instance, ImmutableCard::new));
    /** A card item's card, sent as the key's location in the card registry. */
    public static final StreamCodec<RegistryFriendlyByteBuf, ResourceKey<ImmutableCard>> DATA_COMPONENT_STREAM_CODEC = StreamCodec.of(
            (buf, key) -> buf.writeResourceKey(key), buf -> buf.readResourceKey(TCGRegistry.CARD_REGISTRY));

    public enum CardKind {
        POKEMON, TRAINER, ENERGY
    }

    private final ResourceKey<CardSet> set;
    private final ResourceKey<CardRarity> rarity;
    private final CardKind kind;

    public ImmutableCard(ResourceKey<CardSet> set, ResourceKey<CardRarity> rarity, CardKind kind) {
        this.set = set;
        this.rarity = rarity;
        this.kind = kind;
    }

    public ResourceKey<CardSet> getSet() {
        return set;
    }

    public ResourceKey<CardRarity> getRarityKey() {
        return rarity;
    }

    /**
     * The card's rarity in the current side's rarity registry (null if that registry lacks it).
     */
    public Holder<CardRarity> getRarity() {
        return RegistryHelper.getHolder(TCGRegistry.CARD_RARITY_REGISTRY, rarity);
    }

    public CardKind getKind() {
        return kind;
    }

    public boolean isPokemonCard() {
        return kind == CardKind.POKEMON;
    }

    public boolean isEnergy() {
        return kind == CardKind.ENERGY;
    }
}
