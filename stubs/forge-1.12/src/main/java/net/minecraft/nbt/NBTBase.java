// Stand-in for Minecraft 1.12.2's NBTBase: a named binary tag; here the compound and the list (their
// numbers, strings and flags are held as plain values inside them).
package net.minecraft.nbt;

public abstract class NBTBase {
    /** getId: the tag's type number in the binary format (9 list, 10 compound). */
    public abstract byte func_74732_a();
}
