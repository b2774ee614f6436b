/*
 * Runs one breeding slot of a player's day care, which holds two parents and an egg, tracks the
 * conditions to meet before breeding, and times the breeding run. addDayCare fills the slot,
 * clones the matching registry conditions and builds a duration from their priority-sorted
 * duration steps. completeCondition then removes conditions until readyToBreed is set, and
 * beginBreeding stamps the start time. tick and getPercentComplete turn elapsed time plus
 * hourglasses into progress, and returnToStorage gives the Pokémon back to the party and empties
 * the slot. State is saved to NBT and sent over the network, and several changes flag the owning
 * party for saving.
 */
package com.pixelmonmod.pixelmon.api.storage.breeding;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.daycare.DayCareCondition;
import com.pixelmonmod.pixelmon.api.daycare.DayCareConditionRegistry;
import com.pixelmonmod.pixelmon.api.daycare.DayCareDuration;
import com.pixelmonmod.pixelmon.api.daycare.DayCareRequirement;
import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class DayCareBox {

    /**
     * Owning day care; its party supplies the player for events, the target for returned Pokémon
     * and the needs-saving flag.
     */
    private PlayerDayCare dayCare;
    private int boxId;
    private Pokemon parentOne, parentTwo;
    private List<DayCareCondition> conditions = Lists.newArrayList();
    private Pokemon egg;
    /**
     * A startTime of -1 means breeding has not begun, and hasBreedingBegun tests exactly that.
     * duration stays -1 until addDayCare computes it, and empty() restores both values.
     */
    private long startTime = -1, duration = -1;
    private int hourglassesUsed = 0;
    private boolean empty;
    /**
     * Set the first time the oval charm multiplier is applied, so neither addDayCare nor
     * beginBreeding applies it a second time before empty() clears it.
     */
    private boolean ovalCharmActive = false;

    private boolean readyToBreed = false;
    /**
     * Kept only in memory: neither writeToNBT nor encode stores it.
     */
    private boolean eggReady = false;

    // GUI stuff
    private Component errorMessage;
    /**
     * Client-side only and null until setAllErrorMessages is called.
     */
    private List<Component> allErrorMessages = null;
    private boolean canConsume = false;

    public DayCareBox(PlayerDayCare dayCare, int boxId) {
        this.dayCare = dayCare;
        this.boxId = boxId;
        this.empty = true;
        this.ovalCharmActive = false;
    }

    public int getBoxId() {
        return this.boxId;
    }

    public void setDayCare(PlayerDayCare dayCare) {
        this.dayCare = dayCare;
    }

    /**
     * Removal uses equals on the list's clones. readyToBreed is set whenever the list ends up
     * empty, even when the condition passed in was not present.
     */
    public void completeCondition(DayCareCondition condition) {
        this.conditions.remove(condition);

        if (this.conditions.isEmpty()) {
            this.readyToBreed = true;
        }
    }

    /**
     * Gives one error per remaining requirement, in condition order, and an empty list when no
     * conditions remain.
     */
    public List<Component> calculateAllErrors() {
        List<Component> remaining = Lists.newArrayList();
        for (DayCareCondition condition : this.conditions) {
            for (DayCareRequirement remainingRequirement : condition.getRemainingRequirements()) {
                remaining.add(remainingRequirement.getError());
            }
        }

        return remaining;
    }

    /**
     * The pre event sees the current duration and may change it or cancel. Cancelling returns
     * before startTime is set, so the box still counts as not begun.
     */
    public void beginBreeding() {
        //Fire preTimerBegin event
        DayCareEvent.PreTimerBegin preEvent = new DayCareEvent.PreTimerBegin(this.dayCare.getParty().getPlayer(), this.dayCare.getParty(), this, this.duration);
        if (Pixelmon.EVENT_BUS.post(preEvent).isCanceled()) return;

        this.startTime = System.currentTimeMillis();
        this.duration = preEvent.getDuration();

        // The multiplier is applied here only if addDayCare did not already apply it. For example,
        // a multiplier of 0.5 turns 600000 ms into 300000, and the cast truncates any fraction.
        if(StorageProxy.getPartyNow(this.dayCare.getParty().getPlayer()).isCharmActive(Charm.OVAL_CHARM) && !this.ovalCharmActive) {
            this.duration = (long) (this.duration * PixelmonConfigProxy.getBreeding().getOvalCharmMultiplier());
            this.ovalCharmActive = true;
        }

        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostTimerBegin(this.dayCare.getParty().getPlayer(), this.dayCare.getParty(), this, this.duration)); //Fire post
    }

    public boolean hasBreedingBegun() {
        return startTime != -1;
    }

    /**
     * Once complete, this makes the egg ready: TimerComplete is posted and the party marked for
     * saving, once until the box is emptied (and once more after a restart, as the flag is not
     * saved).
     */
    public void tick() {
        // The check uses the hourglass-boosted percentage, so the egg can become ready before the
        // real elapsed time reaches duration.
        if (this.eggReady || getPercentComplete() < 100) {
            return;
        }
        this.eggReady = true;
        Pixelmon.EVENT_BUS.post(new DayCareEvent.TimerComplete(this.dayCare.getParty().getPlayer(), this.dayCare.getParty(), this, this.duration));
        this.dayCare.getParty().setNeedsSaving();
    }

    @Nullable
    public Pokemon getParent(int id) {
        // Only ids 1 and 2 are valid; any other id returns null instead of a parent.
        if (id < 1 || id > 2) {
            return null;
        }

        return id == 1 ? getParentOne() : getParentTwo();
    }

    @Nullable
    public Pokemon getParentOne() {
        return parentOne;
    }

    @Nullable
    public Pokemon getParentTwo() {
        return parentTwo;
    }

    @Nullable
    public Pokemon getEgg() {
        return egg;
    }

    public void setEgg(Pokemon egg) {
        this.egg = egg;
    }

    /**
     * A non-egg passed as egg is converted in place. Conditions are replaced with a fresh list, so
     * progress from an earlier fill is dropped.
     */
    public void addDayCare(Pokemon parentOne, Pokemon parentTwo, Pokemon egg) {
        if (!egg.isEgg()) {
            egg.makeEgg();
        }

        this.parentOne = parentOne;
        this.parentTwo = parentTwo;
        this.egg = egg;
        this.empty = false;
        this.conditions = Lists.newArrayList();

        long calculatedDuration = 0;
        List<DayCareDuration> durations = Lists.newArrayList();

        //Iterate over all conditions, and if they are relevant to the pokemon present, create a new instance and add it.
        for (DayCareCondition allCondition : DayCareConditionRegistry.getAllConditions()) {
            if (allCondition.isConditionFor(this.parentOne, this.parentTwo, this.egg)) {
                // A clone is stored so that completing requirements changes this box's copy and
                // not the shared registry instance.
                this.conditions.add(allCondition.clone());
                durations.addAll(allCondition.getDurations());
            }
        }

        // Sorts by ascending priority. List.sort is stable, so steps with equal priority keep
        // registry order.
        durations.sort(Comparator.comparing(DayCareDuration::getPriority));

        for (DayCareDuration duration : durations) {
            // Each step receives the running value and returns a new one, starting from 0. For
            // example, a step adding 60000 followed by one that doubles it gives 120000.
            calculatedDuration = duration.getMillisecondValue(this.dayCare.getParty().getPlayer(), this, calculatedDuration);
        }

        // A negative result from the steps is clamped to 0 before the event sees it.
        if (calculatedDuration < 0) {
            calculatedDuration = 0;
        }

        //Fire pre/post events for optional modification.
        DayCareEvent.PreDurationCalculate preEvent = new DayCareEvent.PreDurationCalculate(this.dayCare.getParty().getPlayer(), this.dayCare.getParty(), this, calculatedDuration);
        // The post result is not checked for cancellation; only the duration the event ends with
        // is used.
        Pixelmon.EVENT_BUS.post(preEvent);
        this.duration = preEvent.getDuration();

        if(StorageProxy.getPartyNow(this.dayCare.getParty().getPlayer()).isCharmActive(Charm.OVAL_CHARM) && !this.ovalCharmActive) {
            this.duration = (long) (this.duration * PixelmonConfigProxy.getBreeding().getOvalCharmMultiplier());
            this.ovalCharmActive = true;
        }

        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostDurationCalculate(this.dayCare.getParty().getPlayer(), this.dayCare.getParty(), this, this.duration));
        this.dayCare.getParty().setNeedsSaving();
    }

    public boolean canBreedingBegin() {
        // All three must hold, so a filled box with no conditions still waits until readyToBreed
        // is set.
        return this.readyToBreed && !isEmpty() && this.conditions.isEmpty();
    }

    /**
     * With duration 1000000, 250000 ms elapsed and one hourglass, the result is (0.25 + 0.25) *
     * 100 = 50. The cap at 100 applies only once real elapsed time reaches duration, so
     * hourglasses can push the value above 100.
     */
    public double getPercentComplete() {
        if (!hasBreedingBegun()) {
            return 0;
        }

        // This local holds elapsed milliseconds and shadows the duration field.
        long duration = System.currentTimeMillis() - startTime;
        if (duration >= this.duration) {
            return 100;
        }

        // Elapsed fraction plus 25% per hourglass, as a percentage
        return ((duration / (this.duration + 0.0)) + this.hourglassesUsed * 0.25) * 100;
    }

    public long getTotalDuration() {
        return this.duration;
    }

    @Nullable
    public DayCareCondition getNextCondition() {
        // Returns the first remaining condition while breeding cannot begin.
        if (!canBreedingBegin() && !conditions.isEmpty()) {
            return this.conditions.get(0);
        }
        //Just as backup in case there are no conditions.
        readyToBreed = true;
        return null;
    }

    /**
     * Returns the live list, so callers' changes affect canBreedingBegin and saving.
     */
    public List<DayCareCondition> getConditions() {
        return conditions;
    }

    public boolean isEmpty() {
        return empty;
    }

    @OnlyIn(Dist.CLIENT)
    public Component getErrorMessage() {
        return this.errorMessage;
    }

    @OnlyIn(Dist.CLIENT)
    public List<Component> getAllErrorMessages() {
        return this.allErrorMessages;
    }

    @OnlyIn(Dist.CLIENT)
    public void setAllErrorMessages(List<Component> allErrorMessages) {
        this.allErrorMessages = allErrorMessages;
    }

    @OnlyIn(Dist.CLIENT)
    public boolean canConsume() {
        return this.canConsume;
    }

    /**
     * Client-side status for the GUI: the current error text and whether consuming is allowed.
     */
    @OnlyIn(Dist.CLIENT)
    public void setStatus(Component errorMessage, boolean canConsume) {
        this.errorMessage = errorMessage;
        this.canConsume = canConsume;
    }

    @OnlyIn(Dist.CLIENT)
    public void setReadyToBreed(boolean readyToBreed) {
        this.readyToBreed = readyToBreed;
    }

    /**
     * Flags the party for saving, because hourglassesUsed is stored and feeds getPercentComplete.
     */
    public void setHourglassesUsed(int hourglassesUsed) {
        this.hourglassesUsed = hourglassesUsed;
        this.dayCare.getParty().setNeedsSaving();
    }

    public int getHourglassesUsed() {
        return this.hourglassesUsed;
    }

    public boolean getOvalCharmActive() {
        return this.ovalCharmActive;
    }

    /**
     * Forces instant completion. With startTime one millisecond in the past and duration 1,
     * elapsed is at least duration, so getPercentComplete returns 100 and tick marks the egg
     * ready. It does not check whether the box is empty.
     */
    public void complete() {
        this.conditions.clear();
        this.readyToBreed = true;
        this.startTime = System.currentTimeMillis() - 1;
        this.duration = 1;
        tick();
    }

    /**
     * Listeners may replace or null out each parent and the child. Cancelling returns early and
     * leaves the box filled.
     */
    public void returnToStorage() {
        //Fire preCollect event
        DayCareEvent.PreCollect preEvent = new DayCareEvent.PreCollect(this.dayCare.getParty().getPlayer(), this.dayCare.getParty(), this.parentOne, this.parentTwo, this.egg);
        if (Pixelmon.EVENT_BUS.post(preEvent).isCanceled()) return;

        if (preEvent.getParentOne() != null) {
            this.dayCare.getParty().add(preEvent.getParentOne());
        }
        if (preEvent.getParentTwo() != null) {
            this.dayCare.getParty().add(preEvent.getParentTwo());
        }
        if (preEvent.getChildGiven() != null) {
            this.dayCare.getParty().add(preEvent.getChildGiven());

            // The second argument is true only when both returned parents are present and both are
            // Ditto.
            if (preEvent.shouldAddToHistory()) {
                //Add to history
                this.dayCare.addHistory(preEvent.getChildGiven(), preEvent.getParentOne() != null && preEvent.getParentTwo() != null && preEvent.getParentOne().getSpecies().is(PixelmonSpecies.DITTO) && preEvent.getParentTwo().getSpecies().is(PixelmonSpecies.DITTO));
            }
        }

        //Fire postCollect event
        Pixelmon.EVENT_BUS.post(new DayCareEvent.PostCollect(this.dayCare.getParty().getPlayer(), this.dayCare.getParty(), preEvent.getParentOne(), preEvent.getParentTwo(), preEvent.getChildGiven(), preEvent.shouldAddToHistory()));

        // Emptied after PostCollect, so listeners of that event see the Pokémon as given, while
        // the box still holds its old state.
        empty();
    }

    /**
     * Clears every field that addDayCare and breeding set, including the oval charm flag, so the
     * next fill can apply the charm again, then flags the party for saving.
     */
    public void empty() {
        this.parentOne = null;
        this.parentTwo = null;
        this.egg = null;
        this.startTime = -1;
        this.duration = -1;
        this.hourglassesUsed = 0;
        // Conditions become a new empty list until addDayCare installs a new list.
        this.conditions = Lists.newArrayList();
        this.empty = true;
        this.readyToBreed = false;
        this.eggReady = false;
        this.ovalCharmActive = false;
        this.dayCare.getParty().setNeedsSaving();
    }

    /**
     * An empty box writes only its id and empty flag. Each Pokémon is written only when present,
     * so readFromNBT checks each key before reading.
     */
    public void writeToNBT(CompoundTag nbt, HolderLookup.Provider registryAccess) {
        nbt.putInt("DayCareBoxId", boxId);
        nbt.putBoolean("DayCareBoxEmpty", isEmpty());

        if (!isEmpty()) {
            if (this.parentOne != null) {
                CompoundTag parentOne = new CompoundTag();
                this.parentOne.writeToNBT(parentOne, registryAccess);
                nbt.put("DayCareParentOne", parentOne);
            }

            if (this.parentTwo != null) {
                CompoundTag parentTwo = new CompoundTag();
                this.parentTwo.writeToNBT(parentTwo, registryAccess);
                nbt.put("DayCareParentTwo", parentTwo);
            }

            if (this.egg != null) {
                CompoundTag egg = new CompoundTag();
                this.egg.writeToNBT(egg, registryAccess);
                nbt.put("DayCareEgg", egg);
            }

            ListTag conditions = new ListTag();
            for (DayCareCondition condition : this.conditions) {
                CompoundTag tag = new CompoundTag();
                condition.write(tag, registryAccess);
                conditions.add(tag);
            }
            nbt.put("DayCareConditions", conditions);

            nbt.putLong("DayCareStartTime", startTime);
            nbt.putLong("DayCareDuration", duration);
            nbt.putInt("DayCareHourGlassesUsed", hourglassesUsed);
            nbt.putBoolean("DayCareReadyToBreed", this.readyToBreed);
            nbt.putBoolean("DayCareBoxOvalCharmActive", this.ovalCharmActive);
        }
    }

    /**
     * Returns early for empty boxes, giving the constructor defaults of no parents and startTime
     * -1.
     */
    public static DayCareBox readFromNBT(PlayerDayCare dayCare, CompoundTag nbt, HolderLookup.Provider registryAccess) {
        int boxId = nbt.getInt("DayCareBoxId");
        boolean empty = nbt.getBoolean("DayCareBoxEmpty");

        DayCareBox box = new DayCareBox(dayCare, boxId);
        box.empty = empty;

        if (empty) {
            return box;
        }

        if (nbt.contains("DayCareParentOne")) {
            box.parentOne = PokemonFactory.create(nbt.getCompound("DayCareParentOne"), registryAccess);
        }
        if (nbt.contains("DayCareParentTwo")) {
            box.parentTwo = PokemonFactory.create(nbt.getCompound("DayCareParentTwo"), registryAccess);
        }
        if (nbt.contains("DayCareEgg")) {
            box.egg = PokemonFactory.create(nbt.getCompound("DayCareEgg"), registryAccess);
        }

        box.startTime = nbt.getLong("DayCareStartTime");
        box.duration = nbt.getLong("DayCareDuration");
        box.hourglassesUsed = nbt.getInt("DayCareHourGlassesUsed");
        box.readyToBreed = nbt.getBoolean("DayCareReadyToBreed");
        box.ovalCharmActive = nbt.getBoolean("DayCareBoxOvalCharmActive");

        // Type 10 is the NBT compound tag id, so only compound entries of the list are read.
        for (Tag tag : nbt.getList("DayCareConditions", 10)) {
            CompoundTag conditionNBT = (CompoundTag) tag;
            // Each saved condition is rebuilt from the registry's supplier and filled by read.
            // Ones already complete are dropped, which keeps completed conditions out of the list
            // and canBreedingBegin.
            DayCareCondition condition = DayCareConditionRegistry.getConditionSupplier().get();

            condition.read(conditionNBT, registryAccess);
            //Make sure it isn't already complete.
            if (!condition.isComplete()) {
                box.conditions.add(condition);
            }
        }

        return box;
    }

    /**
     * The field order must match decode exactly. A presence boolean precedes each Pokémon, and
     * conditions are not sent, so the receiver relies on the readyToBreed flag.
     */
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(boxId);
        buffer.writeBoolean(isEmpty());
        if (!isEmpty()) {
            buffer.writeBoolean(parentOne != null);
            if(parentOne != null)
                parentOne.writeToByteBuffer(buffer);

            buffer.writeBoolean(parentTwo != null);
            if(parentTwo != null)
                parentTwo.writeToByteBuffer(buffer);

            buffer.writeBoolean(egg != null);
            if(egg != null)
                egg.writeToByteBuffer(buffer);

            buffer.writeLong(startTime);
            buffer.writeLong(duration);
            buffer.writeInt(hourglassesUsed);
            buffer.writeBoolean(this.readyToBreed);
            buffer.writeBoolean(this.ovalCharmActive);
        }
    }

    public static DayCareBox decode(PlayerDayCare dayCare, RegistryFriendlyByteBuf buffer) {
        DayCareBox box = new DayCareBox(dayCare, buffer.readInt());

        // The first boolean is the empty flag. When it is true, the fresh box from the
        // constructor, already marked empty, is returned with nothing more read.
        if (buffer.readBoolean()) {
            return box;
        }

        box.empty = false;
        if (buffer.readBoolean()) {
            box.parentOne = PokemonFactory.create(buffer);
        }

        if (buffer.readBoolean()) {
            box.parentTwo = PokemonFactory.create(buffer);
        }

        if (buffer.readBoolean()) {
            box.egg = PokemonFactory.create(buffer);
        }

        box.startTime = buffer.readLong();
        box.duration = buffer.readLong();
        box.hourglassesUsed = buffer.readInt();
        box.readyToBreed = buffer.readBoolean();
        box.ovalCharmActive = buffer.readBoolean();

        return box;
    }
}
