package com.pixelmonmod.tcg.api.card.set;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.tcg.api.card.CardRarity;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Random;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;

/**
 * A card set from the data pack set registry. A set that sells packs lists the pack's slots: how
 * many cards of which rarity one pack holds.
 */
public class CardSet {
    public static final Codec<PackSlot> PACK_SLOT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceKey.codec(TCGRegistry.CARD_RARITY_REGISTRY).fieldOf("rarity").forGetter(PackSlot::rarity),
            Codec.intRange(1, 64).fieldOf("count").forGetter(PackSlot::count)
    ).apply(instance, PackSlot::new));

    public static final Codec<CardSet> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            PACK_SLOT_CODEC.listOf().optionalFieldOf("pack").forGetter(CardSet::getPack)
    ).apply(instance, CardSet::new));

    public record PackSlot(ResourceKey<CardRarity> rarity, int count) {
    }

    private final Optional<List<PackSlot>> pack;

    public CardSet(Optional<List<PackSlot>> pack) {
        this.pack = pack;
    }

    public Optional<List<PackSlot>> getPack() {
        return pack;
    }

    public boolean hasPack() {
        return pack.isPresent() && !pack.get().isEmpty();
    }

    /**
     * The cards one opened pack of this set gives: for each slot, count cards drawn at random from
     * the set's cards of that rarity. A slot whose rarity the set has no card of gives nothing.
     */
    public List<Holder.Reference<ImmutableCard>> openPack(ResourceKey<CardSet> setKey, HolderLookup.Provider registries, Random random) {
        List<Holder.Reference<ImmutableCard>> cards = registries.lookupOrThrow(TCGRegistry.CARD_REGISTRY).listElements()
                .filter(card -> card.value().getSet().equals(setKey))
                .toList();
        List<Holder.Reference<ImmutableCard>> opened = new ArrayList<>();
        for (PackSlot slot : pack.orElse(List.of())) {
            List<Holder.Reference<ImmutableCard>> ofRarity = cards.stream().filter(card -> card.value().getRarityKey().equals(slot.rarity())).toList();
            if (ofRarity.isEmpty()) {
                continue;
            }
            for (int i = 0; i < slot.count(); i++) {
                opened.add(ofRarity.get(random.nextInt(ofRarity.size())));
            }
        }
        return opened;
    }
}
