/*
 * Registers the data component types for pixelmon and exposes each one as a supplier. A static
 * block first creates one deferred register for the data component registry. It then registers
 * each type under a pixelmon id with a factory that builds it, and the supplier yields the built
 * type only after that register has been processed. Each type pairs a persistent codec, used when
 * stacks are saved, with a stream codec, used when they are sent over the network. All but one
 * also cache their encoded form.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.mojang.serialization.Codec;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;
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
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.util.Unit;
import net.neoforged.neoforge.registries.DeferredRegister;

public class PixelmonDataComponents {
    /**
     * The single register that every type below is added to; it holds only the factories until
     * registration runs them.
     */
    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES;
    public static final Supplier<DataComponentType<BadgeCaseItem.BadgeCase>> BADGE_CASE;
    public static final Supplier<DataComponentType<Unit>> UNEQUIPPABLE;
    public static final Supplier<DataComponentType<RegistryValue<PokeBall>>> POKE_BALL;
    public static final Supplier<DataComponentType<ResourceKey<ImmutableCard>>> CARD;
    public static final Supplier<DataComponentType<Integer>> SHRINE_ORB_FILLED;
    public static final Supplier<DataComponentType<Integer>> STATS_BOOST;
    public static final Supplier<DataComponentType<MegaEvolution>> MEGA_EVOLUTION;
    public static final Supplier<DataComponentType<ResourceKey<CardSet>>> CARD_SET;
    public static final Supplier<DataComponentType<Float>> PACK_WEIGHT;
    public static final Supplier<DataComponentType<ResourceKey<CardBack>>> CARD_BACK;
    public static final Supplier<DataComponentType<ResourceKey<Coin>>> COIN;
    public static final Supplier<DataComponentType<ResourceKey<ThemeDeck>>> THEME_DECK;
    public static final Supplier<DataComponentType<Instant>> NEXT_USABLE;
    public static final Supplier<DataComponentType<Integer>> BLANK_TM_NUMBER;
    public static final Supplier<DataComponentType<Integer>> BLANK_TM_USES;
    public static final Supplier<DataComponentType<String>> TOOLTIP;
    public static final Supplier<DataComponentType<Unit>> HAS_EFFECT;
    public static final Supplier<DataComponentType<String>> NICKNAME;
    public static final Supplier<DataComponentType<PokemonBase>> POKEMON_BASE;


    static {
        // Created first because each later register call uses it; the "pixelmon" namespace turns
        // "badge_case" into the id pixelmon:badge_case.
        DATA_COMPONENT_TYPES = DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "pixelmon");
        // cacheEncoding keeps recently encoded values of this type, so repeated saves of an equal
        // value skip re-encoding.
        BADGE_CASE = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("badge_case",
                () -> DataComponentType.<BadgeCaseItem.BadgeCase>builder().networkSynchronized(BadgeCaseItem.BadgeCase.STREAM_CODEC).persistent(BadgeCaseItem.BadgeCase.CODEC).cacheEncoding().build()
        );
        // A unit component carries no value: the stream codec writes no bytes, and the component's
        // presence on a stack is the whole signal.
        UNEQUIPPABLE = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("unequippable",
                () -> DataComponentType.<Unit>builder().networkSynchronized(StreamCodec.unit(Unit.INSTANCE)).persistent(Unit.CODEC).cacheEncoding().build()
        );
        POKE_BALL = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("poke_ball",
                () -> DataComponentType.<RegistryValue<PokeBall>>builder().networkSynchronized(PokeBall.DATA_COMPONENT_STREAM_CODEC).persistent(PokeBall.DATA_COMPONENT_CODEC).cacheEncoding().build()
        );
        // Only the card's registry key is stored, not the card data; the persistent codec writes
        // its location and rebuilds the key against the card registry on load.
        CARD = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("card",
                () -> DataComponentType.<ResourceKey<ImmutableCard>>builder().networkSynchronized(ImmutableCard.DATA_COMPONENT_STREAM_CODEC).persistent(ResourceKey.codec(TCGRegistry.CARD_REGISTRY)).cacheEncoding().build()
        );
        // Saved values must lie between 0 and ShrineOrbItem.full inclusive, so a stored value
        // above full or below 0 fails to decode; over the network the value travels as a fixed
        // four-byte int.
        SHRINE_ORB_FILLED = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("shrine_orb_filled",
                () -> DataComponentType.<Integer>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeInt(value), FriendlyByteBuf::readInt)).persistent(Codec.intRange(0, ShrineOrbItem.full)).cacheEncoding().build()
        );
        // VAR_INT spends fewer bytes on small numbers, for example one byte for 5 and two for 300,
        // while NON_NEGATIVE_INT rejects a saved value such as -1.
        STATS_BOOST = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("stats_boost",
                () -> DataComponentType.<Integer>builder().networkSynchronized(ByteBufCodecs.VAR_INT).persistent(ExtraCodecs.NON_NEGATIVE_INT).cacheEncoding().build()
        );
        // No stream codec is given, so build derives the network encoding from
        // MegaEvolution.CODEC; without cacheEncoding, that value is encoded afresh each time.
        MEGA_EVOLUTION = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("mega_evolution",
                () -> DataComponentType.<MegaEvolution>builder().persistent(MegaEvolution.CODEC).build()
        );
        // writeResourceKey sends only the key's location, so the reader must name
        // CARD_SET_REGISTRY to rebuild the same key; the card back, coin and theme deck types
        // below follow the same pattern with their own registries.
        CARD_SET = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("card_set",
                () -> DataComponentType.<ResourceKey<CardSet>>builder().networkSynchronized(StreamCodec.of((buf, cardSet) -> buf.writeResourceKey(cardSet), buf -> buf.<CardSet>readResourceKey(TCGRegistry.CARD_SET_REGISTRY))).persistent(ResourceKey.codec(TCGRegistry.CARD_SET_REGISTRY)).cacheEncoding().build()
        );
        // Saved weights must fall in 0 to 1, so 0.25 loads and 1.5 fails to decode; the network
        // form is a raw float.
        PACK_WEIGHT = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("pack_weight",
                () -> DataComponentType.<Float>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeFloat(value), FriendlyByteBuf::readFloat)).persistent(Codec.floatRange(0, 1)).cacheEncoding().build()
        );
        CARD_BACK = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("card_back",
                () -> DataComponentType.<ResourceKey<CardBack>>builder().networkSynchronized(StreamCodec.of((buf, cardBack) -> buf.writeResourceKey(cardBack), buf -> buf.<CardBack>readResourceKey(TCGRegistry.CARD_BACK_REGISTRY))).persistent(ResourceKey.codec(TCGRegistry.CARD_BACK_REGISTRY)).cacheEncoding().build()
        );
        COIN = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("coin",
                () -> DataComponentType.<ResourceKey<Coin>>builder().networkSynchronized(StreamCodec.of((buf, coin) -> buf.writeResourceKey(coin), buf -> buf.readResourceKey(TCGRegistry.COIN_REGISTRY))).persistent(ResourceKey.codec(TCGRegistry.COIN_REGISTRY)).cacheEncoding().build()
        );
        THEME_DECK = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("theme_deck",
                () -> DataComponentType.<ResourceKey<ThemeDeck>>builder().networkSynchronized(StreamCodec.of((buf, themeDeck) -> buf.writeResourceKey(themeDeck), buf -> buf.readResourceKey(TCGRegistry.THEME_DECK_REGISTRY))).persistent(ResourceKey.codec(TCGRegistry.THEME_DECK_REGISTRY)).cacheEncoding().build()
        );
        // Saved as ISO-8601 text through INSTANT_ISO8601, while the network form uses
        // FriendlyByteBuf's own instant encoding.
        NEXT_USABLE = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("next_usable",
                () -> DataComponentType.<Instant>builder().networkSynchronized(StreamCodec.of((buf, value) -> buf.writeInstant(value), FriendlyByteBuf::readInstant)).persistent(ExtraCodecs.INSTANT_ISO8601).cacheEncoding().build()
        );
        // Both blank TM counters use the same pairing as STATS_BOOST: variable-length ints on the
        // wire and non-negative ints on disk.
        BLANK_TM_NUMBER = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("blank_tm_number",
                () -> DataComponentType.<Integer>builder().networkSynchronized(ByteBufCodecs.VAR_INT).persistent(ExtraCodecs.NON_NEGATIVE_INT).cacheEncoding().build()
        );
        BLANK_TM_USES = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("blank_tm_uses",
                () -> DataComponentType.<Integer>builder().networkSynchronized(ByteBufCodecs.VAR_INT).persistent(ExtraCodecs.NON_NEGATIVE_INT).cacheEncoding().build()
        );
        // Like the nickname below, this is a plain string with no network codec of its own, so
        // build derives one from Codec.STRING, which sets no length limit.
        TOOLTIP = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("tooltip",
                () -> DataComponentType.<String>builder().persistent(Codec.STRING).cacheEncoding().build()
        );
        HAS_EFFECT = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("has_effect",
                () -> DataComponentType.<Unit>builder().networkSynchronized(StreamCodec.unit(Unit.INSTANCE)).persistent(Unit.CODEC).cacheEncoding().build()
        );
        NICKNAME = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("nickname",
                () -> DataComponentType.<String>builder().persistent(Codec.STRING).cacheEncoding().build()
        );
        // PixelmonCodecs.POKEMON_BASE is the only codec given here; build derives the network form
        // from it.
        POKEMON_BASE = PixelmonDataComponents.DATA_COMPONENT_TYPES.register("pokemon_base",
                () -> DataComponentType.<PokemonBase>builder().persistent(PixelmonCodecs.POKEMON_BASE).cacheEncoding().build()
        );
    }

}
