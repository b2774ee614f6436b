package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * A screen that sent Pokémon text to the server for import and takes the answer.
 */
public interface ImportRequestHandler {

    /**
     * The import failed: the reason and the value it failed on.
     */
    void handleResponse(String error, String failedValue);

    void handleResponse(Pokemon... pokemon);
}
