package com.pixelmonmod.pixelmon.enums.items;

/**
 * The apricorn colours; each names a tree, its raw and cooked fruit.
 */
public enum ApricornType {
    BLACK,
    WHITE,
    PINK,
    GREEN,
    BLUE,
    YELLOW,
    RED
}
