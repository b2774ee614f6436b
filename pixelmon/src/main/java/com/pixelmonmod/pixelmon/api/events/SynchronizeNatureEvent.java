/*
 * Carries the data for a Synchronize nature effect: the Pokemon using it, the battle wrapper it
 * targets, and the nature passed on. The event cannot be cancelled and has only getters.
 */
package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.neoforged.bus.api.Event;

public class SynchronizeNatureEvent extends Event {
    /**
     * The user is plain Pokemon data, but the target below is a battle wrapper.
     */
    protected Pokemon synchronizeUser;
    protected PixelmonWrapper synchronizeTarget;
    /**
     * This field is not final, but no setter exists, so only subclasses can change it after
     * construction.
     */
    protected Nature nature;

    public SynchronizeNatureEvent(Pokemon synchronizeUser, PixelmonWrapper synchronizeTarget, Nature nature) {
        this.synchronizeUser = synchronizeUser;
        this.synchronizeTarget = synchronizeTarget;
        this.nature = nature;
    }

    public Pokemon getSynchronizeUser() {
        return this.synchronizeUser;
    }

    public PixelmonWrapper getSynchronizeTarget() {
        return this.synchronizeTarget;
    }

    public Nature getNature() {
        return this.nature;
    }
}
