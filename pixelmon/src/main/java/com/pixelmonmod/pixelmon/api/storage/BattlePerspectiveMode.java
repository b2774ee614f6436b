package com.pixelmonmod.pixelmon.api.storage;

/**
 * Where the client's camera sits during a battle: with the player, behind the player's Pokémon, or on the
 * battle camera.
 */
public enum BattlePerspectiveMode {
    PLAYER,
    POKEMON,
    CAMERA
}
