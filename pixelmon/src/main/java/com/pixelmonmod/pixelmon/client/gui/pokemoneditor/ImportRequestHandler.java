package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;

/**
 * A screen that sent import text to the server and receives the answer: either the imported
 * pokemon or an error with the value that failed.
 */
public interface ImportRequestHandler {

    void handleResponse(String error, String failedValue);

    void handleResponse(Pokemon... pokemon);
}
