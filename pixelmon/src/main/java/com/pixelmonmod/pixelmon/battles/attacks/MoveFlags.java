package com.pixelmonmod.pixelmon.battles.attacks;

/**
 * Properties of a move that other effects ask about, as written in the move data.
 */
public class MoveFlags {

    public boolean explosive;
    public boolean sound;
    public boolean punch;
    public boolean bite;
    public boolean recharge;
    public boolean slicing;
}
