/*
 * Plain egg group that breeds with itself or with the universal group, with equality decided by
 * index alone.
 */
package com.pixelmonmod.pixelmon.api.pokemon.egg.impl;

import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;

import java.util.Objects;

public class BasicEggGroup extends AbstractEggGroup {
    public BasicEggGroup(int index, String name) {
        super(index, name);
    }

    @Override
    public boolean canBreedWith(EggGroup other) {
        // Equality is by index, so a group with the same index counts as itself even when it is a
        // different instance.
        return Objects.equals(other, this) || other instanceof UniversalEggGroup;
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof check also matches the undiscovered and universal subclasses, so they
        // compare by index like any basic group.
        if (!(obj instanceof BasicEggGroup)) {
            return false;
        }
        else return ((BasicEggGroup)obj).getIndex() == this.getIndex();
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getKey());
    }
}
