package com.pixelmonmod.pixelmon.tools;

/**
 * A boolean that a called method can set for its caller.
 */
public class MutableBoolean {

    private boolean value;

    public MutableBoolean() {
    }

    public MutableBoolean(boolean value) {
        this.value = value;
    }

    public boolean isTrue() {
        return this.value;
    }

    public boolean isFalse() {
        return !this.value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
