/*
 * Marks the context's Pokémon as caught in the context's player's Pokédex when run. The context
 * must hold both a player and a Pokémon, and the player's getPokedexNow must return a storage;
 * otherwise nothing is recorded. It has no settings, so its unit codec builds a fresh instance
 * from any map.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.pokedex;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;

import net.minecraft.server.level.ServerPlayer;

/**
 * Records the Pokémon in context as caught in the Pokédex of the player in context.
 */
public class PokedexCaughtInteractionResult extends ImmutableInteractionResult {

    public static final MapCodec<PokedexCaughtInteractionResult> CODEC = MapCodec.<PokedexCaughtInteractionResult>unit(PokedexCaughtInteractionResult::new);

    protected PokedexCaughtInteractionResult() {
        super(CODEC);
    }

    public static PokedexCaughtInteractionResult of() {
        return new PokedexCaughtInteractionResult();
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.POKEDEX_CAUGHT;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        Pokemon pokemon = context.getNullableContext(ContextKeys.POKEMON);
        // Both values are required, because the Pokédex entry belongs to the player and the
        // Pokémon names the entry.
        if (player == null || pokemon == null) {
            return;
        }
        PokedexStorage pokedex = player.getPokedexNow();
        if (pokedex != null) {
            // The whole Pokémon is passed rather than its base, along with "interaction" as the
            // source label given to the storage.
            pokedex.setCaught(pokemon, "interaction");
        }
    }
}
