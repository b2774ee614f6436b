package com.pixelmonmod.pixelmon.enums;

/**
 * How a statue collides: with the box of the Pokemon it shows, or not at all. Sent by ordinal.
 */
public enum EnumBoundingBoxMode {
    Normal,
    None
}
