package com.pixelmonmod.pixelmon.enums.items;

/**
 * The colours a badge case comes in.
 */
public enum BadgeCaseColor {
    BLACK,
    WHITE,
    PINK,
    GREEN,
    BLUE,
    YELLOW,
    RED
}
