package com.pixelmonmod.pixelmon.api.storage;

import java.util.Objects;

/**
 * A slot in a storage: the box (-1 for the party) and the slot in it.
 */
public class StoragePosition implements Cloneable {

    public int box;
    public int order;

    public StoragePosition(int box, int order) {
        this.box = box;
        this.order = order;
    }

    /**
     * Points this position at another slot and returns it, so one position object can be reused.
     */
    public StoragePosition set(int box, int order) {
        this.box = box;
        this.order = order;
        return this;
    }

    @Override
    public StoragePosition clone() {
        return new StoragePosition(this.box, this.order);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StoragePosition other && other.box == this.box && other.order == this.order;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.box, this.order);
    }

    @Override
    public String toString() {
        return "StoragePosition{box=" + this.box + ", order=" + this.order + "}";
    }
}
