package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

import java.util.UUID;

import javax.annotation.Nullable;

/**
 * What this client knows of its trade: the partner at the trade machine, the Pokémon they offer and whether they are
 * ready, and the trade an NPC offers.
 */
public final class ClientTrades {
    @Nullable
    public static UUID partner;
    @Nullable
    public static String partnerName;
    @Nullable
    public static Pokemon partnerOffer;
    public static boolean partnerReady;
    @Nullable
    public static PokemonSpecification npcWanted;
    @Nullable
    public static Pokemon npcOffered;

    private ClientTrades() {
    }
}
