package com.pixelmonmod.pixelmon.api.battles;

/**
 * The items used from the bag during a battle: the X items, Dire Hit, Guard Spec, the Max Mushrooms, the Poke
 * Doll style escape item and the flutes.
 */
public enum BattleItem {
    X_ATTACK,
    X_DEFENSE,
    X_SPECIAL_ATTACK,
    X_SPECIAL_DEFENSE,
    X_SPEED,
    X_ACCURACY,
    DIRE_HIT,
    GUARD_SPEC,
    MAX_MUSHROOM,
    FLUFFY_TAIL,
    YELLOW_FLUTE,
    BLUE_FLUTE,
    RED_FLUTE,
    GREEN_FLUTE
}
