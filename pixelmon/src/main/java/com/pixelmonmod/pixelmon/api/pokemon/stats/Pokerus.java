/*
 * Holds one Pokémon's strain and an infection clock in seconds. tick advances the clock only while
 * canInfect holds, so the clock stops at or just past the strain's infectious limit. That limit is
 * what separates canInfect from isCured, and setCured jumps straight to it. The three fields
 * round-trip through NBT, with the strain stored by its enum position.
 */
package com.pixelmonmod.pixelmon.api.pokemon.stats;

import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * A Pokémon's Pokérus: the strain, how long it has had it, and whether its owner was told. It spreads while the
 * strain's time has not run out; after that the Pokémon is cured but keeps the doubled EV gain.
 */
public class Pokerus {

    public PokerusStrain type;
    public int secondsSinceInfection;
    public boolean announced;

    public Pokerus(PokerusStrain type) {
        this.type = type;
    }

    public boolean isInfected() {
        return this.type != PokerusStrain.UNINFECTED;
    }

    /**
     * Whether it still spreads to party members.
     */
    public boolean canInfect() {
        return this.isInfected() && this.secondsSinceInfection < this.type.getInfectiousSeconds();
    }

    public void setCured() {
        // For an infected strain this makes canInfect false and isCured true at once; for
        // UNINFECTED both stay false.
        this.secondsSinceInfection = this.type.getInfectiousSeconds();
    }

    public boolean isCured() {
        return this.isInfected() && !this.canInfect();
    }

    public void tick(int seconds) {
        if (this.canInfect()) {
            // A tick can overshoot the limit: with a limit of 300, a clock at 290 ticked by 20
            // ends at 310 and counts as cured.
            this.secondsSinceInfection += seconds;
        }
    }

    public MutableComponent getNameOfStrainWithInfected() {
        MutableComponent name = Component.translatable(this.type.getTranslationKey());
        if (this.isCured()) {
            name.append(" (").append(Component.translatable("pixelmon.pokerus.cured")).append(")");
        }
        return name;
    }

    public String getNameOfStrainWithInfectedToString() {
        return this.getNameOfStrainWithInfected().getString();
    }

    public Pokerus copy() {
        Pokerus copy = new Pokerus(this.type);
        copy.secondsSinceInfection = this.secondsSinceInfection;
        copy.announced = this.announced;
        return copy;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        // Saving by ordinal ties saved data to the constant order of PokerusStrain.
        nbt.putShort("Strain", (short) this.type.ordinal());
        nbt.putInt("Seconds", this.secondsSinceInfection);
        nbt.putBoolean("Announced", this.announced);
        return nbt;
    }

    public static Pokerus fromNBT(CompoundTag nbt) {
        short strain = nbt.getShort("Strain");
        // An ordinal outside the enum loads as UNINFECTED rather than throwing.
        Pokerus pokerus = new Pokerus(strain >= 0 && strain < PokerusStrain.values().length ? PokerusStrain.values()[strain] : PokerusStrain.UNINFECTED);
        pokerus.secondsSinceInfection = nbt.getInt("Seconds");
        pokerus.announced = nbt.getBoolean("Announced");
        return pokerus;
    }
}
