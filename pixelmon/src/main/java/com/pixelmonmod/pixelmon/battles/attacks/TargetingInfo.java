package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * Which Pokémon a move can be aimed at, as written in the move data.
 */
public class TargetingInfo {

    /** Hits every Pokémon the flags below allow at once instead of one chosen target. */
    public boolean hitsAll;
    public boolean hitsSelf;
    public boolean hitsOppositeFoe;
    public boolean hitsAdjacentFoe;
    public boolean hitsExtendedFoe;
    public boolean hitsAdjacentAlly;
    public boolean hitsExtendedAlly;
}
