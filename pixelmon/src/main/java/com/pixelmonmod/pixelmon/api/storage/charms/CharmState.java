/*
 * Three charm states, where ACTIVE also counts as available but AVAILABLE is not active.
 */
package com.pixelmonmod.pixelmon.api.storage.charms;

public enum CharmState {
    DISABLED, AVAILABLE, ACTIVE;

    public final boolean isActive() {
        return this == ACTIVE;
    }

    public final boolean isAvailable() {
        return this == ACTIVE || this == AVAILABLE;
    }
}
