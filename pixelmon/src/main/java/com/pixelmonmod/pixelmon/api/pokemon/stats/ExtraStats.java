package com.pixelmonmod.pixelmon.api.pokemon.stats;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

/**
 * A number only some species track (wool growth, gimmighoul coins, moves used), shown and edited under its name.
 */
public abstract class ExtraStats {

    protected int value;

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = Math.max(0, value);
    }

    /**
     * What the number means, as shown in the editor.
     */
    public abstract Component getValueName();

    public abstract ExtraStats copy();

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.putInt("ExtraStatsValue", this.value);
        return nbt;
    }

    public void readFromNBT(CompoundTag nbt) {
        this.value = nbt.getInt("ExtraStatsValue");
    }
}
