package com.pixelmonmod.pixelmon.api.daycare;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * A set of requirements a box must meet before breeding starts, and the durations it adds. The
 * registry holds one instance of each; every box works on its own clone.
 */
public interface DayCareCondition extends Cloneable {

    boolean isConditionFor(Pokemon parentOne, Pokemon parentTwo, Pokemon egg);

    List<DayCareDuration> getDurations();

    List<DayCareRequirement> getRequirements();

    List<DayCareRequirement> getRemainingRequirements();

    Optional<DayCareRequirement> getNextRequirement();

    /**
     * Takes the requirement from the player and marks it done.
     *
     * @return false if it is not this condition's next requirement or the player could not pay it.
     */
    boolean completeRequirement(ServerPlayer player, DayCareBox box, DayCareRequirement requirement);

    /**
     * Marks the requirement done without taking it from the player.
     *
     * @return false if it is not this condition's next requirement.
     */
    boolean skipRequirement(DayCareRequirement requirement);

    boolean isComplete();

    DayCareCondition clone();

    void write(CompoundTag nbt, HolderLookup.Provider registryAccess);

    void read(CompoundTag nbt, HolderLookup.Provider registryAccess);
}
