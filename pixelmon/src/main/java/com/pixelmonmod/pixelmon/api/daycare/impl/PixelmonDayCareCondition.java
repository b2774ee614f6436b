/*
 * Tracks a breeding box's progress through an ordered list of requirements, with completed as the
 * index of the next one. completeRequirement and skipRequirement advance it only when given that
 * exact next instance, and getNextRequirement, getRemainingRequirements and isComplete all read
 * from the same index. write stores just the key and the index. read restores the filter,
 * requirements and durations from the registered condition with the same key, so a loaded
 * condition shares those objects with the registry.
 */
package com.pixelmonmod.pixelmon.api.daycare.impl;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareConditionRegistry;
import com.pixelmonmod.pixelmon.api.daycare.DayCareDuration;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * A condition that applies to the eggs its filter accepts. Its requirements are met in order;
 * only the key and how many are done are saved, the rest comes from the registered condition
 * with the same key.
 */
public class PixelmonDayCareCondition implements DayCareCondition {

    private String key;
    private Predicate<Pokemon> eggFilter;
    private List<DayCareRequirement> requirements;
    private List<DayCareDuration> durations;
    /**
     * Number of requirements done, counted from the start of the list. After read it may exceed
     * the list size, which isComplete and getRemainingRequirements both tolerate.
     */
    private int completed = 0;

    /**
     * A blank condition, filled in by read.
     */
    public PixelmonDayCareCondition() {
        // The placeholder filter rejects every egg until read replaces it.
        this("", egg -> false, Collections.emptyList(), Collections.emptyList());
    }

    public PixelmonDayCareCondition(String key, Predicate<Pokemon> eggFilter, List<DayCareRequirement> requirements, List<DayCareDuration> durations) {
        this.key = key;
        this.eggFilter = eggFilter;
        this.requirements = requirements;
        this.durations = durations;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Whether this condition is one a box breeding this egg would get.
     */
    public boolean appliesTo(Pokemon egg) {
        return egg != null && this.eggFilter.test(egg);
    }

    @Override
    public boolean isConditionFor(Pokemon parentOne, Pokemon parentTwo, Pokemon egg) {
        return appliesTo(egg);
    }

    @Override
    public List<DayCareDuration> getDurations() {
        return this.durations;
    }

    @Override
    public List<DayCareRequirement> getRequirements() {
        return this.requirements;
    }

    @Override
    public List<DayCareRequirement> getRemainingRequirements() {
        // Clamped so a saved count larger than the list gives an empty view instead of an
        // exception. Example: three requirements with completed 1 gives the last two. The result
        // is a view of the shared list.
        return this.requirements.subList(Math.min(this.completed, this.requirements.size()), this.requirements.size());
    }

    @Override
    public Optional<DayCareRequirement> getNextRequirement() {
        // Indexing is safe because isComplete being false means completed is below the size.
        return isComplete() ? Optional.empty() : Optional.of(this.requirements.get(this.completed));
    }

    @Override
    public boolean completeRequirement(ServerPlayer player, DayCareBox box, DayCareRequirement requirement) {
        DayCareRequirement next = getNextRequirement().orElse(null);
        // Compared by identity, so callers must pass the instance from getRequirements. consume
        // runs only for the next requirement, and a failed consume leaves the count unchanged.
        if (next != requirement || !requirement.consume(player, box)) {
            return false;
        }
        this.completed++;
        return true;
    }

    @Override
    public boolean skipRequirement(DayCareRequirement requirement) {
        if (getNextRequirement().orElse(null) != requirement) {
            return false;
        }
        // Moves past the requirement without calling consume, so nothing is charged.
        this.completed++;
        return true;
    }

    @Override
    public boolean isComplete() {
        return this.completed >= this.requirements.size();
    }

    @Override
    public PixelmonDayCareCondition clone() {
        // The filter and lists are shared with the original; only the progress count is separate.
        PixelmonDayCareCondition copy = new PixelmonDayCareCondition(this.key, this.eggFilter, this.requirements, this.durations);
        copy.completed = this.completed;
        return copy;
    }

    @Override
    public void write(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        nbt.putString("Key", this.key);
        nbt.putInt("Completed", this.completed);
    }

    /**
     * A key no registered condition has leaves this condition with no requirements, so it reads as
     * complete and the box drops it.
     */
    @Override
    public void read(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        this.key = nbt.getString("Key");
        // A missing "Completed" entry reads as zero, which starts from the first requirement.
        this.completed = nbt.getInt("Completed");
        // Only PixelmonDayCareCondition entries can match, and the first with an equal key wins.
        for (DayCareCondition condition : DayCareConditionRegistry.getAllConditions()) {
            if (condition instanceof PixelmonDayCareCondition registered && registered.key.equals(this.key)) {
                this.eggFilter = registered.eggFilter;
                this.requirements = registered.requirements;
                this.durations = registered.durations;
                return;
            }
        }
        this.requirements = Lists.newArrayList();
    }
}
