package com.pixelmonmod.pixelmon.blocks.enums;

/**
 * Whether a block of a multi-block structure is its base or another part of it.
 */
public enum MultiBlockPosition {
    BASE,
    PART
}
