package com.pixelmonmod.pixelmon.battles.attacks;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

/**
 * Properties of a move that other effects ask about, as written in the move data.
 */
public class MoveFlags {

    /** Reads and writes the flags as an object of their names ({"sound": true, ...}). */
    public static final TypeAdapter<MoveFlags> ADAPTER = new Gson().getAdapter(MoveFlags.class);

    public boolean explosive;
    public boolean sound;
    public boolean punch;
    public boolean bite;
    public boolean recharge;
    public boolean slicing;
    /** Bounced back by Magic Coat and Magic Bounce. */
    public boolean reflectable;
    /** A powder or spore: Grass types, Overcoat and Safety Goggles keep it off. */
    public boolean powder;
    /** Taken over by a Pokémon that has used Snatch this turn. */
    public boolean snatchable;
}
