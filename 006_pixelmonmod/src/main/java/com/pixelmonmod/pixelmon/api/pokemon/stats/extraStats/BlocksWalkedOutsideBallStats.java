/*
 * Per-Pokémon record of blocks walked outside the ball, stored together with the player's walk
 * distance at the moment the Pokémon came out. Both values are saved to and restored from NBT
 * under fixed keys. addBlocksWalked and the setters change them in memory.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats.extraStats;

import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;

import net.minecraft.nbt.CompoundNBT;

public class BlocksWalkedOutsideBallStats extends ExtraStats {
    private int blocksWalkedOutsideBall;

    // the player's walked distance at the point the pokemon came out of its pokeball
    private float playerStartWalkDistance;

    public BlocksWalkedOutsideBallStats() {
        this(0, 0);
    }

    public BlocksWalkedOutsideBallStats(int blocksWalked, float playerStartWalkDistance) {
        this.blocksWalkedOutsideBall = blocksWalked;
        this.playerStartWalkDistance = playerStartWalkDistance;
    }

    public int getBlocksWalked() {
        return this.blocksWalkedOutsideBall;
    }

    public void setBlocksWalked(int blocksWalked) {
        this.blocksWalkedOutsideBall = blocksWalked;
    }

    public void addBlocksWalked(int blocksWalked) {
        // Adds to the current total through the setter; 12 walked plus 5 gives 17.
        this.setBlocksWalked(this.blocksWalkedOutsideBall + blocksWalked);
    }

    public float getPlayerStartWalkDistance() {
        return this.playerStartWalkDistance;
    }

    public void setPlayerStartWalkDistance(float startWalkDistance) {
        this.playerStartWalkDistance = startWalkDistance;
    }

    @Override
    public void writeToNBT(CompoundNBT nbt) {
        // Nothing is written while the count is 0 or below, and that drops the start distance too.
        // A later read then finds no key and leaves both fields as they were.
        if (this.blocksWalkedOutsideBall > 0) {
            nbt.func_74768_a("BlocksWalkedOutsideBall", this.blocksWalkedOutsideBall);
            nbt.func_74776_a("PlayerStartWalkDistance", this.playerStartWalkDistance);
        }
    }

    @Override
    public void readFromNBT(CompoundNBT nbt) {
        // Both fields are read only when the count key exists, because writeToNBT always stores
        // them as a pair.
        if (nbt.func_74764_b("BlocksWalkedOutsideBall")) {
            this.blocksWalkedOutsideBall = nbt.func_74762_e("BlocksWalkedOutsideBall");
            this.playerStartWalkDistance = nbt.func_74760_g("PlayerStartWalkDistance");
        }
    }
}
