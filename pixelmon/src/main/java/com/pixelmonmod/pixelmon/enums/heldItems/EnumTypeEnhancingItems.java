package com.pixelmonmod.pixelmon.enums.heldItems;

/**
 * The held items that raise the power of one type's moves.
 */
public enum EnumTypeEnhancingItems {
    blackBelt,
    blackGlasses,
    charcoal,
    dragonFang,
    hardStone,
    magnet,
    metalCoat,
    miracleSeed,
    mysticWater,
    neverMeltIce,
    poisonBarb,
    sharpBeak,
    silkScarf,
    silverPowder,
    softSand,
    spellTag,
    twistedSpoon,
    fairyWand
}
