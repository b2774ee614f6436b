package com.pixelmonmod.pixelmon.blocks.enums;

/**
 * Whether a loot chest shows; the item finder points to the hidden ones.
 */
public enum EnumPokechestVisibility {
    Visible,
    Hidden
}
