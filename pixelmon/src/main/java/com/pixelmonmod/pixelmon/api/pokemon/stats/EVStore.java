/*
 * Holds six effort values by stat index and keeps them within both limits on every write through
 * setStat. addEVs and fillFromArray both go through setStat, so their input is clamped the same
 * way, and addEVs reports only the amount that fit. The values are saved as one int array under
 * "EVs". Reading zeroes the store first, then refills it in stat order.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import net.minecraft.nbt.CompoundTag;

/**
 * A Pokémon's effort values: at most 252 per stat and 510 in total.
 */
public class EVStore implements IStatStore {

    public static final int MAX_EVS = 252;
    public static final int MAX_TOTAL_EVS = 510;

    private final int[] values = new int[6];

    @Override
    public int getStat(BattleStatsType type) {
        // NONE, accuracy and evasion have indices outside 0 to 5, so they read as 0.
        return type.getStatIndex() < 0 || type.getStatIndex() > 5 ? 0 : this.values[type.getStatIndex()];
    }

    /**
     * Sets the stat, cut to what the per-stat and total limits leave.
     */
    @Override
    public void setStat(BattleStatsType type, int value) {
        if (type.getStatIndex() < 0 || type.getStatIndex() > 5) {
            return;
        }
        // Example: the other stats total 500 and value is 100. min(252, 100) gives 100, then
        // min(100, 510 - 500) gives 10. Negative results become 0.
        int others = this.getTotal() - this.values[type.getStatIndex()];
        this.values[type.getStatIndex()] = Math.max(0, Math.min(Math.min(MAX_EVS, value), MAX_TOTAL_EVS - others));
    }

    @Override
    public boolean canSet(BattleStatsType type, int value) {
        // Only checks and never clamps: with 500 EVs elsewhere, 10 passes and 11 fails.
        if (type.getStatIndex() < 0 || type.getStatIndex() > 5 || value < 0 || value > MAX_EVS) {
            return false;
        }
        return this.getTotal() - this.values[type.getStatIndex()] + value <= MAX_TOTAL_EVS;
    }

    /**
     * Adds EVs to the stat within the limits; returns how many were added.
     */
    public int addEVs(BattleStatsType type, int amount) {
        int before = this.getStat(type);
        this.setStat(type, before + amount);
        return this.getStat(type) - before;
    }

    public int getTotal() {
        int total = 0;
        for (int value : this.values) {
            total += value;
        }
        return total;
    }

    @Override
    public int[] getArray() {
        return this.values.clone();
    }

    /**
     * Spreads the full 510 EVs over random stats, none above 252.
     */
    public void randomizeMaxEVs() {
        java.util.Arrays.fill(this.values, 0);
        int left = MAX_TOTAL_EVS;
        while (left > 0) {
            // Each pass picks a random stat and adds a chunk of 1 to 64, cut to that stat's room
            // and to what is left; full stats are skipped.
            int index = RandomHelper.getRandomNumberBetween(0, 5);
            int room = MAX_EVS - this.values[index];
            if (room <= 0) {
                continue;
            }
            int add = Math.min(left, Math.min(room, RandomHelper.getRandomNumberBetween(1, 64)));
            this.values[index] += add;
            left -= add;
        }
    }

    public void copyFrom(EVStore other) {
        System.arraycopy(other.values, 0, this.values, 0, 6);
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.putIntArray("EVs", this.values.clone());
        return nbt;
    }

    public void readFromNBT(CompoundTag nbt) {
        if (nbt.contains("EVs")) {
            // Zeroing first matters because setStat counts the other stats against 510, so stale
            // values would shrink the room left for the saved ones.
            java.util.Arrays.fill(this.values, 0);
            this.fillFromArray(nbt.getIntArray("EVs"));
        }
    }
}
