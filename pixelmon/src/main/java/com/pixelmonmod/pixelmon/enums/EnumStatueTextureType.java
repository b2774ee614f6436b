package com.pixelmonmod.pixelmon.enums;

/**
 * What a statue is made of: the Pokemon's own colours, or stone, gold or silver. Sent by ordinal.
 */
public enum EnumStatueTextureType {
    Original,
    Stone,
    Gold,
    Silver
}
