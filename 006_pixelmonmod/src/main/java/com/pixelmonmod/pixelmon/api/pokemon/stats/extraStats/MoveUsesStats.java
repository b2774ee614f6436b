/*
 * Holds one move-use counter for a Pokémon and saves it in NBT under the key MoveUses, writing it
 * only when positive.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.nbt.CompoundNBT;

/**
 * used for movesused evolutions
 */
public class MoveUsesStats extends ExtraStats {
    private int moveUses;

    public MoveUsesStats() {
        this(0);
    }

    public MoveUsesStats(int uses) {
        this.moveUses = uses;
    }

    public int getMoveUses() {
        return this.moveUses;
    }

    public void setMoveUses(int uses) {
        this.moveUses = uses;
    }

    /**
     * Adds to the stored total through setMoveUses; 3 plus 2 gives 5.
     */
    public void addUses(int uses) {
        this.setMoveUses(this.moveUses + uses);
    }

    @Override
    public void writeToNBT(CompoundNBT nbt) {
        // A count of 0 or less writes no key, so readFromNBT keeps the value the object already
        // holds, which is 0 for a new instance.
        if (this.moveUses > 0) {
            nbt.func_74768_a("MoveUses", this.moveUses);
        }
    }

    @Override
    public void readFromNBT(CompoundNBT nbt) {
        if (nbt.func_74764_b("MoveUses")) {
            this.moveUses = nbt.func_74762_e("MoveUses");
        }
    }
}
