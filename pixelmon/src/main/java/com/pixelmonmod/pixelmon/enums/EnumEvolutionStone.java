package com.pixelmonmod.pixelmon.enums;

/**
 * The evolution stones (items, ores, armour sets and their tool effects in the item config).
 */
public enum EnumEvolutionStone {
    Firestone,
    Waterstone,
    Moonstone,
    Thunderstone,
    Leafstone,
    Sunstone,
    Dawnstone,
    Duskstone,
    Icestone,
    Shinystone
}
