// Stand-in for the main mod 1.12's PixelmonStorage: where the players' Pokémon storages are found.
package com.pixelmonmod.pixelmon.storage;

public class PixelmonStorage {
    /** A new one for each server start (it reads the parties of that server's world). */
    public static PokeballManager pokeBallManager = new PokeballManager();
}
