package com.pixelmonmod.pixelmon.battles.status;

import net.minecraft.nbt.CompoundTag;

/**
 * A primary status (burn, freeze, paralysis, poison, sleep, ...), which stays on the Pokémon
 * after the battle and is saved with it.
 */
public abstract class StatusPersist extends StatusBase {

    protected StatusPersist(StatusType type) {
        super(type);
    }

    /**
     * A status of the same kind read back from the Pokémon's saved data.
     */
    public abstract StatusPersist restoreFromNBT(CompoundTag nbt);

}
