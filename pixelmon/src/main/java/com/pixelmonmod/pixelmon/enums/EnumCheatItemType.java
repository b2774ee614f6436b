package com.pixelmonmod.pixelmon.enums;

/**
 * The two grades of the lens cheat item.
 */
public enum EnumCheatItemType {
    Gold,
    Silver
}
