/*
 * Holds six IVs and six hyper-training flags, both indexed by stat index 0 to 5; any other index
 * reads as 0 or false, and writes to it are ignored. setStat clamps to 0..31, and the varargs
 * constructor and readFromNBT both reach it through fillFromArray. Hyper training never changes a
 * stored IV; only getEffectiveStat puts 31 in its place. Saving writes the IVs as an int array and
 * the flags as a byte array of 1s and 0s.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;

/**
 * A Pokémon's individual values, 0 to 31 per stat, and which stats are hyper trained (counted as 31).
 */
public class IVStore implements IStatStore {

    public static final int MAX_IVS = 31;

    private final int[] values = new int[6];
    private final boolean[] hyperTrained = new boolean[6];

    public IVStore() {
    }

    public IVStore(int... ivs) {
        // Fewer than six values leave the remaining stats at 0, and values past the sixth are
        // ignored.
        this.fillFromArray(ivs);
    }

    public static IVStore createNewIVs() {
        IVStore store = new IVStore();
        store.setIVsToRandomValues();
        return store;
    }

    @Override
    public int getStat(BattleStatsType type) {
        return type.getStatIndex() < 0 || type.getStatIndex() > 5 ? 0 : this.values[type.getStatIndex()];
    }

    /**
     * The value used for the stat calculation: 31 when hyper trained, else the IV.
     */
    public int getEffectiveStat(BattleStatsType type) {
        return this.isHyperTrained(type) ? MAX_IVS : this.getStat(type);
    }

    @Override
    public void setStat(BattleStatsType type, int value) {
        if (type.getStatIndex() >= 0 && type.getStatIndex() <= 5) {
            // A value of 40 is stored as 31 and -3 as 0.
            this.values[type.getStatIndex()] = Math.max(0, Math.min(MAX_IVS, value));
        }
    }

    @Override
    public boolean canSet(BattleStatsType type, int value) {
        return type.getStatIndex() >= 0 && type.getStatIndex() <= 5 && value >= 0 && value <= MAX_IVS;
    }

    @Override
    public int[] getArray() {
        return this.values.clone();
    }

    public void maximizeIVs() {
        // Hyper-training flags are left as they are.
        Arrays.fill(this.values, MAX_IVS);
    }

    public void setIVsToRandomValues() {
        for (int i = 0; i < this.values.length; i++) {
            // Flags stay unchanged, so a hyper-trained stat still counts as 31 in
            // getEffectiveStat.
            this.values[i] = RandomHelper.getRandomNumberBetween(0, MAX_IVS);
        }
    }

    public boolean isHyperTrained(BattleStatsType type) {
        return type.getStatIndex() >= 0 && type.getStatIndex() <= 5 && this.hyperTrained[type.getStatIndex()];
    }

    public void setHyperTrained(BattleStatsType type, boolean trained) {
        if (type.getStatIndex() >= 0 && type.getStatIndex() <= 5) {
            this.hyperTrained[type.getStatIndex()] = trained;
        }
    }

    /**
     * True only when all six flags are set.
     */
    public boolean isEveryStatHyperTrained() {
        for (boolean trained : this.hyperTrained) {
            if (!trained) {
                return false;
            }
        }
        return true;
    }

    public void copyFrom(IVStore other) {
        System.arraycopy(other.values, 0, this.values, 0, 6);
        System.arraycopy(other.hyperTrained, 0, this.hyperTrained, 0, 6);
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.putIntArray("IVs", this.values.clone());
        byte[] trained = new byte[6];
        for (int i = 0; i < 6; i++) {
            trained[i] = (byte) (this.hyperTrained[i] ? 1 : 0);
        }
        nbt.putByteArray("HyperTrained", trained);
        return nbt;
    }

    public void readFromNBT(CompoundTag nbt) {
        if (nbt.contains("IVs")) {
            // Values pass through setStat, so a saved 40 loads as 31. If the saved array is short,
            // the missing stats keep their current values.
            this.fillFromArray(nbt.getIntArray("IVs"));
        }
        if (nbt.contains("HyperTrained")) {
            byte[] trained = nbt.getByteArray("HyperTrained");
            // Flags past the end of the saved array keep their current values.
            for (int i = 0; i < 6 && i < trained.length; i++) {
                this.hyperTrained[i] = trained[i] != 0;
            }
        }
    }
}
