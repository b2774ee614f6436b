/*
 * These colours are used by FoldingChairBlock as its name prefix.
 */
package com.pixelmonmod.pixelmon.blocks.enums;

public enum ColorEnum {
    Blue,
    Red,
    Green,
    Orange,
    Pink,
    Purple,
    Yellow,
}
