package com.pixelmonmod.pixelmon.comm;

/**
 * Which part of a Pokémon an update sends to clients: all of it, what the client shows, or one part.
 */
public enum EnumUpdateType {
    ALL,
    CLIENT,
    Friendship,
    Moveset,
    Target
}
