package com.pixelmonmod.pixelmon.entities.npcs.registry;

/**
 * The two sides of a shop: what the player buys from the shopkeeper, and what the player sells to it.
 */
public enum EnumBuySell {
    Buy,
    Sell
}
