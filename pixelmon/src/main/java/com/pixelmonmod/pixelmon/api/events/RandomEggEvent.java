package com.pixelmonmod.pixelmon.api.events;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;

import net.neoforged.bus.api.Event;

/**
 * Two parents in a day care that cannot decide the egg between them (both Ditto) have made an
 * egg of a random species. The egg may be replaced.
 */
public class RandomEggEvent extends Event {
    private final Pokemon parentOne;
    private final Pokemon parentTwo;
    private Pokemon egg;

    public RandomEggEvent(Pokemon parentOne, Pokemon parentTwo, Pokemon egg) {
        this.parentOne = parentOne;
        this.parentTwo = parentTwo;
        this.egg = egg;
    }

    public Pokemon getParentOne() {
        return this.parentOne;
    }

    public Pokemon getParentTwo() {
        return this.parentTwo;
    }

    public boolean isDittoDittoParents() {
        return this.parentOne.getSpecies().is(PixelmonSpecies.DITTO) && this.parentTwo.getSpecies().is(PixelmonSpecies.DITTO);
    }

    public Pokemon getEgg() {
        return this.egg;
    }

    public void setEgg(Pokemon egg) {
        this.egg = egg;
    }
}
