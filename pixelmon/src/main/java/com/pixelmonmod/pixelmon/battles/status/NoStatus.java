package com.pixelmonmod.pixelmon.battles.status;

import net.minecraft.nbt.CompoundTag;

/**
 * The primary status of a Pokémon that has none.
 */
public class NoStatus extends StatusPersist {

    public static final NoStatus noStatus = new NoStatus();

    private NoStatus() {
        super(StatusType.None);
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        return noStatus;
    }

}
