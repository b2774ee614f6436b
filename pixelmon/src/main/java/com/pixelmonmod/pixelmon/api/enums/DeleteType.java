package com.pixelmonmod.pixelmon.api.enums;

/**
 * Where a Pokémon was deleted from.
 */
public enum DeleteType {
    /**
     * Released by its owner from the PC.
     */
    PC
}
