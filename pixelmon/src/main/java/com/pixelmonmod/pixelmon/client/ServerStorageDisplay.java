package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * What the server showed this client of storages that are not its own: the party being edited in the
 * Pokémon editor, and every ribbon the editor can give.
 */
public class ServerStorageDisplay {
    /**
     * Null until the server has sent the ribbons.
     */
    public static List<Ribbon> allRibbons;
    public static UUID editedPlayer;
    public static final List<Pokemon> editedPokemon = Arrays.asList(new Pokemon[PartyStorage.MAX_PARTY]);
}
