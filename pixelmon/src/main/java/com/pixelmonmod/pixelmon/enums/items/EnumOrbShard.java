package com.pixelmonmod.pixelmon.enums.items;

/**
 * The orb shards and the orbs they are assembled into.
 */
public enum EnumOrbShard {
    RED,
    BLUE,
    JADE
}
