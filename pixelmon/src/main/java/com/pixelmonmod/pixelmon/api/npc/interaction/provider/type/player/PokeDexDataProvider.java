/*
 * Counts the species that the player under the player context key has caught. The lookup is a
 * two-step null chain: a missing player or missing Pokédex storage gives null rather than 0. The
 * unit codec has no fields, and type() links the provider to its registered type.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import net.minecraft.server.level.ServerPlayer;

/**
 * The number of species the player in context has caught.
 */
public class PokeDexDataProvider extends DataProvider<Number> {

    public static final MapCodec<PokeDexDataProvider> CODEC = MapCodec.<PokeDexDataProvider>unit(PokeDexDataProvider::new);

    protected PokeDexDataProvider() {
    }

    public static PokeDexDataProvider of() {
        return new PokeDexDataProvider();
    }

    @Override
    public Number get(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        // getPokedexNow can itself return null, so the storage is checked on its own before
        // countCaught is called.
        PokedexStorage pokedex = player == null ? null : player.getPokedexNow();
        return pokedex == null ? null : pokedex.countCaught();
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.POKEDEX;
    }
}
