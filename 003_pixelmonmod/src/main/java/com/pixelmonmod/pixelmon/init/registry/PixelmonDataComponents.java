/*
 * Declares the mod's item data component types and queues each one on a NeoForge DeferredRegister
 * under the "pixelmon" namespace. Each builder lambda runs only when that register is processed,
 * so a Supplier field yields its type only after registration has happened. Every entry except
 * MEGA_EVOLUTION pairs a persistent Codec with a StreamCodec and caches its encoding. The Codec is
 * used when item stacks are saved, and the StreamCodec when they are sent over the network.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.mojang.serialization.Codec;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.items.BadgeCaseItem;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;
import com.pixelmonmod.pixelmon.items.component.MegaEvolution;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.ThemeDeck;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.api.card.personalization.Coin;
import com.pixelmonmod.tcg.api.card.set.CardSet;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import java.time.Instant;
import java.util.function.Supplier;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Unit;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PixelmonDataComponents {

    /**
     * Registered names become ids of the form pixelmon:<name>, and those ids are the keys stored
     * in saved item data, so renaming a string orphans existing data.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "pixelmon");

    public static final Supplier<DataComponentType<BadgeCaseItem.BadgeCase>> BADGE_CASE = DATA_COMPONENT_TYPES.register("badge_case", () -> DataComponentType.<BadgeCaseItem.BadgeCase>builder().networkSynchronized(BadgeCaseItem.BadgeCase.STREAM_CODEC).persistent(BadgeCaseItem.BadgeCase.CODEC).cacheEncoding().build());
    /**
     * Unit carries no payload, so the presence of the component on a stack is the whole signal;
     * StreamCodec.unit writes nothing and always reads back Unit.INSTANCE.
     */
    public static final Supplier<DataComponentType<Unit>> UNEQUIPPABLE = DATA_COMPONENT_TYPES.register("unequippable", () -> DataComponentType.<Unit>builder().networkSynchronized(StreamCodec.unit(Unit.INSTANCE)).persistent(Unit.CODEC).cacheEncoding().build());
    /**
     * Both codecs come from PokeBall, so the wire and saved forms of a ball value are defined
     * there rather than here.
     */
    public static final Supplier<DataComponentType<RegistryValue<PokeBall>>> POKE_BALL = DATA_COMPONENT_TYPES.register("poke_ball", () -> DataComponentType.<RegistryValue<PokeBall>>builder().networkSynchronized(PokeBall.DATA_COMPONENT_STREAM_CODEC).persistent(PokeBall.DATA_COMPONENT_CODEC).cacheEncoding().build());
    /**
     * The wire form comes from ImmutableCard, while the saved form is built here from the card
     * registry key, so both must agree on which registry the key belongs to.
     */
    public static final Supplier<DataComponentType<ResourceKey<ImmutableCard>>> CARD = DATA_COMPONENT_TYPES.register("card", () -> DataComponentType.<ResourceKey<ImmutableCard>>builder().networkSynchronized(ImmutableCard.DATA_COMPONENT_STREAM_CODEC).persistent(ResourceKey.codec(TCGRegistry.CARD_REGISTRY)).cacheEncoding().build());
    /**
     * Codec.intRange validates in both directions, so a value outside 0..ShrineOrbItem.full fails
     * when saved or loaded. The network form is a fixed four-byte int with no range check.
     */
    public static final Supplier<DataComponentType<Integer>> SHRINE_ORB_FILLED = DATA_COMPONENT_TYPES.register("shrine_orb_filled", () -> DataComponentType.<Integer>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeInt(value), buf -> buf.readInt())).persistent(Codec.intRange(0, ShrineOrbItem.full)).cacheEncoding().build());
    /**
     * VAR_INT spends one byte for values up to 127 and more bytes only for larger ones;
     * NON_NEGATIVE_INT rejects negatives in saved data but the network form does not check them.
     */
    public static final Supplier<DataComponentType<Integer>> STATS_BOOST = DATA_COMPONENT_TYPES.register("stats_boost", () -> DataComponentType.<Integer>builder().networkSynchronized(ByteBufCodecs.VAR_INT).persistent(ExtraCodecs.NON_NEGATIVE_INT).cacheEncoding().build());
    /**
     * Only a persistent codec is set, with no stream codec and no encoding cache, unlike every
     * other entry here.
     */
    public static final Supplier<DataComponentType<MegaEvolution>> MEGA_EVOLUTION = DATA_COMPONENT_TYPES.register("mega_evolution", () -> DataComponentType.<MegaEvolution>builder().persistent(MegaEvolution.CODEC).build());
    /**
     * On the wire only the key's location is written; reading rebuilds the key against
     * CARD_SET_REGISTRY, the same registry the persistent codec uses, so both forms yield equal
     * keys.
     */
    public static final Supplier<DataComponentType<ResourceKey<CardSet>>> CARD_SET = DATA_COMPONENT_TYPES.register("card_set", () -> DataComponentType.<ResourceKey<CardSet>>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeResourceKey(value), buf -> buf.readResourceKey(TCGRegistry.CARD_SET_REGISTRY))).persistent(ResourceKey.codec(TCGRegistry.CARD_SET_REGISTRY)).cacheEncoding().build());
    /**
     * Saved weights must lie in 0..1 inclusive, for example 0.25 passes and 1.5 fails; the raw
     * float sent over the network is not range-checked.
     */
    public static final Supplier<DataComponentType<Float>> PACK_WEIGHT = DATA_COMPONENT_TYPES.register("pack_weight", () -> DataComponentType.<Float>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeFloat(value), buf -> buf.readFloat())).persistent(Codec.floatRange(0, 1)).cacheEncoding().build());
    public static final Supplier<DataComponentType<ResourceKey<CardBack>>> CARD_BACK = DATA_COMPONENT_TYPES.register("card_back", () -> DataComponentType.<ResourceKey<CardBack>>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeResourceKey(value), buf -> buf.readResourceKey(TCGRegistry.CARD_BACK_REGISTRY))).persistent(ResourceKey.codec(TCGRegistry.CARD_BACK_REGISTRY)).cacheEncoding().build());
    public static final Supplier<DataComponentType<ResourceKey<Coin>>> COIN = DATA_COMPONENT_TYPES.register("coin", () -> DataComponentType.<ResourceKey<Coin>>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeResourceKey(value), buf -> buf.readResourceKey(TCGRegistry.COIN_REGISTRY))).persistent(ResourceKey.codec(TCGRegistry.COIN_REGISTRY)).cacheEncoding().build());
    public static final Supplier<DataComponentType<ResourceKey<ThemeDeck>>> THEME_DECK = DATA_COMPONENT_TYPES.register("theme_deck", () -> DataComponentType.<ResourceKey<ThemeDeck>>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeResourceKey(value), buf -> buf.readResourceKey(TCGRegistry.THEME_DECK_REGISTRY))).persistent(ResourceKey.codec(TCGRegistry.THEME_DECK_REGISTRY)).cacheEncoding().build());
    /**
     * Saved as an ISO-8601 timestamp string, while the network form uses the buffer's own Instant
     * encoding.
     */
    public static final Supplier<DataComponentType<Instant>> NEXT_USABLE = DATA_COMPONENT_TYPES.register("next_usable", () -> DataComponentType.<Instant>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeInstant(value), buf -> buf.readInstant())).persistent(ExtraCodecs.INSTANT_ISO8601).cacheEncoding().build());
    public static final Supplier<DataComponentType<Integer>> BLANK_TM_NUMBER = DATA_COMPONENT_TYPES.register("blank_tm_number", () -> DataComponentType.<Integer>builder().networkSynchronized(ByteBufCodecs.VAR_INT).persistent(ExtraCodecs.NON_NEGATIVE_INT).cacheEncoding().build());
    /**
     * Encoded exactly like BLANK_TM_NUMBER above: a non-negative int when saved, a VAR_INT on the
     * wire.
     */
    public static final Supplier<DataComponentType<Integer>> BLANK_TM_USES = DATA_COMPONENT_TYPES.register("blank_tm_uses", () -> DataComponentType.<Integer>builder().networkSynchronized(ByteBufCodecs.VAR_INT).persistent(ExtraCodecs.NON_NEGATIVE_INT).cacheEncoding().build());
}
