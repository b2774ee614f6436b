package com.pixelmonmod.pixelmon.entities.pokeballs;

/**
 * What a thrown Poke Ball is doing: thrown empty at a wild Pokemon, sending its Pokemon out, or
 * thrown at a Pokemon during a battle. Sent over the network by ordinal.
 */
public enum PokeBallMode {
    EMPTY,
    FULL,
    BATTLE
}
