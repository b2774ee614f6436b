package com.pixelmonmod.tcg.api.card;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * A card rarity (common, uncommon, rare, ...), read from the data pack rarity registry. Its name is
 * the translation key of its registry id. A pack slot asks for cards of one rarity.
 */
public class CardRarity {
    public static final Codec<CardRarity> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("order", 0).forGetter(CardRarity::getOrder)
    ).apply(instance, CardRarity::new));

    private final int order;

    public CardRarity(int order) {
        this.order = order;
    }

    /**
     * Sorting position among rarities, lowest (most common) first.
     */
    public int getOrder() {
        return order;
    }
}
