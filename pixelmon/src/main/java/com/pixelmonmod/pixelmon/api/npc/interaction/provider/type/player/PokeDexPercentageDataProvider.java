/*
 * Works out what share of a chosen Pokédex the player in context has reached a given registration
 * status in. Both settings come from the codec: the Pokédex as a registry key and the status as a
 * lowercase name. get() looks up the player's storage and returns null when there is no player or
 * no storage. It returns 0 when the storage is a player Pokédex of another type, and otherwise
 * asks the storage for the percentage.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokedex.data.PlayerPokedex;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import java.util.Locale;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

/**
 * The share (0 to 1) of a Pokédex's Pokémon that the player in context has reached the given
 * status for; 0 for a Pokédex the player's storage does not keep.
 */
public class PokeDexPercentageDataProvider extends DataProvider<Number> {

    /**
     * The status is written as the lowercase enum name and parsed back case-insensitively, so a
     * constant FOO is saved as "foo", and "foo" or "Foo" both load as FOO.
     */
    public static final MapCodec<PokeDexPercentageDataProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceKey.codec(Pokedex.REGISTRY).fieldOf("pokedex").forGetter(provider -> provider.pokedex),
            Codec.STRING.comapFlatMap(PokeDexPercentageDataProvider::parseStatus, status -> status.name().toLowerCase(Locale.ROOT))
                    .fieldOf("status").forGetter(provider -> provider.status)
    ).apply(instance, PokeDexPercentageDataProvider::new));

    /**
     * An unknown name turns into a DataResult error instead of an exception, so decoding reports
     * the bad value and does not crash. Locale.ROOT keeps the upper-casing independent of the
     * server locale.
     */
    private static DataResult<PokedexRegistrationStatus> parseStatus(String name) {
        try {
            return DataResult.success(PokedexRegistrationStatus.valueOf(name.toUpperCase(Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return DataResult.error(() -> "Unknown Pokédex status: " + name);
        }
    }

    /**
     * Registry key of the Pokédex whose share is measured; it is compared against the type of the
     * player's storage.
     */
    protected ResourceKey<Pokedex> pokedex;
    /**
     * Registration status whose percentage is asked for.
     */
    protected PokedexRegistrationStatus status;

    protected PokeDexPercentageDataProvider(ResourceKey<Pokedex> pokedex, PokedexRegistrationStatus status) {
        this.pokedex = pokedex;
        this.status = status;
    }

    public static PokeDexPercentageDataProvider of(ResourceKey<Pokedex> pokedex, PokedexRegistrationStatus status) {
        return new PokeDexPercentageDataProvider(pokedex, status);
    }

    @Override
    public Number get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        PokedexStorage storage = player == null ? null : player.getPokedexNow();
        if (storage == null) {
            return null;
        }
        // The mismatch check applies only to PlayerPokedex storage. Any other storage
        // implementation goes straight to getPercentage without a type check.
        if (storage instanceof PlayerPokedex playerPokedex && !playerPokedex.getPokedexType().equals(this.pokedex)) {
            // Boxed as a Double so it matches what getPercentage returns for the same result.
            return 0D;
        }
        return storage.getPercentage(this.status);
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.POKEDEX_PERCENTAGE;
    }
}
